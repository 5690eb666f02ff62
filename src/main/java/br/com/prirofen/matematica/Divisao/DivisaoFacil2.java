/*
 * Runs a timed quiz of fifteen division questions, each drawn at random from the
 * PerguntaDivisaoFacil bank and shown with four answer buttons. One CountDownTimer restarts for
 * every question, and a timeout counts as a wrong answer. The question counter n and the score
 * mscore are shared by the timer callback and the four button listeners. Each of these advances n,
 * may add a point, and then either loads the next question or, once n passes 15, saves a star for
 * a perfect run and shows the end dialog. Banner and interstitial ads are requested at creation so
 * the interstitial may be ready when the quiz ends.
 */
package br.com.prirofen.matematica.Divisao;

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

import br.com.prirofen.matematica.Classes.PerguntaDivisaoFacil;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class DivisaoFacil2 extends AppCompatActivity {
    private PerguntaDivisaoFacil mPerguntaDivisaoFacil = new PerguntaDivisaoFacil();
    private int pontos;
    private String mAnswer;
    private int mscore;
    /**
     * Read once from the static bank, so RenovaPergunta draws indices in the range 0 to length
     * minus 1; an empty bank would make Random.nextInt(0) throw.
     */
    private int mPerguntaDivisaoFacilLenght = PerguntaDivisaoFacil.mPerguntaDivisaoFacil.length;
    private CountDownTimer mCountDownTimer;
    /**
     * Only feeds the timer's duration at construction and the on-screen seconds; it can refer to
     * StartTempo before its declaration because that field is a compile-time constant.
     */
    private long mTimeLeft = StartTempo;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * 46000 ms, so the first display reads about 45 seconds, because 45987 / 1000 truncates to 45.
     */
    private static final long StartTempo = 46000;
    TextView pergunta;
    TextView questao;
    Button r1, r2, r3, r4;
    Random r;
    TextView score;
    TextView tempo;
    /**
     * One-based number of the question on screen; it reaches 16 only after the fifteenth question
     * is answered or times out.
     */
    int n = 1; // numero de pergunta

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
        // Locks the current orientation so a rotation does not recreate the activity and restart
        // the quiz with fresh field values.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        // banner ads
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //scees ads
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        r = new Random();
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);
        tempo = findViewById(R.id.tempo);
        pergunta = findViewById(R.id.pergunta);
        score = findViewById(R.id.score);
        questao = findViewById(R.id.questao);

        final String Question = getString(R.string.questions);
        final String Score = getString(R.string.pontuacao);
        score.setText(Score + mscore);
        questao.setText(Question + n + "/15");
        // On a new activity n starts at 1, so the first question is drawn before the timer starts.
        if (n == 1) {
            RenovaPergunta();
        }
        if (n > 15) {
            potuacao();
            gameOver();
        }
        // Ticks once a second; its duration is fixed here, and every later start() runs the full
        // 46 seconds again.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                // The raw millisecond text is replaced at once by UpdateTempo's formatted label.
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // A timeout moves to the next question without a point and without a sound.
                n++;

                if (n > 15) {
                    potuacao();
                    gameOver();
                    StopTempo();
                } else {
                    ResetTempo();
                    RenovaPergunta();
                }
            }
        }.start();

        // Each listener waits briefly, restarts the timer, and then compares the button text with
        // mAnswer; on the last question StopTempo cancels the timer that was just restarted.
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dorme();
                ResetTempo();
                // Exact string comparison against the value stored by updatePerguntaDivisaoFacil,
                // so the choice text and the correct answer must match character for character.
                if (r1.getText().toString().equals(mAnswer)) {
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
        // Same flow as r1; only the order of n++ and the wrong-answer sound differs, which has no
        // visible effect.
        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Same flow as r1, for the third choice.
        r3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Same flow as r1, for the fourth choice.
        r4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Fills the question, the four choices and the expected answer from one bank index, so the
     * labels and mAnswer always refer to the same entry.
     */
    private void updatePerguntaDivisaoFacil(int num) {
        pergunta.setText(mPerguntaDivisaoFacil.getPerguntaDivisaoFacil(num));
        r1.setText(mPerguntaDivisaoFacil.getChoice1DivisaoFacil(num));
        r2.setText(mPerguntaDivisaoFacil.getChoice2DivisaoFacil(num));
        r3.setText(mPerguntaDivisaoFacil.getChoice3DivisaoFacil(num));
        r4.setText(mPerguntaDivisaoFacil.getChoice4DivisaoFacil(num));
        mAnswer = mPerguntaDivisaoFacil.getCorretaDivisaoFacil(num);
    }

    /**
     * Shows the interstitial if it is ready, puts the final score in the score label, then opens a
     * dialog that the back key cannot dismiss.
     */
    private void gameOver() {
        AcabouAds();
        final String acabou = getString(R.string.jogoacabou1);
        final String jogardenovo = getString(R.string.jogardenovo);
        final String sair = getString(R.string.sair);
        final String spontos = getString(R.string.spontos);


        score.setText(spontos + mscore);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DivisaoFacil2.this);
        alertDialogBuilder.setMessage(acabou + mscore)
                .setCancelable(false)
                .setPositiveButton(jogardenovo, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Finishes this instance and starts a new one, so n, mscore and the timer
                        // all begin again from their initial values.
                        DivisaoFacil2.this.finish();
                        startActivity(new Intent(getApplicationContext(), DivisaoFacil2.class));
                    }
                })
                .setNegativeButton(sair, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        DivisaoFacil2.this.finish();
                        // Leaves for the main screen and finishes this activity so it is not left
                        // on the back stack.
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();


    }

    /**
     * Adds one star to the stored count only for a perfect score; for example, a stored 2 with
     * mscore 15 is saved as 3, while mscore 14 leaves it at 2.
     */
    private void potuacao() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoDivisaoFacil2", 0);
        SharedPreferences.Editor ed = prefs.edit();

        if (mscore == 15) {
            pontos++;
            ed.putInt("pontuacaoDivisaoFacil2", pontos);
            // apply() writes in the background, so the new value may reach disk after the dialog
            // is already showing.
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }
    public void AcabouAds(){
        // If the ad has not finished loading, nothing is shown and no retry is made.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void dorme() {
        try {
            // Sleeps the calling thread, which is the UI thread for the button listeners, so the
            // screen freezes for 100 ms.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancel then start restarts the countdown from its constructed 46 seconds; resetting
     * mTimeLeft only matters until the next tick overwrites it.
     */
    private void ResetTempo() {
        mCountDownTimer.cancel();
        mTimeLeft = StartTempo;
        mCountDownTimer.start();
    }

    private void StopTempo() {
        mCountDownTimer.cancel();
    }

    private void UpdateTempo() {
        final String Tempo = getString(R.string.Tempo);
        // The cast binds to mTimeLeft before the division, so for example 45987 gives 45 / 1 % 60,
        // which is shown as "45".
        int secondes = (int) mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");
    }

    /**
     * Refreshes the labels with the current n and mscore, then draws an index independently each
     * time, so the same question can come up more than once in a run.
     */
    public void RenovaPergunta() {
        final String Question = getString(R.string.questions);
        final String Score = getString(R.string.pontuacao);
        score.setText(Score + mscore);
        questao.setText(Question + n + "/15");
        updatePerguntaDivisaoFacil(r.nextInt(mPerguntaDivisaoFacilLenght));

    }

    /**
     * Plays only when the "som" preference is exactly 1; a missing key reads as 0 and stays
     * silent, and the player releases itself when playback ends.
     */
    public void TocarSomCerto() {
        SharedPreferences prefs = this.getSharedPreferences("pre", MODE_PRIVATE);
        int som = prefs.getInt("som", 0);
        if (som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    /**
     * Same preference check as TocarSomCerto, using the wrong-answer clip.
     */
    public void TocarSomErrado() {
        SharedPreferences prefs = this.getSharedPreferences("pre", MODE_PRIVATE);
        int som = prefs.getInt("som", 0);
        if (som == 1) {
            MediaPlayer m = MediaPlayer.create(this, R.raw.errado);
            m.setOnCompletionListener(MediaPlayer::release);
            m.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from advancing the quiz or opening the dialog after
        // the activity is gone.
        mCountDownTimer.cancel();
    }
}
