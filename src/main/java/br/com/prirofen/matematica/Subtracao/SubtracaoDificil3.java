/*
 * Runs one timed round of fifteen subtraction questions drawn at random from
 * PerguntaSubtracaoDificil, with four answer buttons, a score line and a countdown for each
 * question. Each answer click or timer expiry moves questionNumber forward. Once it passes 15,
 * potuacao may award a star, gameOver shows the result dialog and the timer is cancelled.
 * RenovaPergunta refreshes the counters and loads the next question, and
 * updatePerguntaSubtracaoDificil stores the correct choice in mAnswer, which every button handler
 * compares against. The single CountDownTimer is built in onCreate and reused by ResetTempo and
 * StopTempo, so it must exist before any click is handled.
 */
package br.com.prirofen.matematica.Subtracao;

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

import br.com.prirofen.matematica.Classes.PerguntaSubtracaoDificil;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class SubtracaoDificil3 extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;

    /**
     * Countdown length for each question in milliseconds; the first tick reports just under 46000,
     * which UpdateTempo shows as 45 seconds.
     */
    private static final long StartTempo = 46000;
    TextView score, tempo, pergunta, questao;
    Random random;
    /**
     * mscore counts correct answers in the current round; pontos holds the star count read from
     * preferences in potuacao.
     */
    private int mscore, pontos;
    /**
     * Latest remaining time reported by the timer, used only to build the displayed seconds.
     */
    private long mTimeLeft = StartTempo;
    /**
     * Text of the correct choice for the question on screen, compared with button labels by exact
     * string equality.
     */
    private String mAnswer;
    private PerguntaSubtracaoDificil mPerguntaSubtracaoDificil = new PerguntaSubtracaoDificil();
    /**
     * Exclusive upper bound for the random question index, taken from the length of the static
     * question array.
     */
    private int mPerguntaSubtracaoDificilLenght = PerguntaSubtracaoDificil.mPerguntaSubtracaoDificil.length;
    private CountDownTimer mCountDownTimer;
    /**
     * One-based number of the question being shown; it reaches 16 when the round ends.
     */
    private int questionNumber;

    private com.google.android.gms.ads.AdView mAdView;
    Button answerButton1, answerButton2, answerButton3, answerButton4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);

        // Locking the current orientation stops a rotation from recreating the activity, which
        // would run onCreate again and start a new round.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial is requested at start so AcabouAds can show it at the end of the round;
        // if loading has not finished by then, nothing is shown.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        random = new Random();
        // The round starts at question 1, which RenovaPergunta displays as 1/15.
        questionNumber = 1;

        this.answerButton1 = findViewById(R.id.r1);
        this.answerButton2 = findViewById(R.id.r2);
        this.answerButton3 = findViewById(R.id.r3);
        this.answerButton4 = findViewById(R.id.r4);
        tempo = findViewById(R.id.tempo);
        pergunta = findViewById(R.id.pergunta);
        score = findViewById(R.id.score);
        questao = findViewById(R.id.questao);
        // The first question is on screen before the countdown begins.
        RenovaPergunta();
        if (questionNumber > 15) {
            potuacao();
            gameOver();
        }

        // The total duration is fixed here at 46000 ms. Later restarts through ResetTempo reuse
        // that same duration, and assigning mTimeLeft there only changes what is shown until the
        // next tick.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The raw millisecond text is immediately replaced by UpdateTempo with the label
                // and two-digit seconds.
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // Running out of time counts as an unanswered question: the number advances but
                // mscore does not.
                questionNumber++;
                if (questionNumber > 15) {
                    potuacao();
                    gameOver();
                    StopTempo();
                } else {
                    // The countdown restarts for the next question; after the last question the
                    // timer is cancelled instead, so no further expiry fires.
                    ResetTempo();
                    RenovaPergunta();
                }
            }
        }.start();

        answerButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The UI thread pauses for 100 ms before the answer is handled; all four handlers
                // follow this same sequence.
                dorme();
                // The timer restarts before the answer is judged so the next question gets the
                // full time; when the round is over, StopTempo cancels it right after.
                ResetTempo();
                // The button label must equal mAnswer exactly: if mAnswer is "12", only a button
                // showing exactly "12" scores.
                if (answerButton1.getText().toString().equals(mAnswer)) {
                    // Both branches advance the question, but only a match adds to mscore, so
                    // after question 15 mscore lies between 0 and 15.
                    questionNumber++;
                    mscore++;
                    TocarSomCerto();
                    // questionNumber above 15 means question 15 was just answered, so the star is
                    // settled before the dialog appears and the timer is cancelled last.
                    if (questionNumber > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                } else {
                    TocarSomErrado();
                    questionNumber++;
                    if (questionNumber > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                }
            }
        });

        // Same flow as the first button; only the button whose label is compared differs.
        answerButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();
                if (answerButton2.getText().toString().equals(mAnswer)) {
                    questionNumber++;
                    mscore++;
                    TocarSomCerto();
                    if (questionNumber > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                } else {
                    questionNumber++;
                    TocarSomErrado();
                    if (questionNumber > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                }
            }
        });

        answerButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();
                if (answerButton3.getText().toString().equals(mAnswer)) {
                    questionNumber++;
                    mscore++;
                    TocarSomCerto();
                    if (questionNumber > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                } else {
                    questionNumber++;
                    TocarSomErrado();
                    if (questionNumber > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                }
            }
        });

        answerButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();
                if (answerButton4.getText().toString().equals(mAnswer)) {
                    questionNumber++;
                    mscore++;
                    TocarSomCerto();
                    if (questionNumber > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                } else {
                    questionNumber++;
                    TocarSomErrado();
                    if (questionNumber > 15) {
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
     * Fills the question and the four choices for index num and records the correct one; num must
     * lie between 0 and mPerguntaSubtracaoDificilLenght - 1.
     */
    private void updatePerguntaSubtracaoDificil(int num) {

        pergunta.setText(mPerguntaSubtracaoDificil.getPerguntaSubtracaoDificil(num));
        answerButton1.setText(mPerguntaSubtracaoDificil.getChoice1SubtracaoDificil(num));
        answerButton2.setText(mPerguntaSubtracaoDificil.getChoice2SubtracaoDificil(num));
        answerButton3.setText(mPerguntaSubtracaoDificil.getChoice3SubtracaoDificil(num));
        answerButton4.setText(mPerguntaSubtracaoDificil.getChoice4SubtracaoDificil(num));

        mAnswer = mPerguntaSubtracaoDificil.getCorretaSubtracaoDificil(num);
    }

    /**
     * Ends the round by showing the interstitial if it is ready, writing the final score into the
     * score view, then opening a dialog that back or an outside tap cannot dismiss, so the player
     * must choose play again or exit.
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

                        // Play again starts a fresh instance of this activity, so score, question
                        // number and timer are all rebuilt in onCreate.
                        finish();
                        startActivity(new Intent(getApplicationContext(), SubtracaoDificil3.class));
                    }
                })
                .setNegativeButton(sair, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                        // Exit finishes this activity and opens the main menu.
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * A star is earned only for a perfect round, with mscore at 15 of 15; two perfect rounds leave
     * pontuacaoSubDificil3 at 2. Any lower score leaves preferences untouched.
     * SubtracaoDificuldade reads this key to draw stars and to unlock the master level.
     */
    private void potuacao() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoSubDificil3", 0);
        SharedPreferences.Editor ed = prefs.edit();
        if (mscore == 15) {
            pontos++;
            ed.putInt("pontuacaoSubDificil3", pontos);
            // apply writes the new count to disk asynchronously, without blocking this thread.
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }

    public void AcabouAds() {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void dorme() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancel followed by start runs the same timer again from its full duration rather than
     * resuming from mTimeLeft.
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
        // The cast applies to mTimeLeft before the division. For example, 45999 gives 45999 / 1000
        // = 45, then 45 % 60 = 45, shown as "45"; 8200 gives 8, shown as "08".
        int secondes = (int) mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");
    }

    /**
     * Refreshes the score and the n/15 progress, then loads a random question. Each index is drawn
     * independently, so a question can appear more than once in a round.
     */
    public void RenovaPergunta() {
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);
        score.setText(Score + mscore);
        questao.setText(Question + questionNumber + "/15");
        updatePerguntaSubtracaoDificil(random.nextInt(mPerguntaSubtracaoDificilLenght));
    }

    /**
     * Plays the right-answer sound only when the preference som equals 1; without that key, the
     * default 0 keeps it silent. Each call creates a new player that releases itself once playback
     * completes.
     */
    public void TocarSomCerto() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int som = prefs.getInt("som", 0);
        if (som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    /**
     * Same as TocarSomCerto, but with the wrong-answer sound.
     */
    public void TocarSomErrado() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int som = prefs.getInt("som", 0);
        if (som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.errado);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops pending ticks and onFinish from touching views or loading
        // questions after the activity is gone.
        mCountDownTimer.cancel();
    }
}
