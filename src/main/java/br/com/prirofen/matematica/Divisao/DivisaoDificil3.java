/*
 * Runs a timed division quiz of fifteen multiple-choice questions. Each question is drawn at
 * random from a PerguntaDivisaoDificil bank, its choices go on four buttons, and one shared
 * CountDownTimer gives it 46 seconds. The counter n tracks which question is on screen and mscore
 * counts correct answers. A button tap or a timer expiry each move n forward by one, but only a
 * tap whose text equals mAnswer adds to mscore. Once n passes 15, potuacao records a star for a
 * perfect run, gameOver offers a replay or a return to the main screen, and the timer is
 * cancelled.
 */
package br.com.prirofen.matematica.Divisao;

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

import br.com.prirofen.matematica.Classes.PerguntaDivisaoDificil;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class DivisaoDificil3 extends AppCompatActivity {

    /**
     * Milliseconds each question gets before the timer moves on without scoring; ResetTempo puts
     * mTimeLeft back to this value.
     */
    private static final long StartTempo = 46000;

    TextView tempo;
    TextView pergunta;
    TextView score;
    TextView questao;
    Button r1;
    Button r2;
    Button r3;
    Button r4;
    Random r;
    private CountDownTimer mCountDownTimer;
    /**
     * Milliseconds left for the current question, refreshed on every tick and read by UpdateTempo;
     * it is also the duration the timer is built with.
     */
    private long mTimeLeft = StartTempo;
    /**
     * Correct answers in this run; only a value of exactly 15, meaning every question was right,
     * earns a star in potuacao.
     */
    private int mscore ;
    /**
     * Text of the correct choice for the current question; a tap is judged by comparing the
     * button's label with this string.
     */
    private String mAnswer;
    /**
     * Star count last read back from preferences in potuacao.
     */
    private int pontos ;
    private PerguntaDivisaoDificil mPerguntaDivisaoDificil = new PerguntaDivisaoDificil();
    /**
     * Size of the question bank, read once at construction and used as the exclusive bound for the
     * random index in RenovaPergunta.
     */
    private int mPerguntaDivisaoDificilLenght = mPerguntaDivisaoDificil.mPerguntaDivisaoDificil.length;
    /**
     * Number of the question on screen, starting at 1; it rises once per answer or timeout, and
     * reaching 16 ends the game.
     */
    int n = 1;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
        // Locks the current orientation so a rotation does not recreate the activity, which would
        // reset n, mscore and the timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // The interstitial is requested at start so it has time to load before AcabouAds checks
        // isLoaded at the end of the game.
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


        final String Question = getString(R.string.questions);
        final String Score = getString(R.string.pontuacao);
        score.setText(Score + mscore);
        questao.setText(Question + n + "/15");

        // On a fresh start n is 1, so the first question is drawn before the timer is created and
        // started.
        if (n == 1) RenovaPergunta();
        if (n > 15) {
            potuacao();
            gameOver();
        }

        // Ticks once a second; this single instance is restarted for every question rather than a
        // new timer being built each time.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                // This raw millisecond value is immediately replaced by the formatted text that
                // UpdateTempo writes.
                tempo.setText(String.valueOf(mTimeLeft));

                UpdateTempo();
            }

            @Override
            public void onFinish() {

                // An expired timer counts as an unanswered question: n advances but mscore does
                // not.
                n++;
                if (n > 15) {                   // game Over
                    potuacao();

                    gameOver();
                    StopTempo();
                } else {// Next question
                    // Restarts the countdown before loading the next question so the new question
                    // gets the full 46 seconds.
                    ResetTempo();
                    RenovaPergunta();
                }
            }
        }.start();


        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks the UI thread for 100 ms before the tap is handled.
                dorme();
                // The countdown restarts before the answer is checked, so the next question always
                // gets the full time, however much was left.
                ResetTempo();

                // Exact string match against mAnswer. For example, with n at 15, a correct tap
                // makes n 16 and raises mscore, which ends the game.
                if (r1.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if (n > 15) {

                        potuacao();
                        gameOver();
                        // Cancels the timer that ResetTempo just restarted; otherwise it would
                        // finish 46 s later with n still above 15 and run potuacao and gameOver a
                        // second time.
                        StopTempo();
                    } // game Over
                    else RenovaPergunta(); // Next question
                } else {
                    // A wrong tap plays the other sound and still advances to the next question,
                    // leaving mscore unchanged.
                    TocarSomErrado();
                    n++;
                    if (n > 15) {

                        potuacao();
                        gameOver();
                        StopTempo();
                    } else RenovaPergunta();  // Next question
                }
            }
        });

        // Same flow as r1, judged on r2's label.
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
                        // game Over
                        potuacao();

                        gameOver();
                        StopTempo();
                    } else RenovaPergunta();  // Next question
                } else {
                    n++;
                    TocarSomErrado();
                    if (n > 15) {
                        // game Over
                        potuacao();

                        gameOver();
                        StopTempo();
                    }else RenovaPergunta();  // Next question
                }
            }
        });
        // Same flow as r1, judged on r3's label.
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
                        // game Over
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else RenovaPergunta();  // Next question
                } else {
                    n++;
                    TocarSomErrado();
                    if (n > 15) {
                        // game Over
                        potuacao();

                        gameOver();
                        StopTempo();
                    }else RenovaPergunta();  // Next question
                }
            }
        });

        // Same flow as r1, judged on r4's label.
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
                        // game Over
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else RenovaPergunta();  // Next question
                } else {
                    n++;
                    TocarSomErrado();
                    if (n > 15) {
                        // game Over
                        potuacao();

                        gameOver();
                        StopTempo();
                    } else RenovaPergunta();  // Next question
                }
            }
        });

    }


    /**
     * Writes the question text and its four choices for entry num and stores that entry's correct
     * choice in mAnswer, which every click handler compares against.
     */
    private void updatePerguntaDivisaoDificil(int num) {
        pergunta.setText(mPerguntaDivisaoDificil.getPerguntaDivisaoDificil(num));
        r1.setText(mPerguntaDivisaoDificil.getChoice1DivisaoDificil(num));
        r2.setText(mPerguntaDivisaoDificil.getChoice2DivisaoDificil(num));
        r3.setText(mPerguntaDivisaoDificil.getChoice3DivisaoDificil(num));
        r4.setText(mPerguntaDivisaoDificil.getChoice4DivisaoDificil(num));

        mAnswer = mPerguntaDivisaoDificil.getCorretaDivisaoDificil(num);
    }

    /**
     * Shows the interstitial first if it has loaded, then a dialog with the final score;
     * setCancelable(false) means back or an outside touch cannot dismiss it, so one of its two
     * buttons must be chosen.
     */
    private void gameOver() {
        AcabouAds();
        String acabou = getString(R.string.jogoacabou1);
        final String jogardenovo = getString(R.string.jogardenovo);
        final String sair = getString(R.string.sair);
        final String spontos = getString(R.string.spontos);
        score.setText(spontos + mscore);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(acabou + mscore)
                .setCancelable(false)
                        //jogar denovo
                .setPositiveButton(jogardenovo,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Finishes this instance and starts a new one, so the replay
                                // begins with n at 1, mscore at 0 and a fresh timer.
                                finish();
                                startActivity(new Intent(getApplicationContext(), DivisaoDificil3.class));

                            }
                        })
                        //sair        Main
                .setNegativeButton(sair, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaves the quiz and opens MainActivity.
                        finish();
                        startActivity(new Intent(getApplicationContext(),MainActivity.class));


                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    /**
     * Adds one star to the "pontuacaoDivisaoDificil3" count in the "pre" preferences, but only
     * when all 15 answers were right; for example, a stored 2 becomes 3. Any lower score leaves
     * the stored count as it was.
     */
    private void potuacao() {

        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        this.pontos = prefs.getInt("pontuacaoDivisaoDificil3",0);
        SharedPreferences.Editor ed = prefs.edit();

        if (mscore == 15) {
            this.pontos++;
            ed.putInt("pontuacaoDivisaoDificil3", this.pontos);
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the interstitial only if it has finished loading; otherwise the game goes straight to
     * the dialog.
     */
    public void AcabouAds(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    /**
     * Pauses the calling thread for 100 ms; if the sleep is interrupted, the exception is only
     * logged and the pause ends early.
     */
    private void dorme() {
        try { //pausa curta
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * CountDownTimer.start reuses the duration given at construction, so every restart runs 46000
     * ms; resetting mTimeLeft keeps the stored value in step until the next tick.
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
        // The cast applies to mTimeLeft before the division: 45321 ms becomes 45, and 45 % 60 is
        // 45, shown as "45"; 4000 ms is shown as "04".
        int secondes = (int) mTimeLeft / 1000 % 60;
        String timeLeftFormatted=String.format("%02d",secondes);
        tempo.setText(Tempo + "(" + timeLeftFormatted+")");
    }

    public void RenovaPergunta() {

        final String Question = getString(R.string.questions);
        final String Score = getString(R.string.pontuacao);
        score.setText(Score + mscore);
        questao.setText(Question + n + "/15");
        // Each pick is independent, so the same question can appear more than once in a single
        // run.
        updatePerguntaDivisaoDificil(r.nextInt(mPerguntaDivisaoDificilLenght));

    }

    /**
     * Plays the correct-answer sound only when preference "som" is 1; a missing key reads as 0, so
     * sound stays off until it is set. The player releases itself when playback completes.
     */
    public void TocarSomCerto() {

        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        int som = 0;
        som = prefs.getInt("som", 0);

        if (som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    /**
     * Same as TocarSomCerto but with the wrong-answer sound, and with the same default of off.
     */
    public void TocarSomErrado() {

        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        int som = 0;
        som = prefs.getInt("som", 0);

        if (som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.errado);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so ticks and onFinish no longer update views or open the dialog after
        // the activity is gone.
        mCountDownTimer.cancel();
    }
}
