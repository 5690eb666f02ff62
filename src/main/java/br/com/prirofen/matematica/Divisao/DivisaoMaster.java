/*
 * Runs a five-question timed division quiz with random questions from the PerguntaDivisaoMaster
 * bank and four answer buttons. The handlers and the countdown timer share the question counter n,
 * the score mscore and the expected answer mAnswer. Every question gets a new 61-second countdown,
 * and letting it run out moves on without a point. Once n passes 5, potuacao may store a star,
 * gameOver shows a loaded interstitial and a dialog to replay or exit, and the timer is stopped.
 */
package br.com.prirofen.matematica.Divisao;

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

import br.com.prirofen.matematica.Classes.PerguntaDivisaoMaster;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class DivisaoMaster extends AppCompatActivity {
    TextView pergunta, score, questao, tempo;
    Button r1, r2, r3, r4;
    private String mAnswer;
    /**
     * Correct answers so far, starting at 0; it must reach 5 for potuacao to award a star.
     */
    private int mscore;
    Random r;
    private PerguntaDivisaoMaster mPerguntaDivisaoMaster = new PerguntaDivisaoMaster();
    /**
     * Number of entries in the question bank, used as the exclusive bound when a question index is
     * drawn.
     */
    private int mPerguntaDivisaoMasterLenght = PerguntaDivisaoMaster.mPerguntaDivisaoMaster.length;
    /**
     * One-based number of the current question; a value above 5 ends the round.
     */
    int n = 1;
    /**
     * Per-question time limit in milliseconds, which is longer than the easy level's limit.
     */
    private static final long StartTempo = 61000;
    private long mTimeLeft = StartTempo;
    private CountDownTimer mCountDownTimer;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private int pontos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This level uses its own layout, which must still contain every view id looked up below.
        setContentView(R.layout.activity_multiplicacao_master);

        // Keeps the screen in its current orientation, so a rotation does not recreate the
        // activity and lose n and mscore.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial is loaded up front so that it has a chance to be ready when the round
        // ends.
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
        questao.setText(Question + n + "/5");

        // Puts question 1 on screen before the countdown begins.
        if (n == 1){
            RenovaPergunta();
        }

        if (n > 5){
            potuacao();
            gameOver();
        }

        // A single timer with a 1000 ms tick is built once and restarted for each question through
        // ResetTempo.
        mCountDownTimer = new CountDownTimer(mTimeLeft,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // Running out of time consumes the question with no point and no sound.
                n++;
                if (n > 5){
                    potuacao();
                    gameOver();
                    StopTempo();
                } else {
                    ResetTempo();
                    RenovaPergunta();
                }
            }
        }.start();

        // All four button listeners follow these same steps and differ only in which button they
        // read.
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                // The timer is restarted first, so whatever question comes next starts with the
                // full time.
                ResetTempo();
                // The button text must equal mAnswer exactly for the answer to count as correct.
                if (r1.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if (n > 5){
                        potuacao();
                        gameOver();
                        // This cancels the timer that ResetTempo just restarted; without it,
                        // onFinish would fire later and call gameOver a second time.
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                } else {
                    n++;
                    TocarSomErrado();
                    if (n > 5){
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                }
            }
        });

        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();
                if (r2.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if (n > 5){
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                } else {
                    n++;
                    TocarSomErrado();
                    if (n > 5){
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
                if (r3.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if (n > 5){
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                } else {
                    TocarSomErrado();
                    n++;
                    if (n > 5){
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
                if (r4.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if (n > 5){
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                } else {
                    n++;
                    TocarSomErrado();
                    if (n > 5){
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
     * Loads entry num into the question label and the four buttons and keeps its correct answer in
     * mAnswer for the click handlers.
     */
    private void updatePerguntaDivisaoMaster(int num){
        pergunta.setText(mPerguntaDivisaoMaster.getPerguntaDivisaoMaster(num));
        r1.setText(mPerguntaDivisaoMaster.getChoice1DivisaoMaster(num));
        r2.setText(mPerguntaDivisaoMaster.getChoice2DivisaoMaster(num));
        r3.setText(mPerguntaDivisaoMaster.getChoice3DivisaoMaster(num));
        r4.setText(mPerguntaDivisaoMaster.getChoice4DivisaoMaster(num));

        mAnswer = mPerguntaDivisaoMaster.getCorretaDivisaoMaster(num);
    }

    /**
     * Shows the interstitial when ready, writes the final score into the score label and opens a
     * dialog with a replay button and an exit button.
     */
    private void gameOver(){

        AcabouAds();

        String acabou = getString(R.string.jogoacabou1);
        String jogardenovo = getString(R.string.jogardenovo);
        String sair = getString(R.string.sair);
        String spontos = getString(R.string.spontos);

        score.setText(spontos + mscore);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // setCancelable(false) stops Back or a tap outside from closing the dialog, so the player
        // must choose one of the two buttons.
        alertDialogBuilder.setMessage(acabou + mscore)
                .setCancelable(false)
                .setPositiveButton(jogardenovo,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                // Finishing and then relaunching this activity gives a new
                                // instance whose counter, score and timer all start from scratch.
                                finish();
                                startActivity(new Intent(getApplicationContext(),DivisaoMaster.class));
                            }
                        })
                .setNegativeButton(sair,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                                startActivity(new Intent(getApplicationContext(),MainActivity.class));
                            }
                        });
        // create dialog box
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show alert
        alertDialog.show();
    }

    /**
     * Loads this level's star count from the "pre" preferences, with 0 when the key is absent, and
     * increases it only after a perfect round.
     */
    private void potuacao(){
        SharedPreferences prefs = getSharedPreferences("pre",MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoDivisaoMaster",0);

        SharedPreferences.Editor ed = prefs.edit();

        // A star is awarded only when all 5 answers are correct; for example, 4 of 5 leaves the
        // stored count as it was.
        if (mscore == 5){
            pontos++;
            ed.putInt("pontuacaoDivisaoMaster",pontos);
            ed.apply();
            Toast.makeText(getBaseContext(),"New Star",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The interstitial is shown only once loading has finished; if it has not, the round ends
     * without an ad.
     */
    public void AcabouAds() {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Blocks the calling thread for 100 ms; if interrupted, it prints the trace and carries on.
     */
    private void dorme(){

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * CountDownTimer.start reuses the duration from construction, so the count starts again from
     * StartTempo.
     */
    private void ResetTempo(){
        mCountDownTimer.cancel();
        mTimeLeft = StartTempo;
        mCountDownTimer.start();
    }

    private void StopTempo(){
        mCountDownTimer.cancel();
    }

    private void UpdateTempo(){

        String Tempo = getString(R.string.Tempo);

        // For example, 30999 ms is cast and divided to give 30, and 30 % 60 = 30, so the label
        // shows 30.
        int secondes = (int)mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d",secondes);

        tempo.setText(Tempo +"("+ timeLeftFormatted +")");
    }

    /**
     * Updates the score and the counter label, for example "2/5" when n is 2, and then draws the
     * next question.
     */
    public void RenovaPergunta(){
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);

        score.setText(Score + mscore);
        questao.setText(Question + n + "/5");
        // Indices are drawn independently from 0 up to one less than the bank size, so a question
        // can repeat.
        updatePerguntaDivisaoMaster(r.nextInt(mPerguntaDivisaoMasterLenght));
    }

    /**
     * The correct-answer sound plays only when the "som" preference is 1; the default of 0 keeps
     * it silent.
     */
    public void TocarSomCerto(){
        SharedPreferences prefs = getSharedPreferences("pre",MODE_PRIVATE);

        int som = prefs.getInt("som",0);
        if (som == 1){
            final MediaPlayer mp = MediaPlayer.create(this,R.raw.certo);
            // The player frees itself when playback completes, since a new one is created for
            // every answer.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    public void TocarSomErrado(){
        SharedPreferences prefs = getSharedPreferences("pre",MODE_PRIVATE);

        int som = prefs.getInt("som",0);
        if (som == 1){
            final MediaPlayer mp = MediaPlayer.create(this,R.raw.errado);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCountDownTimer.cancel();
    }
}
