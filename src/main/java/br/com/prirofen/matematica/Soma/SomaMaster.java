/*
 * Runs a timed five-question quiz drawn from the PerguntaMaster bank, with 61 seconds per
 * question. onCreate sets up views, ads, the countdown and four answer buttons, then loads the
 * first question. Every click or timeout increments the shared counter n, raises mscore for a
 * correct pick, restarts the countdown and shows a random question, until n exceeds 5. Then
 * potuacao stores a star in SharedPreferences for a perfect round, and gameOver shows an
 * interstitial ad and a replay-or-exit dialog. onDestroy cancels the countdown so its callbacks
 * stop with the activity.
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

import br.com.prirofen.matematica.Classes.PerguntaMaster;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class SomaMaster extends AppCompatActivity {

    Button r1, r2, r3, r4;
    private CountDownTimer mCountDownTimer;
    /**
     * 61000 ms per question. The first tick, just under 61000, shows "00" in UpdateTempo because
     * 60 % 60 is 0, and the next tick shows 59.
     */
    private static final long StartTempo = 61000;
    /**
     * Remaining milliseconds, updated by every tick and read by UpdateTempo for the label.
     */
    private long mTimeLeft = StartTempo;
    private PerguntaMaster mPerguntaMaster = new PerguntaMaster();
    /**
     * Size of the question bank, used as the exclusive bound for random picks.
     */
    private int mPerguntaMasterLenght = PerguntaMaster.mPerguntaMaster.length;
    Random r;
    TextView pergunta, score, tempo, questao;
    private String mAnswer;
    private InterstitialAd mInterstitialAd;
    /**
     * One-based question number; it exceeds 5 only once the fifth question is answered or timed
     * out, which ends the game.
     */
    int n = 1;
    /**
     * Correct answers this round; exactly 5 earns a star in potuacao.
     */
    private int mscore;
    private AdView mAdView;
    private int pontos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao_master);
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
        // Progress label such as "1/5", kept in step with RenovaPergunta.
        questao.setText(Question + n + "/5");
        // Game
        if (n == 1) {
            RenovaPergunta();
        }
        if (n > 5) {
            potuacao();
            gameOver();
        }

        // The countdown is created with the full time and a one-second interval; ResetTempo's
        // cancel and start calls restart it from that length.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // A timeout advances n without scoring or sound, so it counts as a missed
                // question.
                n++;


                if (n > 5) {
                    potuacao();
                    gameOver();
                    StopTempo();
                } else {
                    // Restarting here is what gives the next question its own countdown; without
                    // it the finished timer would stay idle until a button is clicked.
                    ResetTempo();
                    RenovaPergunta();
                }

            }
        }.start();


        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dorme blocks the UI thread for 100 ms before the click is processed.
                dorme();
                // The timer restarts before judging, so the next question starts with full time;
                // on the last answer StopTempo cancels it again.
                ResetTempo();
                // Correctness is an exact match between the button text and mAnswer.
                if (r1.getText().toString().equals(mAnswer)) {

                    // Incrementing before the check means answering question 5 gives n 6, which
                    // ends the game.
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if (n > 5) {
                        // The star is recorded and its toast shown before the end dialog opens.
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }

                } else {
                    n++;
                    TocarSomErrado();
                    if (n > 5) {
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
            public void onClick(View v) {
                dorme();

                ResetTempo();
                if (r2.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if (n > 5) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }

                } else {
                    n++;
                    TocarSomErrado();
                    if (n > 5) {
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
                    if (n > 5) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                } else {
                    TocarSomErrado();
                    n++;
                    if (n > 5) {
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
                    if (n > 5) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                } else {
                    n++;
                    TocarSomErrado();
                    if (n > 5) {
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
     * Writes question index num into the label and buttons and stores its correct text in mAnswer
     * for the click handlers.
     */
    private void updatePerguntaMaster(final int num) {

        pergunta.setText(mPerguntaMaster.getPerguntaMaster(num));
        r1.setText(mPerguntaMaster.getChoice1Master(num));
        r2.setText(mPerguntaMaster.getChoice2Master(num));
        r3.setText(mPerguntaMaster.getChoice3Master(num));
        r4.setText(mPerguntaMaster.getChoice4Master(num));
        mAnswer = mPerguntaMaster.getCorretaMaster(num);

    }

    /**
     * Shows the interstitial, then a non-cancelable dialog, so the round ends only through replay
     * or exit.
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
                // Finishing first keeps the old round off the back stack; the new instance starts
                // from n 1 and mscore 0.
                finish();
                startActivity(new Intent(getApplicationContext(), SomaMaster.class));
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
     * Increments the stored star count only for a perfect round: with mscore 5, a stored 0 becomes
     * 1, and any other score writes nothing.
     */
    private void potuacao() {

        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoMaster", 0);

        SharedPreferences.Editor ed;
        ed = prefs.edit();

        if (mscore == 5) {
            pontos++;
            ed.putInt("pontuacaoMaster", pontos);
            // apply saves asynchronously without blocking the UI thread.
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A not-yet-loaded ad is skipped and the dialog still appears.
     */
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
        // The cast applies to mTimeLeft, then integer division: 30500 ms gives 30, and 4200 ms
        // gives 4, shown as "04".
        int secondes = (int) mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");
    }

    /**
     * Updates the score and the "n/5" label, then picks a uniformly random question, so repeats
     * within a round are possible.
     */
    public void RenovaPergunta() {
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);

        score.setText(Score + mscore);
        questao.setText(Question + n + "/5");
        // nextInt throws when the bank is empty, because its bound must be positive.
        updatePerguntaMaster(r.nextInt(mPerguntaMasterLenght));
    }

    public void TocarSomCerto() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        // Sound plays only when "som" is stored as 1; with no stored value, the default of 0 keeps
        // sound off.
        int Som = prefs.getInt("som", 0);
        if (Som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
            // The player releases itself after the clip, so overlapping answers each get their own
            // player.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }

    }

    public void TocarSomErrado() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int Som = prefs.getInt("som", 0);
        if (Som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.errado);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick or finish touches views after destruction.
        mCountDownTimer.cancel();
    }
}
