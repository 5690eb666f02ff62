/*
 * Runs a timed 15-question addition quiz. onCreate wires the views, ads, a per-question countdown
 * and four answer buttons, then shows the first question. Each button click or timer expiry
 * advances the shared counter n, adds to mscore on a correct pick, restarts the countdown and
 * loads a random question, until n passes 15. At that point potuacao records a star in
 * SharedPreferences for a perfect round, and gameOver shows an interstitial ad and a dialog to
 * replay or return to MainActivity. onDestroy cancels the countdown so no tick or finish fires
 * after the activity is gone.
 */
package br.com.prirofen.matematica.Soma;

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

import br.com.prirofen.matematica.Classes.PerguntasomaFacil;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class SomaFacil3 extends AppCompatActivity {

    Button r1, r2, r3, r4;
    private CountDownTimer mCountDownTimer;
    /**
     * Length of each question's countdown in milliseconds; 46000 makes the first tick show 45
     * seconds.
     */
    private static final long StartTempo = 46000;
    /**
     * Remaining milliseconds, refreshed by each tick and read by UpdateTempo to build the seconds
     * label.
     */
    private long mTimeLeft = StartTempo;
    private PerguntasomaFacil mPerguntasomaFacil = new PerguntasomaFacil();
    /**
     * Size of the question bank, read once and used as the exclusive bound for random question
     * picks.
     */
    private int mPerguntasomaFacilLenght = PerguntasomaFacil.mPerguntasomaFacil.length;
    Random r;
    TextView pergunta, score, tempo, questao;
    private String mAnswer;
    private InterstitialAd mInterstitialAd;
    /**
     * One-based number of the question on screen. It goes past 15 only after the last question is
     * answered or timed out, and that is the end condition tested everywhere.
     */
    int n = 1;
    /**
     * Count of correct answers in this round, starting at 0; reaching 15 is what earns a star in
     * potuacao.
     */
    private int mscore;
    private AdView mAdView;
    private int pontos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);



        // AdMob
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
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

        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);

        score.setText(Score + mscore);
        questao.setText(Question + n + "/15");
        // Game
        if (n == 1) {
            RenovaPergunta();
        }
        if (n > 15) {
            potuacao();
            gameOver();

        }

        // The timer is built with the full question time and a one-second interval. The cancel and
        // start calls in ResetTempo restart it from that same length.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                // This raw millisecond value is immediately replaced by the formatted label from
                // UpdateTempo.
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // Running out of time counts as an unanswered question: n advances, but mscore
                // does not and no sound plays.
                n++;


                if (n > 15) {
                    potuacao();
                    gameOver();
                    StopTempo();
                } else {
                    // Restarts the countdown for the next question; without it the finished timer
                    // would fire no further timeouts until a button is clicked.
                    ResetTempo();
                    RenovaPergunta();
                }

            }
        }.start();


        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View views) {
                // dorme blocks the UI thread for 100 ms, so drawing and queued input wait that
                // long before the answer is handled.
                dorme();

                // The countdown restarts before the answer is judged, so the next question gets
                // full time; on the final answer StopTempo then cancels this fresh run.
                ResetTempo();
                // A choice is correct only when the button text equals the stored answer string
                // exactly, character for character.
                if (r1.getText().toString().equals(mAnswer)) {

                    // n is incremented before the end check, so answering question 15 makes n 16
                    // and ends the game instead of loading a sixteenth question.
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if (n > 15) {
                        // potuacao runs before gameOver, so the star is saved and its toast shown
                        // before the dialog appears.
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


        // Same flow as the first button: pause, restart the timer, compare text, advance n, then
        // end the game or load the next question.
        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View views) {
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


        r3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View views) {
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


        r4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View views) {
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
     * Fills the question label and the four buttons for index num and keeps the correct text in
     * mAnswer for the click handlers; num must lie within the bank, which RenovaPergunta ensures.
     */
    private void updatePerguntasomaFacil(final int num) {

        pergunta.setText(mPerguntasomaFacil.getPerguntasomaFacil(num));
        r1.setText(mPerguntasomaFacil.getChoice1Facil(num));
        r2.setText(mPerguntasomaFacil.getChoice2Facil(num));
        r3.setText(mPerguntasomaFacil.getChoice3Facil(num));
        r4.setText(mPerguntasomaFacil.getChoice4Facil(num));

        mAnswer = mPerguntasomaFacil.getCorretasomaFacil(num);

    }

    /**
     * Shows the interstitial and then a dialog that cannot be dismissed with back or an outside
     * tap, so the player must choose replay or exit.
     */
    private void gameOver() {
        AcabouAds();
        String acabou = getString(R.string.jogoacabou1);
        String jogardenovo = getString(R.string.jogardenovo);
        String sair = getString(R.string.sair);
        String spontos = getString(R.string.spontos);

        score.setText(spontos + mscore);


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);


        alertDialogBuilder.setMessage(acabou + mscore).setCancelable(false).setPositiveButton(jogardenovo, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // finish comes before starting the new activity so this round is not left on the
                // back stack; replay opens a fresh instance with n at 1 and mscore at 0.
                finish();
                startActivity(new Intent(getApplicationContext(), SomaFacil3.class));
            }
        }).setNegativeButton(sair, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    /**
     * Only a perfect round changes storage: with mscore 15, a stored count of 2 becomes 3, while
     * any lower score leaves the count untouched and shows nothing.
     */
    private void potuacao() {

        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoFacil3", 0);

        SharedPreferences.Editor ed;
        ed = prefs.edit();

        if (mscore == 15) {
            pontos++;
            ed.putInt("pontuacaoFacil3", pontos);
            // apply writes asynchronously, so this call does not block the UI thread.
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * If the ad has not finished loading, nothing is shown and the game goes straight on to the
     * dialog.
     */
    public void AcabouAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Pauses the calling thread for 100 ms. An interruption is only logged.
     */
    private void dorme() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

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
        // The cast applies to mTimeLeft before the division, and integer division drops the
        // fraction: 45999 ms gives 45, and 9300 ms gives 9, shown as "09" by the two-digit format.
        int secondes = (int) mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");
    }

    /**
     * Refreshes the score and progress labels, e.g. "3/15", then loads a question picked uniformly
     * at random, so the same question can appear more than once in a round.
     */
    public void RenovaPergunta() {
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);

        score.setText(Score + mscore);
        questao.setText(Question + n + "/15");
        // nextInt throws if the bank is empty, since its bound must be positive.
        updatePerguntasomaFacil(r.nextInt(mPerguntasomaFacilLenght));
    }

    public void TocarSomCerto() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        // Sound plays only when the stored "som" value is 1; with no stored value, the default of
        // 1 turns sound on.
        int Som = prefs.getInt("som", 1);
        if (Som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
            // Each player releases itself when its clip ends, so rapid answers create separate
            // players that each free their own resources.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }

    }

    public void TocarSomErrado() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int Som = prefs.getInt("som", 1);
        if (Som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.errado);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks and onFinish from touching views or opening dialogs after
        // the activity is destroyed.
        mCountDownTimer.cancel();
    }
}
