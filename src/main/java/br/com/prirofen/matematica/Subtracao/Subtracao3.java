/*
 * Runs a timed subtraction quiz of 15 multiple-choice questions picked at random from
 * PerguntaSubtracao, with a banner ad and an interstitial at the end. onCreate binds views, shows
 * question 1, starts a 46-second CountDownTimer and sets one listener per answer button. Every tap
 * or timeout moves n forward; RenovaPergunta loads the next question until n passes 15, when
 * potuacao records a star under "pontuacaoSub3" for a perfect score, gameOver shows the closing
 * dialog and StopTempo halts the timer. The listeners, timer and helpers share n, mscore, mAnswer
 * and mTimeLeft.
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

public class Subtracao3 extends AppCompatActivity {

    /**
     * Current question number, starting at 1; it grows by one per answer or timeout, and a value
     * above 15 means the round is over.
     */
    private int n;
    /**
     * Number of correct answers, bounded by 15 because only 15 answers are judged; potuacao
     * compares it with 15.
     */
    private int mscore;
    TextView tempo, pergunta, score, questao;
    /**
     * Correct choice text for the question on screen; a tap counts as right only when the button
     * text equals it exactly.
     */
    private String mAnswer;
    Button r1, r2, r3, r4;
    Random r;
    /**
     * Per-question time limit in milliseconds, passed to the timer once, so each restart counts
     * down from 46 s.
     */
    private static final long StartTempo = 46000;
    /**
     * Remaining milliseconds as last reported by onTick, read by UpdateTempo to build the label.
     */
    private long mTimeLeft = StartTempo;
    private CountDownTimer mCountDownTimer;

    private PerguntaSubtracao mPerguntaSubtracao = new PerguntaSubtracao();
    /**
     * Number of bank entries, the exclusive bound for random picks; an empty bank would make
     * Random.nextInt throw IllegalArgumentException.
     */
    private int mPerguntaSubtracaoLenght = mPerguntaSubtracao.mPerguntaSubtracao.length;

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    /**
     * Star count for this level, read and written by potuacao.
     */
    private int pontos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
        // Keeping the orientation fixed avoids recreation on rotation, which would discard the
        // round state kept in fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Views are bound before RenovaPergunta because it writes to the labels and all four
        // buttons.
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

        // Built before the listeners are attached, so ResetTempo and StopTempo always find this
        // field set when a tap arrives.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The raw millisecond text is replaced right away by UpdateTempo's formatted
                // label.
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // An unanswered question counts as used but scores nothing: e.g. a timeout on
                // question 15 takes n to 16 and ends the round; before that the timer restarts and
                // a new question appears.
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
                // Blocks the UI thread 100 ms, then restarts the countdown, so the next question
                // always gets the full 46 s.
                dorme();
                ResetTempo();
                // Only a match raises mscore and plays the success sound; n rises by one in either
                // branch.
                if (r1.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore++;
                    TocarSomCerto();
                    // With n at 16 the star is saved, the dialog opens and the countdown just
                    // restarted is cancelled; below that a new question loads.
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

        // Same handling as the first button, compared against this button's text.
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
     * Copies the question and its four choices, in bank order, onto the screen and stores the
     * correct choice in mAnswer for the listeners to compare.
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
     * Shows the interstitial if ready, writes the final score and opens a dialog that can only be
     * dismissed through its buttons.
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
                        // Play again finishes this activity and starts a fresh Subtracao3 with n =
                        // 1 and mscore = 0; the other button goes to MainActivity.
                        finish();
                        startActivity(new Intent(getApplicationContext(), Subtracao3.class));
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
     * Reads "pontuacaoSub3" from the "pre" preferences and adds one only if mscore is exactly 15;
     * e.g. 0 stored becomes 1 after a perfect round, and any lower score leaves it untouched.
     */
    private void potuacao() {
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoSub3", 0);
        SharedPreferences.Editor ed = prefs.edit();

        if (mscore == 15) {
            pontos += 1;
            ed.putInt("pontuacaoSub3", pontos);
            ed.apply();

            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }

    public void AcabouAds() {
        // Shows the interstitial only when its load has completed; otherwise nothing is shown.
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
     * Cancelling then starting reruns the countdown from the 46000 ms fixed at construction; the
     * assignment only refreshes mTimeLeft until the next tick.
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

        // The cast binds to mTimeLeft before the division, then seconds mod 60 are taken; e.g.
        // 30200 ms gives 30, shown as "30", and 4100 ms gives 4, shown as "04".
        int secondes = (int) mTimeLeft / 1000 % 60;

        String timeLeftFormatted = String.format("%02d", secondes);

        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");
    }

    /**
     * Updates the score and "n/15" labels, then shows a random bank entry; draws are independent,
     * so repeats can occur in one round.
     */
    public void RenovaPergunta() {

        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);

        score.setText(Score+mscore);
        questao.setText(Question + n + "/15");
        updatePerguntasoma(r.nextInt(mPerguntaSubtracaoLenght));
    }

    /**
     * Plays the success sound only when the "som" preference equals 1 (default 0); each player
     * frees itself when playback completes.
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
        // Cancelling here stops further ticks and onFinish calls after the activity is destroyed.
        super.onDestroy();
        mCountDownTimer.cancel();
    }
}
