/*
 * Runs a five-question timed quiz. Each question is drawn at random from the
 * PerguntaSistemasMaster bank and shown with four choices, and it ends when a choice button is
 * pressed or the countdown runs out. questionNumber and mscore are shared by the timer callbacks
 * and the four button listeners. Every answer or timeout advances questionNumber, and once it
 * passes 5 the round ends. At that point a star is saved if all five answers were right, an
 * interstitial is shown if one has loaded, the timer is cancelled, and a dialog offers to replay
 * or to leave. Right and wrong sounds play only while the "som" preference is 1.
 */
package br.com.prirofen.matematica.Sistemas;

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

import br.com.prirofen.matematica.Classes.PerguntaSistemasMaster;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class SistemasMaster extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Per-question time in milliseconds: 100000 ms is 100 seconds.
     */
    private static final long StartTempo = 100000;
    private int mscore;
    /**
     * Text of the correct choice for the question on screen, compared against the pressed button's
     * text.
     */
    private String mAnswer;
    private long mTimeLeft = StartTempo;
    Random random;

    private CountDownTimer mCountDownTimer;

    TextView tempo;
    TextView pergunta;
    TextView score;
    TextView questao;
    Button r1;
    Button r2;
    Button r3;
    Button r4;
    private int pontos;

    private PerguntaSistemasMaster mPerguntaSistemasMaster = new PerguntaSistemasMaster();

    /**
     * Size of the static question array, the exclusive upper bound for the random index.
     */
    private int mPerguntaSistemasMasterLenght = PerguntaSistemasMaster.mPerguntaSistemasMaster.length;

    /**
     * 1-based position of the current question, shown as "n/5"; a value of 6 means the round is
     * over.
     */
    int questionNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sistemas_master);
        // Locks the screen to its current orientation, so turning the device does not recreate the
        // activity; the round's fields are not saved in the Bundle.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
//admob IDs
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial starts loading now and is shown at game end only if it finished loading
        // by then.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
//Random Questions
        random = new Random();

        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);

        tempo = findViewById(R.id.tempo);
        pergunta = findViewById(R.id.pergunta);
        score = findViewById(R.id.score);
        questao = findViewById(R.id.questao);

//Define Score to 0
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);
        score.setText(Score + mscore);
        // With questionNumber 1 this shows the question label followed by "1/5".
        questao.setText(Question + questionNumber + "/5");
//Update Questions if QuestionNumber = 1
        if (questionNumber == 1){
            RenovaPergunta();
        }
//if QuestionNumber > 5 Game Over
        if (questionNumber > 5) {
            potuacao();
            gameOver();
        }
//Count Tempo Down
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time for UpdateTempo, which formats it into seconds.
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // A timeout counts as a wrong answer: the question advances and mscore is
                // unchanged.
                questionNumber = questionNumber + 1;
                // After the fifth question questionNumber becomes 6, which ends the round instead
                // of loading another question.
                if (questionNumber > 5) {
                    potuacao();
                    gameOver();
                    StopTempo();
                } else {
                    // Restarts the full countdown before showing the next question.
                    ResetTempo();
                    RenovaPergunta();
                }

            }

        }.start();

