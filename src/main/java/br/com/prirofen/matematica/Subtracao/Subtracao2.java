/*
 * Runs a timed subtraction quiz of 15 multiple-choice questions, each drawn at random from
 * PerguntaSubtracao, with a banner ad and an end-of-round interstitial. onCreate binds the views,
 * shows the first question, starts a 46-second CountDownTimer and attaches four answer listeners.
 * Each answer or timeout advances the counter n and either loads a new question through
 * RenovaPergunta or, once past 15, ends the round. Ending calls potuacao, which stores a star
 * under "pontuacaoSub2" only for a perfect round, then gameOver and StopTempo. The fields n,
 * mscore, mAnswer and mTimeLeft are shared by the listeners, the timer and the helpers.
 */
package br.com.prirofen.matematica.Subtracao;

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

import br.com.prirofen.matematica.Classes.PerguntaSubtracao;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Subtracao2 extends AppCompatActivity {

    /**
     * One-based number of the current question; it starts at 1 and each answer or timeout adds
     * one, so the round ends when it reaches 16.
     */
    private int n;
    /**
     * Correct answers in this round; it can never exceed 15 because at most 15 answers are judged,
     * and potuacao checks it for a perfect round.
     */
    private int mscore;
    TextView tempo, pergunta, score, questao;
    /**
     * Text of the correct choice for the question on screen, compared by exact string equality
     * with the tapped button's text.
     */
    private String mAnswer;
    Button r1, r2, r3, r4;
    Random r;
    /**
     * Time allowed per question in milliseconds; the timer is built with this value, so every
     * restart runs the full 46 s again.
     */
    private static final long StartTempo = 46000;
    /**
     * Milliseconds left on the current question as last reported by onTick; UpdateTempo formats it
     * for the label.
     */
    private long mTimeLeft = StartTempo;
    private CountDownTimer mCountDownTimer;

    private PerguntaSubtracao mPerguntaSubtracao = new PerguntaSubtracao();
    /**
     * Size of the question bank; RenovaPergunta picks indices in [0, this), so the bank must not
     * be empty or Random.nextInt throws IllegalArgumentException.
     */
    private int mPerguntaSubtracaoLenght = mPerguntaSubtracao.mPerguntaSubtracao.length;

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    /**
     * Stars stored for this level, loaded and updated by potuacao.
     */
    private int pontos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
        // Locks the current orientation so a rotation does not recreate the activity and lose the
        // round state held in fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Views must be bound before RenovaPergunta, which writes to score, questao, pergunta and
        // the four buttons.
        r = new Random();
        n = 1;
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);
        tempo = findViewById(R.id.tempo);
        pergunta = findViewById(R.id.pergunta);
        score = findViewById(R.id.score);
        questao = findViewById(R.id.questao);

        RenovaPergunta();

        if (n > 15) {
            potuacao();
            gameOver();
        }

        // The timer is created before the click listeners, which call ResetTempo and StopTempo on
        // this field, so it exists before any tap can reach them.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Both the raw value and UpdateTempo write the label; the formatted text from
                // UpdateTempo is the one left on screen.
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // A timeout uses up the question without a point. For example, timing out on
                // question 15 makes n 16, which ends the round with mscore unchanged; earlier
                // timeouts restart the timer and load a fresh question.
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

        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the UI thread 100 ms, then restarts the timer before judging, so the next
                // question gets a full 46 s.
                dorme();
                ResetTempo();
                // A match adds to mscore and plays the success sound; in both branches n advances
                // exactly once.
                if (r1.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore++;
                    TocarSomCerto();
                    // After the fifteenth answer n is 16: the score is saved, the dialog shown and
                    // the timer just restarted above is cancelled; otherwise the next question
                    // loads.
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

        // Same handling as the first button, judged on this button's text.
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
     * Fills the question and the four buttons from bank entry num and records its correct answer
     * in mAnswer; the buttons keep the bank's order, so the correct button's position comes from
     * the data.
     */
    private void updatePerguntasoma(int num) {
        pergunta.setText(mPerguntaSubtracao.getPerguntaSubtracao(num));
        r1.setText(mPerguntaSubtracao.getChoice1Subtracao(num));
        r2.setText(mPerguntaSubtracao.getChoice2Subtracao(num));
        r3.setText(mPerguntaSubtracao.getChoice3Subtracao(num));
        r4.setText(mPerguntaSubtracao.getChoice4Subtracao(num));
        mAnswer = mPerguntaSubtracao.getCorretaSubtracao(num);
    }

    /**
     * Shows the interstitial if loaded, writes the final score and opens a dialog that can only be
     * left through its two buttons.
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
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Play again finishes this activity and starts a new Subtracao2, which
                        // begins with n = 1 and mscore = 0; the other button returns to
                        // MainActivity.
                        finish();
                        startActivity(new Intent(getApplicationContext(), Subtracao2.class));
                    }
                })
                .setNegativeButton(sair, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Adds one star under "pontuacaoSub2" in the "pre" preferences only when all 15 answers were
     * right; e.g. a stored 2 becomes 3 after a perfect round, while 14 correct leaves it at 2.
     */
    private void potuacao() {
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoSub2", 0);
        SharedPreferences.Editor ed = prefs.edit();

        if (mscore == 15) {
            pontos += 1;
            ed.putInt("pontuacaoSub2", pontos);
            ed.apply();

            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }

    public void AcabouAds() {
        // Shows the interstitial only if it finished loading since onCreate; otherwise nothing is
        // shown.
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
     * cancel then start restarts the timer from the 46000 ms given at construction; assigning
     * mTimeLeft only resets the field until the next tick overwrites it.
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

        // The cast applies to mTimeLeft before dividing, then whole seconds mod 60 are kept; e.g.
        // 45999 ms gives 45, shown as "45", and 9500 ms gives 9, shown as "09".
        int secondes = (int) mTimeLeft / 1000 % 60;

        String timeLeftFormatted = String.format("%02d", secondes);

        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");
    }

    /**
     * Refreshes the score and "n/15" labels, then loads a random bank entry; picks are
     * independent, so a question may repeat within a round.
     */
    public void RenovaPergunta() {

        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);

        score.setText(Score+mscore);
        questao.setText(Question + n + "/15");
        updatePerguntasoma(r.nextInt(mPerguntaSubtracaoLenght));
    }

    /**
     * Plays the success sound only when the "som" preference is 1, which defaults to 0 and so
     * stays silent until set; each player releases itself when playback completes.
     */
    public void TocarSomCerto() {
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);

        int som = prefs.getInt("som", 0);

        if (som == 1) {

            MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    /**
     * Same as TocarSomCerto but with the error sound.
     */
    public void TocarSomErrado() {
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);

        int som = prefs.getInt("som", 0);

        if (som == 1) {

            MediaPlayer mp = MediaPlayer.create(this, R.raw.errado);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so onTick and onFinish stop firing once the activity is gone.
        super.onDestroy();
        mCountDownTimer.cancel();
    }
}
