/*
 * Runs a timed quiz round of fifteen root questions drawn at random from PerguntaRaiz, with the
 * question shown as text and four choices shown on buttons. One CountDownTimer of 51 seconds per
 * question drives the pace. A tap on any choice, or the timer running out, advances the counter n,
 * restarts the timer and loads a new random question. This repeats until n passes 15. The round
 * then ends: potuacao stores a star only for a perfect score, gameOver shows an ad and a
 * replay/exit dialog, and the timer is cancelled.
 */
package br.com.prirofen.matematica.Raiz;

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

import br.com.prirofen.matematica.Classes.PerguntaRaiz;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Raiz3 extends AppCompatActivity {

    private int pontos;
    /**
     * Milliseconds left for the current question; it starts at StartTempo and each tick overwrites
     * it so UpdateTempo can format it.
     */
    private long mTimeLeft = StartTempo;
    /**
     * Length of each question in milliseconds; the timer is built once with this length, so every
     * restart gives a full 51 seconds.
     */
    private static final long StartTempo = 51000;
    private CountDownTimer mCountDownTimer;
    private PerguntaRaiz mPerguntaRaiz = new PerguntaRaiz();
    /**
     * Read once when the activity object is built; RenovaPergunta draws question indices from 0 up
     * to this count minus one.
     */
    private int mPerguntaRaizLenght = mPerguntaRaiz.mPerguntaRaiz.length;
    Random r;
    /**
     * Text of the correct choice, compared by string equality with the tapped button's text.
     */
    private String mAnswer;
    TextView questao;
    TextView pergunta;
    Button r1;
    Button r2;
    Button r3;
    Button r4;
    TextView score;
    TextView tempo;
    /**
     * Count of correct answers in this round; it can reach at most 15 because n also rises on
     * every answer.
     */
    private int mscore;
    /**
     * 1-based number of the current question; a value above 15 means the round is over.
     */
    int n = 1;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);//Travar a orientação atual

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
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);
        score.setText(Score + mscore);
        questao.setText(Question + (n) + "/15");

        if (n == 1) {
            // Loads the first question before the timer starts, so the buttons and mAnswer are
            // filled when the player first sees them.
            RenovaPergunta();
        }

        if (n > 15) {
            potuacao();
            gameOver();
        }
        // Ticks once per second; the same timer object is reused through cancel and start for
        // every question.
        mCountDownTimer=new CountDownTimer(mTimeLeft,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // Running out of time uses up the question as a miss: n advances but mscore does
                // not.
                n++;
                if (n > 15) {
                    potuacao();
                    gameOver();
                    StopTempo();
                } else {
                    // Restarts the full countdown for the next question before filling it in.
                    ResetTempo();
                    RenovaPergunta();

                }
            }
        }.start();


        // Each of the four choice handlers pauses briefly, restarts the timer, then scores the
        // tap, and a wrong pick still advances n. For example, tapping any button on question 15
        // makes n 16, which ends the round.
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();

                // Button text must match getCorretasRaiz exactly for the answer to count as
                // correct.
                if (r1.getText().toString().equals(mAnswer)) {
                    n++;

                    mscore++;
                    TocarSomCerto();
                    if (n > 15) {
                        potuacao();
                        gameOver();
                        // Cancels the timer that ResetTempo just restarted, so onFinish cannot
                        // fire again behind the end-of-game dialog.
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
        // Same flow as r1, reading this button's text.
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
     * Fills the question and the four buttons from entry num and records its answer. num must be a
     * valid index into PerguntaRaiz's arrays.
     */
    private void updatePerguntaRaiz(int num) {
        pergunta.setText(mPerguntaRaiz.getPerguntaRaiz(num));
        r1.setText(mPerguntaRaiz.getChoice1Raiz(num));
        r2.setText(mPerguntaRaiz.getChoice2Raiz(num));
        r3.setText(mPerguntaRaiz.getChoice3Raiz(num));
        r4.setText(mPerguntaRaiz.getChoice4Raiz(num));
        mAnswer = mPerguntaRaiz.getCorretasRaiz(num);
    }
    /**
     * Shows the interstitial first, then replaces the score label with the final total. The dialog
     * cannot be cancelled, so the player must pick a button. Replay finishes this activity and
     * opens a new Raiz3, starting again at n = 1 with mscore = 0; exit opens MainActivity.
     */
    private void gameOver() {
        AcabouAds();
        String acabou =getString(R.string.jogoacabou1);
        String jogardenovo =getString(R.string.jogardenovo);
        String sair =getString(R.string.sair);
        String spontos =getString(R.string.spontos);
        score.setText(spontos + mscore);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            alertDialogBuilder.setMessage(acabou + mscore).setCancelable(false).setPositiveButton(jogardenovo, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                    startActivity(new Intent(getApplicationContext(), Raiz3.class));


                }
            }).setNegativeButton(sair, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));


                }
            });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Reads this level's stars under "pontuacaoRaiz3" (default 0) and adds one only for 15 correct
     * answers. For example, a stored 2 becomes 3 after a perfect round. The count has no cap here,
     * and RaizDificuldade reads the same key.
     */
    private void potuacao() {

        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoRaiz3", 0);
        SharedPreferences.Editor ed = prefs.edit();

        if (mscore == 15) {

            pontos= pontos +1;
            ed.putInt("pontuacaoRaiz3", pontos);
            ed.apply();
           Toast.makeText(getBaseContext(),"New Star",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the ad only if the load started in onCreate has finished; otherwise nothing is shown.
     */
    public void AcabouAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    /**
     * Pauses the current thread for 100 ms; an interrupt is only printed.
     */
    private void dorme() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
    /**
     * cancel followed by start restarts the countdown from its full 51 seconds.
     */
    private void ResetTempo() {
        mCountDownTimer.cancel();
        mTimeLeft=StartTempo;
        mCountDownTimer.start();

    }

    private void StopTempo() {
        mCountDownTimer.cancel();
    }

    private void UpdateTempo() {
        String Tempo =getString(R.string.Tempo);
        // For example, an mTimeLeft of 37400 gives 37400 / 1000 = 37, then 37 % 60 = 37, shown as
        // "37".
        int secondes = (int) mTimeLeft/1000 % 60 ;
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo +"("+timeLeftFormatted+ ")");
    }
    /**
     * Refreshes the score and counter labels with the current mscore and n, then loads a random
     * entry. Draws are independent, so a question can repeat within a round.
     */
    public void RenovaPergunta(){

        String Question =getString(R.string.questions);
        String Score =getString(R.string.pontuacao);
        score.setText(Score+ mscore);
        questao.setText(Question + (n) + "/15");

        updatePerguntaRaiz(r.nextInt(mPerguntaRaizLenght));
    }

    /**
     * A "som" value of 1 (the default when unset) enables sound, and any other value mutes it.
     * Each player releases itself once playback completes.
     */
    public void TocarSomCerto(){

        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int som= prefs.getInt("som",1);
        if(som==1){

            MediaPlayer mp=MediaPlayer.create(this, R.raw.certo);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }
    public void TocarSomErrado(){

        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int som= prefs.getInt("som",1);
        if(som==1){

            MediaPlayer mp2=MediaPlayer.create(this, R.raw.errado);

            mp2.setOnCompletionListener(MediaPlayer::release);
            mp2.start();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick or finish callback touches this screen's views after it
        // is destroyed.
        mCountDownTimer.cancel();
    }
}
