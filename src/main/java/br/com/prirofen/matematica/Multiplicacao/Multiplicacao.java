/*
 * Runs a 15-question timed multiple-choice quiz. Each question is drawn at random from the
 * PerguntaX table, shown with four answer buttons, and ended by a click or by the 46-second
 * countdown running out. A click or a timeout advances the counter n; only a click whose text
 * matches the stored answer adds a point. After the fifteenth question, potuacao saves one more
 * star under "pontuacaoX", but only for a perfect 15. Then gameOver shows the interstitial if it
 * has loaded and a dialog to replay or leave. The timer restarts for every question and is
 * cancelled at the end and in onDestroy.
 */
package br.com.prirofen.matematica.Multiplicacao;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import br.com.prirofen.matematica.Classes.PerguntaX;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Multiplicacao extends AppCompatActivity {
    /**
     * Remaining time in ms, updated on each tick and read by UpdateTempo; ResetTempo sets it back
     * to StartTempo.
     */
    private long mTimeLeft = StartTempo;
    /**
     * Answer buttons; each listener compares its own text with mAnswer.
     */
    Button r1, r2, r3, r4;
    Random r;
    /**
     * 1-based number of the question on screen. The game ends as soon as it passes 15, so exactly
     * 15 questions are asked.
     */
    int n = 1;
    /**
     * Time per question in ms. With one-second ticks the label starts at about 45 and counts down.
     */
    private static final long StartTempo = 46000;
    private CountDownTimer mCountDownTimer;
    private PerguntaX mPerguntaX = new PerguntaX();
    private String mAnswer;
    /**
     * Row count of the question table, used as the exclusive bound for the random index in
     * RenovaPergunta.
     */
    private int mPerguntaXLenght = PerguntaX.mPerguntaX.length;
    /**
     * Correct answers in this game; 15 means every question was right.
     */
    private int mscore;
    /**
     * Star total read back from preferences and rewritten in potuacao.
     */
    private int pontos;
    TextView pergunta, tempo, score, questao;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
        // Locking orientation keeps a rotation from recreating the activity, which would reset n,
        // mscore and the timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        // The interstitial is requested at start so it has the whole game to load before AcabouAds
        // checks it.
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder()
                .build());

        // The random source must exist before RenovaPergunta runs below.
        r = new Random();
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);
        tempo = findViewById(R.id.tempo);
        pergunta = findViewById(R.id.pergunta);
        score = findViewById(R.id.score);
        questao = findViewById(R.id.questao);

        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);
        score.setText(Score + mscore);
        questao.setText(Question + n + "/15");

        // On a fresh start n is 1, so the first question is drawn before the timer starts.
        if (n == 1) {
            RenovaPergunta();
        }
        if (n > 15) {
            potuacao();
            gameOver();
        }

        // One-second ticks. onFinish means time ran out, which uses up the question with no point
        // and no sound.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept current so UpdateTempo can format the remaining seconds; UpdateTempo then
                // replaces the raw millisecond text.
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft)); // Updates the tempo label
                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // A timeout advances n with the score unchanged, and the game ends here if the
                // fifteenth question ran out.
                n++;
                if (n > 15) {
                    potuacao();
                    gameOver();
                    StopTempo();
                } else {
                    // Restart the full countdown before drawing the next question.
                    ResetTempo();
                    RenovaPergunta();

                }
            }
        }.start();

        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause 100 ms, then restart the timer before judging, so the next question gets
                // its full time.
                dorme();
                ResetTempo();

                // Exact string match against the answer text stored by updatePerguntaX.
                if (r1.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore++;
                    TocarSomCerto();
                    // n now counts the next question, so past 15 the game ends. The star is saved
                    // first, then the dialog is shown. StopTempo is needed because ResetTempo
                    // above just restarted the timer, and a later onFinish would advance n again.
                    if (n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();

                    } else {
                        RenovaPergunta();
                    }
                } else {
                    TocarSomErrado();
                    n++;
                    if (n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();

                    } else {
                        RenovaPergunta();
                    }
                }
            }
        });

        // Same flow as the first button, judged on this button's text.
        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();

                if (r2.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if (n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                } else {
                    n++;
                    TocarSomErrado();
                    if (n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                }
            }
        });

        // Same flow as the first button, judged on this button's text.
        r3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();

                ResetTempo();

                if (r3.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if (n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();

                    } else {
                        RenovaPergunta();
                    }
                } else {
                    n++;
                    TocarSomErrado();
                    if (n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();

                    } else {
                        RenovaPergunta();
                    }
                }
            }
        });

        // Same flow as the first button, judged on this button's text.
        r4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();

                ResetTempo();

                if (r4.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if (n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();

                    } else {
                        RenovaPergunta();
                    }
                } else {
                    n++;
                    TocarSomErrado();
                    if (n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();

                    } else {
                        RenovaPergunta();
                    }
                }
            }
        });
    }

    /**
     * Fills the question label and the four buttons from row num of the table, and stores that
     * row's correct text for the click handlers.
     */
    private void updatePerguntaX(int num) {
        pergunta.setText(mPerguntaX.getPerguntaX(num));
        r1.setText(mPerguntaX.getChoice1X(num));
        r2.setText(mPerguntaX.getChoice2X(num));
        r3.setText(mPerguntaX.getChoice3X(num));
        r4.setText(mPerguntaX.getChoice4X(num));

        mAnswer = mPerguntaX.getCorretaX(num);
    }

    /**
     * Shows the interstitial if it is loaded, then a dialog with replay and leave buttons.
     */
    private void gameOver() {

        AcabouAds();
        score.setText("Score: " + mscore);

        String acabou = getString(R.string.jogoacabou1);
        String jogardenovo = getString(R.string.jogardenovo);
        String sair = getString(R.string.sair);
        String spontos = getString(R.string.spontos);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // setCancelable(false) stops back or an outside touch from closing the dialog. That would
        // leave the ended game on screen with its timer stopped.
        alertDialogBuilder.setMessage(acabou + mscore)
                .setCancelable(false)
                .setPositiveButton(jogardenovo, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Replay finishes this instance and starts a new one, which starts again
                        // from n = 1, a score of 0 and a full timer.
                        Multiplicacao.this.finish();
                        startActivity(new Intent(getApplicationContext(), Multiplicacao.class));
                    }
                })
                .setNegativeButton(sair, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Multiplicacao.this.finish();
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Only a perfect game earns a star. With mscore 15, a stored pontuacaoX of 2 becomes 3; with
     * 14, nothing is written. apply() saves in the background.
     */
    private void potuacao() {
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoX", 0);
        SharedPreferences.Editor ed = prefs.edit();
        if (mscore == 15) {
            pontos++;
            ed.putInt("pontuacaoX", pontos);
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sleeps 100 ms on the thread handling the click; an interrupt is printed and the click goes
     * on.
     */
    private void dorme() {
        try {
            //Pausa para o app!
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace(); // Will print the error to the log file!
        }
    }

    /**
     * CountDownTimer.start() counts again from the duration given when it was built (StartTempo),
     * and mTimeLeft is reset to match for the label.
     */
    private void ResetTempo() {
        mCountDownTimer.cancel();
        mTimeLeft = StartTempo;
        mCountDownTimer.start();
    }

    /**
     * Cancels only, so no further onTick or onFinish runs after the game ends.
     */
    private void StopTempo() {
        mCountDownTimer.cancel();

    }

    /**
     * Shows whole seconds as two digits: 45500 ms becomes 45, shown as "45", and 7900 ms becomes
     * 7, shown as "07". The cast applies before the division, and % 60 leaves values under a
     * minute unchanged.
     */
    private void UpdateTempo() {
        String Tempo = getString(R.string.Tempo);
        int secondes = (int) mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d", secondes);

        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");
    }

    /**
     * Refreshes the score and question labels for the current n, then loads a random row. Each
     * index is drawn independently, so a row can come up more than once in a game.
     */
    public void RenovaPergunta() {
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);
        score.setText(Score + mscore);
        questao.setText(Question + n + "/15");

        updatePerguntaX(r.nextInt(mPerguntaXLenght));
    }

    public void TocarSomCerto() {
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        // Sound plays only when the "som" preference is 1, which is also the value used when the
        // key is missing.
        int Som = prefs.getInt("som", 1);

        if (Som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
            // Each player releases itself when playback completes, so a new one is created per
            // answer.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    public void TocarSomErrado() {
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        // Same sound setting as TocarSomCerto, playing the errado clip instead.
        int Som = prefs.getInt("som", 1);

        if (Som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.errado);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    /**
     * If the ad has not loaded yet, the game goes straight to the dialog without it.
     */
    public void AcabouAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks from updating views of a destroyed activity.
        mCountDownTimer.cancel();
    }
}
