/*
 * Runs a timed five-question multiple-choice quiz screen. Each question is drawn at random from
 * the PerguntaRaizMaster bank and shown on four answer buttons, and a single CountDownTimer gives
 * 81 seconds per question. A button click or a timeout advances the shared counter n, and a
 * correct click also adds to mscore. Once n passes 5, the code records a star in shared
 * preferences if all five answers were right, shows the end dialog and cancels the timer. The
 * timer is created before the button listeners, and every listener calls ResetTempo on it.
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

import br.com.prirofen.matematica.Classes.PerguntaRaizMaster;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class RaizMaster extends AppCompatActivity {

    /**
     * Time allowed per question in milliseconds (81 s); the timer restarts from this value after
     * every answer or timeout.
     */
    private static final long StartTempo = 81000;
    /**
     * Milliseconds left on the current question, refreshed on each tick and read by UpdateTempo to
     * build the label.
     */
    private long mTimeLeft = StartTempo;
    Random r;
    Button r1;
    Button r2;
    Button r3;
    Button r4;
    TextView tempo;
    TextView pergunta;
    TextView score;
    TextView questao;
    /**
     * Stars stored for this level, loaded from preferences only inside potuacao.
     */
    private int pontos;
    private CountDownTimer mCountDownTimer;
    private AdView mAdView;
    private PerguntaRaizMaster mPerguntaRaizMaster = new PerguntaRaizMaster();
    private InterstitialAd mInterstitialAd;
    /**
     * Text of the correct choice for the question on screen; handlers compare the clicked button's
     * text to it by exact string equality.
     */
    private String mAnswer;
    /**
     * Correct answers in this run; it starts at 0 in each new activity instance.
     */
    private int mscore;
    /**
     * Size of the static question bank, used as the exclusive bound for the random index; it must
     * be positive or Random.nextInt throws.
     */
    private int mPerguntaRaizMasterLenght = PerguntaRaizMaster.mPerguntaRaizMaster.length;


    /**
     * Number of the question on screen, starting at 1. It rises once per answer or timeout, and a
     * value above 5 means the run is over.
     */
    int n = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao_master);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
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

        String Question = this.getString(R.string.questions);
        String Score = this.getString(R.string.pontuacao);
        score.setText(Score+mscore);
        questao.setText(Question+n+"/5");


        // n is still 1 here, so the first question is filled in before the timer starts.
        if (n == 1) {
            RenovaPergunta();
        }
        if (n > 5) {
            potuacao();
            gameOver();
        }

        // Ticks every 1000 ms starting from 81000 ms. onTick keeps mTimeLeft in step and redraws
        // the label through UpdateTempo.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // A timeout counts like a wrong answer: the question is used up without adding to
                // mscore, and no sound is played.
                n++;
                if (n > 5) {

                    potuacao();
                    gameOver();
                    StopTempo();
                } else {
                    // The timer restarts before the next question is shown, so the new question
                    // gets the full 81 seconds.
                    ResetTempo();
                    RenovaPergunta();
                }
            }
        }.start();

        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler first pauses 100 ms and restarts the timer, then scores the click;
                // the other three buttons repeat this logic for their own text.
                dorme();
                ResetTempo();
                if (r1.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore++;
                    TocarSomCerto();
                    // potuacao runs before gameOver, so a star is saved before the dialog appears.
                    // StopTempo then cancels the timer that ResetTempo just restarted, so onFinish
                    // cannot fire after the game ends.
                    if (n > 5) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {RenovaPergunta();}
                } else {
                    n++;
                    TocarSomErrado();
                    if (n > 5) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {RenovaPergunta();}
                }
            }
        });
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
                    } else {RenovaPergunta();}
                } else {
                    n++;
                    TocarSomErrado();
                    if (n > 5) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {RenovaPergunta();}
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
                    } else {RenovaPergunta();}
                } else {
                    TocarSomErrado();
                    n++;
                    if (n > 5) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {RenovaPergunta();}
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
                    } else {RenovaPergunta();}
                } else {
                    n++;
                    TocarSomErrado();
                    if (n > 5) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {RenovaPergunta();}
                }
            }
        });
    }
    /**
     * Fills the question text, the four buttons and mAnswer from one index of the bank. The
     * correct button is later found only by matching its text to mAnswer.
     */
    private void updatePerguntaRaizMaster(int num) {
        pergunta.setText(mPerguntaRaizMaster.getPerguntaRaizMaster(num));
        r1.setText(mPerguntaRaizMaster.getChoice1RaizMaster(num));
        r2.setText(mPerguntaRaizMaster.getChoice2RaizMaster(num));
        r3.setText(mPerguntaRaizMaster.getChoice3RaizMaster(num));
        r4.setText(mPerguntaRaizMaster.getChoice4RaizMaster(num));
        mAnswer = mPerguntaRaizMaster.getCorretasRaizMaster(num);
    }

    /**
     * Shows the interstitial if one has loaded, writes the final score, and opens a non-cancelable
     * dialog, so the player must pick one of its two buttons.
     */
    private void gameOver() {
        AcabouAds();

        String acabou = this.getString(R.string.jogoacabou1);
        String jogardenovo = this.getString(R.string.jogardenovo);
        String sair = this.getString(R.string.sair);
        String spontos = this.getString(R.string.spontos);

        score.setText(spontos+mscore);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setMessage(acabou + mscore).setCancelable(false)
                .setPositiveButton(jogardenovo, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                        // Finishing and starting a new RaizMaster gives a fresh instance, so n
                        // returns to 1 and mscore returns to 0.
                        startActivity(new Intent(getApplicationContext(), RaizMaster.class));
                    }
                })
                .setNegativeButton(sair, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Adds a star only for a perfect run: with mscore 5 and a stored 2, pontuacaoRaizMaster
     * becomes 3. Any lower score leaves the stored value unchanged and shows no toast.
     */
    private void potuacao() {

        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoRaizMaster", 0);

        SharedPreferences.Editor ed = prefs.edit();
        if (mscore == 5) {
            pontos++;
            ed.putInt("pontuacaoRaizMaster", pontos);
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }

    }
    public void AcabouAds() {
        // The ad is shown only if loading has finished; otherwise the game ends without it.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void dorme() {
        try {
            // Click handlers run on the main thread, so this sleep holds the UI for 100 ms before
            // the click is processed.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void ResetTempo() {
        // CountDownTimer.start reuses the duration given at construction (81000 ms), so cancel
        // followed by start gives a full new period. mTimeLeft is reset to match until the next
        // tick.
        mCountDownTimer.cancel();
        mTimeLeft = StartTempo;
        mCountDownTimer.start();
    }

    private void StopTempo() {
        mCountDownTimer.cancel();
    }

    /**
     * Whole seconds with no minute split. For example, at 81000 ms this shows "(81)", and at
     * 59000 ms it shows "(59)".
     */
    private void UpdateTempo() {
        String Tempo = getString(R.string.Tempo);
        int secondes = (int) mTimeLeft / 1000;
        // %02d pads a single digit with a zero, so 5000 ms shows as (05).
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");
    }

    public void RenovaPergunta() {
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);
        score.setText(Score + mscore);
        questao.setText(Question + n + "/5");
        // The index is drawn independently each time, so a question can repeat within one run.
        updatePerguntaRaizMaster(r.nextInt(mPerguntaRaizMasterLenght));
    }

    public void TocarSomCerto() {
        // Sound plays only when the stored "som" value is 1, which is also the default when the
        // key is absent. Each call creates its own player, and that player is released when
        // playback completes.
        if (getSharedPreferences("pre", Context.MODE_PRIVATE).getInt("som", 1) == 1) {
            MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.certo);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }
    }

    public void TocarSomErrado() {
        if (getSharedPreferences("pre", Context.MODE_PRIVATE).getInt("som", 1) == 1) {
            MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.errado);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onTick and onFinish from touching views or opening dialogs after
        // the activity is destroyed.
        mCountDownTimer.cancel();
    }
}
