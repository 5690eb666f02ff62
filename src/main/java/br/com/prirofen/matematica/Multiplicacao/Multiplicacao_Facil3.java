/*
 * Runs a timed 15-question multiplication quiz: each question is drawn at random from
 * PerguntaXFacil, and its text and four choices go onto the question view and buttons r1 to r4. A
 * single CountDownTimer gives each question 46 seconds. Answering or running out of time both
 * advance questionIndex. Any of these paths reaches gameOver once the index passes 15. At the end,
 * potuacao adds one star under "pontuacaoXFacil3" in the "pre" preferences only for a perfect run,
 * and the difficulty screen reads that key to light stars and unlock the next level.
 */
package br.com.prirofen.matematica.Multiplicacao;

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

import br.com.prirofen.matematica.Classes.PerguntaXFacil;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Multiplicacao_Facil3 extends AppCompatActivity {

    /**
     * Per-question time in milliseconds (46 s); the timer is built with this length and is
     * restarted from it.
     */
    private static final long StartTempo = 46000;
    private CountDownTimer mCountDownTimer;
    /**
     * Last remaining time reported by the timer; UpdateTempo formats the display from it.
     */
    private long mTimeLeft = StartTempo;
    /**
     * Text of the correct choice for the current question, compared against a button's label on
     * click.
     */
    private String mAnswer;
    TextView pergunta;
    Button r1;
    Button r2;
    Button r3;
    Button r4;
    /**
     * Only used inside potuacao to hold the stored star count while it is updated.
     */
    private int pontos;
    TextView tempo;
    TextView score;
    TextView questao;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Number of correct answers in this run, from 0 up to 15; only a value of 15 earns a star.
     */
    private int mscore;
    Random random;

    private PerguntaXFacil mPerguntaXFacil = new PerguntaXFacil();
    /**
     * Question bank size, taken once at construction; random indices are drawn from 0 to this
     * value minus one.
     */
    private int mPerguntaXFacilLenght = mPerguntaXFacil.mPerguntaXFacil.length;
    /**
     * One-based number of the question on screen; values above 15 mean the quiz is over.
     */
    int questionIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
        // Locking orientation keeps a rotation from recreating the activity, which would lose the
        // score, index and timer held in fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Loaded up front so it has time to be ready at game end; AcabouAds shows it only if
        // loading has finished.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        random = new Random();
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
        questao.setText(Question + questionIndex + "/15");
        // At creation the index is still 1, so the first question is drawn here and the
        // end-of-game branch below does not run.
        if (questionIndex == 1) {
            RenovaPergunta();
        }
        if (questionIndex > 15) {
            potuacao();
            gameOver();
        }

        // The interval is one second, so onTick updates the visible countdown roughly once per
        // second.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                // This raw millisecond text is replaced immediately by the formatted text from
                // UpdateTempo.
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();

            }

            @Override
            public void onFinish() {
                // A timeout uses up the question like a wrong answer, but with no score change and
                // no sound.
                questionIndex++;
                if (questionIndex > 15) {
                    potuacao();
                    gameOver();
                    // Cancelling here keeps the finished timer from being restarted or firing
                    // again after the dialog appears.
                    StopTempo();
                } else {
                    // Restart before drawing the next question so it gets the full 46 s.
                    ResetTempo();
                    RenovaPergunta();
                }
            }
        }.start();

        r1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blocks the UI thread for 100 ms before handling the click.
                        dorme();
                        // Restarting first gives the next question a full countdown; this also
                        // means the timer is running again when the game-over branch needs to stop
                        // it.
                        ResetTempo();
                        // Correctness is decided by string equality between the button label and
                        // mAnswer, so both must be set from the same question.
                        if (r1.getText().toString().equals(mAnswer)) {
                            questionIndex++;
                            // Incremented before RenovaPergunta so the refreshed score line
                            // already counts this answer.
                            mscore = mscore + 1;

                            TocarSomCerto();
                            if (questionIndex > 15) {
                                potuacao();
                                gameOver();
                                // Needed because ResetTempo above restarted the timer; without
                                // this, onFinish would fire later behind the dialog and increment
                                // the index again.
                                StopTempo();
                            } else {
                                RenovaPergunta();
                            }
                        } else {

                            TocarSomErrado();
                            questionIndex++;
                            if (questionIndex > 15) {
                                potuacao();
                                gameOver();
                                StopTempo();
                            } else {
                                RenovaPergunta();
                            }

                        }

                    }
                });

        // Same flow as r1: restart the timer, score the label, then either refresh the question or
        // end the game.
        r2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dorme();
                        ResetTempo();

                        if (r2.getText().toString().equals(mAnswer)) {
                            questionIndex++;
                            mscore = mscore + 1;
                            TocarSomCerto();

                            if (questionIndex > 15) {
                                potuacao();
                                gameOver();
                                StopTempo();
                            } else {
                                RenovaPergunta();
                            }


                        } else {
                            questionIndex++;
                            TocarSomErrado();

                            if (questionIndex > 15) {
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
        r3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dorme();
                        ResetTempo();
                        if (r3.getText().toString().equals(mAnswer)) {
                            questionIndex++;
                            mscore = mscore + 1;
                            TocarSomCerto();
                            if (questionIndex > 15) {
                                potuacao();
                                gameOver();
                                StopTempo();
                            } else {
                                RenovaPergunta();
                            }


                        } else {
                            questionIndex++;
                            TocarSomErrado();
                            if (questionIndex > 15) {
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
        r4.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dorme();
                        ResetTempo();
                        if (r4.getText().toString().equals(mAnswer)) {
                            questionIndex++;
                            mscore = mscore + 1;
                            TocarSomCerto();
                            if (questionIndex > 15) {
                                potuacao();
                                gameOver();
                                StopTempo();
                            } else {
                                RenovaPergunta();
                            }


                        } else {
                            questionIndex++;
                            TocarSomErrado();

                            if (questionIndex > 15) {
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
     * Fills the question text, the four button labels and mAnswer from one index, keeping labels
     * and the expected answer consistent.
     */
    private void updatePerguntaXFacil(int num) {
        pergunta.setText(mPerguntaXFacil.getPerguntaXFacil(num));
        r1.setText(mPerguntaXFacil.getChoice1XFacil(num));
        r2.setText(mPerguntaXFacil.getChoice2XFacil(num));
        r3.setText(mPerguntaXFacil.getChoice3XFacil(num));
        r4.setText(mPerguntaXFacil.getChoice4XFacil(num));
        mAnswer = mPerguntaXFacil.getCorretaXFacil(num);
    }

    /**
     * Shows the interstitial if ready, then a non-cancelable dialog with the final score, so the
     * player must pick a button.
     */
    private void gameOver() {
        AcabouAds();
        String acabou = getString(R.string.jogoacabou1);
        String jogardenovo = getString(R.string.jogardenovo);
        String sair = getString(R.string.sair);
        String spontos = getString(R.string.spontos);
        score.setText(spontos + mscore);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(acabou + mscore)
                .setCancelable(false)
                .setPositiveButton(jogardenovo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Finishing and starting this class again yields a new instance, so the
                        // score returns to 0 and the index to 1.
                        finish();
                        Intent intent = new Intent(getApplicationContext(), Multiplicacao_Facil3.class);
                        startActivity(intent);

                    }
                })
                .setNegativeButton(sair, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();

                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }


    /**
     * Reads the stored star count and, on a perfect run, writes it back incremented; other runs
     * leave the preference untouched.
     */
    private void potuacao() {


        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoXFacil3", 0);
        SharedPreferences.Editor ed = prefs.edit();
        // Example: 15 correct answers with 2 stored stars stores 3; 14 correct stores nothing.
        if (mscore == 15) {
            pontos = pontos + 1;

            ed.putInt("pontuacaoXFacil3", pontos);
            ed.apply();

            Toast.makeText(getBaseContext(),"New Star", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Only shows the interstitial when it has finished loading; otherwise it does nothing.
     */
    public void AcabouAds() {

        if (mInterstitialAd.isLoaded()) {

            mInterstitialAd.show();
        }
    }

    /**
     * Pauses the calling thread for 100 ms. An interrupt is only logged.
     */
    private void dorme() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancel then start on the same CountDownTimer restarts the countdown from its construction
     * length of 46 s; setting mTimeLeft keeps the stored value in step until the next tick.
     */
    private void ResetTempo() {


        mCountDownTimer.cancel();
        mTimeLeft = StartTempo;
        mCountDownTimer.start();
    }

    /**
     * Cancels without restarting; used once the quiz has ended.
     */
    private void StopTempo() {


        mCountDownTimer.cancel();

    }

    private void UpdateTempo() {
        String Tempo = getString(R.string.Tempo);

        // Example: 45000 ms gives 45; 9000 ms gives 9, shown as "09" by the format below.
        int secondes = (int) mTimeLeft / 1000 % 60;

        String timeLeftFormatted = String.format("%02d", secondes);

        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");


    }

    /**
     * Refreshes the score and question counter, then draws a question. Draws are independent, so a
     * question can repeat within a run.
     */
    public void RenovaPergunta() {
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);
        score.setText(Score + mscore);
        questao.setText(Question + questionIndex + "/15");
        updatePerguntaXFacil(random.nextInt(mPerguntaXFacilLenght));
    }

    /**
     * A stored "som" of 1, which is also the default, enables sound; any other value mutes it.
     */
    public void TocarSomCerto() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int som = prefs.getInt("som", 1);

        if (som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
            // Each play creates a new MediaPlayer, and this listener frees it once playback
            // completes.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    /**
     * Same as TocarSomCerto but plays the wrong-answer sound.
     */
    public void TocarSomErrado() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int som = prefs.getInt("som", 1);

        if (som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.errado);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot run against a destroyed activity.
        mCountDownTimer.cancel();
    }
}