//Button 1 - 4 Answers
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses 100 ms, then restarts the countdown so the next question gets its full
                // time.
                dorme();
                ResetTempo();
                // Answers are matched by the visible button text with string equality, so any
                // button whose text equals mAnswer counts as correct.
                if (r1.getText().toString().equals(mAnswer)) {
                    questionNumber = questionNumber + 1;
                    // Only correct answers score, so mscore ranges from 0 to 5 in a round.
                    mscore = mscore + 1;
                    TocarSomCerto();
                    // Same end-of-round sequence as the timer: save the star first, then show the
                    // dialog, then stop the countdown.
                    if (questionNumber > 5) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                } else {
                    questionNumber = questionNumber + 1;
                    TocarSomErrado();
                    if (questionNumber > 5) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                }

            }
        });
        // Second choice, handled exactly like r1.
        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dorme();
                ResetTempo();
                if (r2.getText().toString().equals(mAnswer)) {
                    questionNumber = questionNumber + 1;
                    mscore = mscore + 1;
                    TocarSomCerto();
                    if (questionNumber > 5) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                } else {
                    questionNumber = questionNumber + 1;
                    TocarSomErrado();
                    if (questionNumber > 5) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                }

            }
        });
        // Third choice, same flow as r1; the sound plays before the counter advances, which
        // changes nothing visible.
        r3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dorme();
                ResetTempo();
                if (r3.getText().toString().equals(mAnswer)) {
                    questionNumber = questionNumber + 1;
                    mscore = mscore + 1;
                    TocarSomCerto();
                    if (questionNumber > 5) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                } else {
                    TocarSomErrado();
                    questionNumber = questionNumber + 1;
                    if (questionNumber > 5) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                }
            }
        });
        // Fourth choice, same flow as r1.
        r4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dorme();
                ResetTempo();
                if (r4.getText().toString().equals(mAnswer)) {
                    questionNumber = questionNumber + 1;
                    mscore = mscore + 1;
                    TocarSomCerto();
                    if (questionNumber > 5) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                } else {
                    questionNumber = questionNumber + 1;
                    TocarSomErrado();
                    if (questionNumber > 5) {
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
     * Fills the question, the four choices and mAnswer from bank entry num; num must be in
     * 0..length-1, which RenovaPergunta guarantees.
     */
    private void updatePerguntaSistemasMaster(int num) {
        pergunta.setText(mPerguntaSistemasMaster.getPerguntaSistemasMaster(num));

        r1.setText(mPerguntaSistemasMaster.getChoice1SistemasMaster(num));
        r2.setText(mPerguntaSistemasMaster.getChoice2SistemasMaster(num));
        r3.setText(mPerguntaSistemasMaster.getChoice3SistemasMaster(num));
        r4.setText(mPerguntaSistemasMaster.getChoice4SistemasMaster(num));
        mAnswer = mPerguntaSistemasMaster.getCorretasSistemasMaster(num);
    }

    /**
     * Ends the round: it tries the interstitial, shows the final score, and opens a dialog that
     * the player must answer.
     */
    private void gameOver() {

        AcabouAds();
//Mostrar Dialog de Finalização do Jogo
        String acabou = getString(R.string.jogoacabou1);
        String jogardenovo = getString(R.string.jogardenovo);
        String sair = getString(R.string.sair);
        String spontos = getString(R.string.spontos);

        score.setText(spontos + mscore);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Not cancelable, so Back or an outside touch cannot dismiss it; one of the two buttons
        // must be chosen.
        alertDialogBuilder.setMessage(acabou + mscore)
                .setCancelable(false)
                .setPositiveButton(jogardenovo,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Closes this instance and starts a new one, which begins again at
                                // question 1 with score 0 and a full timer.
                                finish();
                                startActivity(new Intent(getApplicationContext(), SistemasMaster.class));
                            }
                        })
                .setNegativeButton(sair, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaves the quiz for MainActivity.
                        finish();
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Only a perfect 5/5 round adds one to the stored master count, and each perfect round adds
     * another, with no cap here. SistemasDificuldade lights one more star at counts 1, 2 and 3.
     * apply() saves in the background.
     */
    private void potuacao() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoSistemasMaster", 0);
        SharedPreferences.Editor ed = prefs.edit();

        if (mscore == 5) {
            pontos = pontos + 1;
            ed.putInt("pontuacaoSistemasMaster", pontos);
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows the interstitial only if it has loaded; otherwise nothing is shown.
     */
    public void AcabouAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    /**
     * Blocks the calling thread for 100 ms, which is the UI thread when called from the click
     * listeners; an interrupt only prints its trace.
     */
    private void dorme() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * CountDownTimer.start() always restarts from the duration given at construction (100000 ms);
     * resetting mTimeLeft makes the field match until the next tick.
     */
    private void ResetTempo() {
        mCountDownTimer.cancel();
        mTimeLeft = StartTempo;
        mCountDownTimer.start();
    }

    /**
     * Cancelling at game end keeps onFinish from advancing questionNumber past the finished round.
     */
    private void StopTempo() {
        mCountDownTimer.cancel();
    }

    private void UpdateTempo() {
        String Tempo = getString(R.string.Tempo);

        // Converts milliseconds to whole seconds and right-aligns them in three places: 73450 ms
        // gives 73 and the label shows "( 73)".
        int secondes = (int) mTimeLeft / 1000;
        String timeLeftFormatted = String.format("%3d", secondes);
        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");
    }

    /**
     * Refreshes the score and "n/5" labels, then loads a random question; each draw is
     * independent, so a question can repeat within a round.
     */
    public void RenovaPergunta() {
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);
//Definir string Score
        score.setText(Score + mscore);
        questao.setText(Question + questionNumber + "/5");
//Aleatorio de Perguntas
        updatePerguntaSistemasMaster(random.nextInt(mPerguntaSistemasMasterLenght));
    }
//Som
    public void TocarSomCerto() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int som = prefs.getInt("som", 1);
        if(som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }
    /**
     * Same as TocarSomCerto, but plays the wrong-answer sound.
     */
    public void TocarSomErrado() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int som = prefs.getInt("som", 1);
        if(som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.errado);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its callbacks do not fire after the activity is destroyed.
        mCountDownTimer.cancel();
    }
}
