/*
 * Runs a timed quiz of 15 multiple-choice questions picked at random from Perguntasoma, each with
 * its own countdown. RenovaPergunta puts a question on screen and keeps its correct text in
 * mAnswer; the four button listeners check the pressed label against it, advance n, raise mscore
 * on a right answer and load the next question or end the round. A countdown reaching zero counts
 * as a miss and advances the same way. A perfect round adds a star under the preference key
 * "pontuacao2", then gameOver offers to replay this screen or go back to MainActivity.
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

import br.com.prirofen.matematica.Classes.Perguntasoma;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Soma2 extends AppCompatActivity {

    TextView pergunta;
    Button r1;
    Button r2;
    Button r3;
    Button r4;
    TextView score;
    TextView questao;
    private int mscore;
    TextView tempo;
    /**
     * Time limit for each question in milliseconds, 46 seconds.
     */
    private static final long StartTempo = 46000;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining milliseconds of the running countdown, used only for the time label.
     */
    private long mTimeLeft = StartTempo;
    private int pontos;

    private Perguntasoma mPerguntasoma = new Perguntasoma();
    /**
     * Question count, read once at construction and used as the exclusive bound of the random
     * index.
     */
    private int mPerguntasomaLenght = mPerguntasoma.mPerguntasoma.length;
    /**
     * Correct choice text for the question on screen, matched by string equality with a button
     * label.
     */
    private String mAnswer;

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    Random r;
    /**
     * Question number starting at 1; the round ends when it goes past 15.
     */
    private int n;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Loaded early so the interstitial can be ready by the end of the round.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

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

        // First question is shown before the timer is built; RenovaPergunta does not use the
        // timer.
        RenovaPergunta();
        if (n > 15) {
            potuacao();
            gameOver();
        }

        // The constructor fixes the 46000 ms duration; every start() after a cancel counts again
        // from that same value.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                // Immediately replaced by the formatted seconds that UpdateTempo writes.
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();

            }

            @Override
            public void onFinish() {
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
                // Blocks the main thread for 100 ms before handling the press.
                dorme();
                // Restarting before the check gives the next question a full limit; when the round
                // ends, StopTempo cancels this restart so onFinish cannot fire over the dialog.
                ResetTempo();
                // A match raises mscore; a miss only advances n, so mscore equals the number of
                // right answers, up to 15.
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
        // Same flow as r1, checking r2's label.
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
        // Same flow as r1, checking r3's label.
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
        // Same flow as r1, checking r4's label.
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
     * Shows entry num's question and four choices and records its correct answer for the button
     * listeners.
     */
    private void updatePerguntasoma(int num) {

        pergunta.setText(mPerguntasoma.getPerguntasoma(num));
        r1.setText(mPerguntasoma.getChoice1(num));
        r2.setText(mPerguntasoma.getChoice2(num));
        r3.setText(mPerguntasoma.getChoice3(num));
        r4.setText(mPerguntasoma.getChoice4(num));

        mAnswer = (mPerguntasoma.getCorretasoma(num));


    }


    /**
     * Shows the interstitial only if loaded, puts the final score in the score label and opens a
     * non-cancelable dialog. Replay finishes this screen and starts a new Soma2, so n and mscore
     * start again; exit finishes it and opens MainActivity.
     */
    private void gameOver() {
        AcabouAds();
        final String acabou = getString(R.string.jogoacabou1);
        final String jogardenovo = getString(R.string.jogardenovo);
        final String sair = getString(R.string.sair);
        final String spontos = getString(R.string.spontos);
        score.setText(spontos + (mscore));

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(acabou + (mscore))
                .setCancelable(false)
                .setPositiveButton(jogardenovo, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                        startActivity(new Intent(getApplicationContext(), Soma2.class));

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
     * Counts perfect rounds under "pontuacao2" in preferences "pre": only when mscore is 15 is the
     * stored value (0 if absent) raised by one and saved with apply(), so 0 becomes 1.
     */
    private void potuacao() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt("pontuacao2", 0);

        SharedPreferences.Editor ed = prefs.edit();
        if (mscore == 15) {
            pontos++;
            ed.putInt("pontuacao2", (pontos));
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }

    public void AcabouAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * 100 ms sleep; if interrupted the stack trace is printed and handling continues.
     */
    private void dorme() {
        try {

            Thread.sleep(100);
        } catch (InterruptedException e) {

            e.printStackTrace();
        }
    }

    /**
     * Cancel-then-start restarts the full countdown; the mTimeLeft assignment only affects the
     * label until the next tick.
     */
    private void ResetTempo() {
        mCountDownTimer.cancel();
        mTimeLeft = StartTempo;
        mCountDownTimer.start();
    }

    /**
     * Cancels the countdown so no further ticks or onFinish call arrive.
     */
    private void StopTempo() {
        mCountDownTimer.cancel();

    }

    /**
     * Whole seconds for the label: 30999 ms gives 30, shown as "(30)", and 4000 ms gives "(04)".
     * The cast binds to mTimeLeft before dividing, and % 60 keeps the value below 60.
     */
    private void UpdateTempo() {
        final String Tempo = getString(R.string.Tempo);
        int secondes = (int) mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");
    }

    /**
     * Refreshes the score and "n/15" labels, then shows a randomly chosen entry; picks are
     * independent, so repeats are possible.
     */
    public void RenovaPergunta() {
        final String Question = getString(R.string.questions);
        final String Score = getString(R.string.pontuacao);

        score.setText((Score) + (mscore));
        questao.setText((Question) + n + "/15");

        updatePerguntasoma(r.nextInt(mPerguntasomaLenght));
    }

    public void TocarSomCerto() {
        // Sound is on while "som" is 1, which is also the default when unset.
        boolean som = getSharedPreferences("pre", MODE_PRIVATE).getInt("som", 1) == 1;
        if (som) {
            MediaPlayer s = MediaPlayer.create(this, R.raw.certo);
            // Frees the player after its sound completes.
            s.setOnCompletionListener(MediaPlayer::release);
            s.start();
        }

    }

    public void TocarSomErrado() {
        boolean som = getSharedPreferences("pre", MODE_PRIVATE).getInt("som", 1) == 1;
        if (som) {
            MediaPlayer s = MediaPlayer.create(this, R.raw.errado);
            s.setOnCompletionListener(MediaPlayer::release);
            s.start();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot run after the screen is destroyed.
        mCountDownTimer.cancel();
    }
}
