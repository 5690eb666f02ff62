/*
 * Runs a timed quiz of 15 questions, each taken at random from PerguntaRaiz. Each question shows a
 * prompt and four choice buttons, and the correct label is held in mAnswer. A tap or an expired
 * countdown closes the round: n advances, mscore grows only on a matching label, and the 51-second
 * timer restarts. After the fifteenth round, a perfect score adds a star under "pontuacaoRaiz2",
 * the timer is cancelled and a dialog offers a fresh Raiz2 or MainActivity. The timer callbacks
 * and the click listeners all run on the UI thread and share n, mscore, mAnswer and
 * mCountDownTimer.
 */
package br.com.prirofen.matematica.Raiz;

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

import br.com.prirofen.matematica.Classes.PerguntaRaiz;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Raiz2 extends AppCompatActivity {

    /**
     * Round length in milliseconds: 51000 ms, shown by UpdateTempo as whole seconds.
     */
    private static final long StartTempo = 51000;
    /**
     * Label of the correct choice. It is compared with a tapped button's text by exact string
     * equality.
     */
    private String mAnswer;
    //Perguntas
    private PerguntaRaiz mPerguntaRaiz = new PerguntaRaiz();
    /**
     * Bank size read once. The random draw in RenovaPergunta covers 0 to length-1, and a size of 0
     * would make nextInt throw.
     */
    private int mPerguntaRaizLenght = PerguntaRaiz.mPerguntaRaiz.length;
    TextView score;
    /**
     * Correct answers so far, between 0 and 15. A star needs all 15.
     */
    private int mscore;
    Button r1, r2, r3, r4;
    TextView questao;
    TextView pergunta;
    /**
     * Current question number, starting at 1. Taps and timeouts both add one, and passing 15 ends
     * the game.
     */
    int n = 1;
    Random r;

    TextView tempo;

    //Addmob
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    //Countdown Timer
    private long mTimeLeft = StartTempo;
    private CountDownTimer mCountDownTimer;

    /**
     * Stored star count that potuacao loads and, after a perfect game, increments.
     */
    private int pontos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
        // Locks orientation so that turning the device does not recreate the activity and lose n,
        // mscore and the running countdown, which are kept only in fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        //Initialize ADS
        //Banner
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //InterstitialAd
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The interstitial loads in the background from here; gameOver shows it only if loading
        // has finished by the end of the game.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        //Inicializaçß∞o
        r = new Random();

        //Declaraçß∞o text box
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);
        tempo = findViewById(R.id.tempo);
        pergunta = findViewById(R.id.pergunta);
        score = findViewById(R.id.score);
        questao = findViewById(R.id.questao);

        //Uso dos Strings
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);

        // Appends the starting count 0 to the localized score prefix.
        score.setText(Score + mscore);
        questao.setText(Question + n + "/15");

        // Fills the first question before the countdown is built.
        if (n == 1) {
            RenovaPergunta();
        }
        if (n > 15) {
            potuacao();
            gameOver();
        }

        //Countdown
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                // This raw millisecond text is replaced at once by the formatted seconds from
                // UpdateTempo.
                tempo.setText(String.valueOf(mTimeLeft));

                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // An expired round counts as answered, without a point and without sound.
                n++;
                if (n > 15) {
                    potuacao();
                    gameOver();
                    StopTempo();
                } else {
                    // Restarts the timer before showing the next question, so the new question
                    // gets the full time.
                    ResetTempo();
                    RenovaPergunta();
                }
            }
        }.start();

        //Botoes
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the UI thread for 100 ms before the answer is processed.
                dorme();
                // The timer restarts on every tap. If this was the last question, StopTempo
                // cancels it right after, so no timeout follows the dialog.
                ResetTempo();

                // Correctness depends only on whether this button's text equals mAnswer.
                if (r1.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if (n > 15) {
                        // The star is saved before the dialog opens, from the final mscore.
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

        // Second button, same sequence as the first: pause, timer restart, label comparison,
        // advance n, then finish or draw again.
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

        // Third button, judged and advanced the same way.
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

        // Fourth button, handled identically to the others.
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

    //random qual opçß∞o envia a pergunta
    private void updatePerguntaRaiz(int num) {
        // Prompt, four labels and mAnswer all come from index num, so the answer kept always
        // matches what is displayed.
        pergunta.setText(mPerguntaRaiz.getPerguntaRaiz(num));
        r1.setText(mPerguntaRaiz.getChoice1Raiz(num));
        r2.setText(mPerguntaRaiz.getChoice2Raiz(num));
        r3.setText(mPerguntaRaiz.getChoice3Raiz(num));
        r4.setText(mPerguntaRaiz.getChoice4Raiz(num));
        mAnswer = mPerguntaRaiz.getCorretasRaiz(num);
    }

    /**
     * Shows the interstitial when it is ready, writes the final score into the score label, then
     * builds the end dialog.
     */
    private void gameOver() {
        AcabouAds();
        String acabou = getString(R.string.jogoacabou1);
        String jogardenovo = getString(R.string.jogardenovo);
        String sair = getString(R.string.sair);
        String spontos = getString(R.string.spontos);

        score.setText(spontos + mscore);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(acabou + mscore);
        // The dialog cannot be dismissed by Back or by an outside touch; the player must pick one
        // of its two buttons.
        alertDialogBuilder.setCancelable(false).setPositiveButton(jogardenovo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Replay closes this instance and launches a new Raiz2 with all fields at their
                // initial values.
                Raiz2.this.finish();
                startActivity(new Intent(getApplicationContext(), Raiz2.class));
            }
        }).setNegativeButton(sair, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Raiz2.this.finish();
                // Exit closes the quiz and opens MainActivity.
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();

    }

    /**
     * Loads the stars kept under "pontuacaoRaiz2" in the "pre" file, defaulting to 0. Only mscore
     * 15 increments and saves them with apply, plus a toast. For example, a stored 0 becomes 1
     * after a perfect game, and any lower score writes nothing.
     */
    private void potuacao() {
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        pontos = (prefs.getInt("pontuacaoRaiz2", 0));

        SharedPreferences.Editor ed = prefs.edit();
        if (mscore == 15) {
            pontos++;
            ed.putInt("pontuacaoRaiz2", pontos);
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }

    //Chama addmob
    public void AcabouAds() {
        // Shows the interstitial only when it has loaded; otherwise the game ends with no ad.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    //Thead dorme
    private void dorme() {
        try {
            // Sleeps on the calling thread, here the UI thread. An interruption is printed and
            // otherwise ignored.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();

        }
    }

    /**
     * Cancels, then restarts from the span fixed at construction, 51 seconds, and resets mTimeLeft
     * to match.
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
        String Tempo = getString(R.string.Tempo);
        // The cast converts mTimeLeft to int before dividing, giving whole seconds modulo 60. For
        // example, 30500 ms gives 30 and shows "30", and 9000 ms gives 9 and shows "09".
        int secondes = (int) mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d", secondes);

        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");
    }

    public void RenovaPergunta() {
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);

        score.setText(Score + mscore);
        questao.setText(Question + n + "/15");

        // Questions are drawn independently each round, so repeats within one game are possible.
        updatePerguntaRaiz(r.nextInt(mPerguntaRaizLenght));
    }

    /**
     * Plays the correct-answer clip when "som" is 1, which is also the value read when the key is
     * absent.
     */
    public void TocarSomCerto() {
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        int som = prefs.getInt("som", 1);

        if (som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
            // The player frees itself on completion, so each call leaves no player behind after
            // playback.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    public void TocarSomErrado() {
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        int som = prefs.getInt("som", 1);

        if (som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.errado);
            // The wrong-answer clip follows the same setting check and self-release.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that no tick or finish callback reaches this activity after it is
        // destroyed.
        mCountDownTimer.cancel();
    }
}
