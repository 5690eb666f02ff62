/*
 * Presents 15 timed hard-division questions, each with four answer buttons, along with a banner ad
 * and an interstitial shown at the end. onCreate loads the first random question through
 * RenovaPergunta, which sets the labels and the expected answer via updatePerguntaDivisaoDificil,
 * and then starts a 46-second countdown. Every tap, and every countdown that expires, increments
 * the shared counter n. Once n exceeds 15, potuacao may record a star under
 * "pontuacaoDivisaoDificil2", gameOver opens the result dialog and StopTempo cancels the timer.
 * The handlers and the timer callbacks all read and change n, mscore and mAnswer.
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

import br.com.prirofen.matematica.Classes.PerguntaDivisaoDificil;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class DivisaoDificil2 extends AppCompatActivity {

    Button r1;
    Button r2;
    Button r3;
    Button r4;
    TextView questao;
    TextView pergunta;
    TextView tempo;
    TextView score;
    /**
     * Generates the random question indices used by RenovaPergunta.
     */
    Random r;
    /**
     * Correct answers so far, from 0 to 15; a value of 15 is required for potuacao to award a
     * star.
     */
    private int mscore;
    /**
     * Holds the preference star count while potuacao updates it.
     */
    private int pontos;
    /**
     * Milliseconds allowed per question; the countdown is constructed with it, giving 46 seconds
     * each.
     */
    private static final long StartTempo = 46000;
    private long mTimeLeft = StartTempo;

    private PerguntaDivisaoDificil mPerguntaDivisaoDificil= new PerguntaDivisaoDificil();
    /**
     * Computed from the bank's array length when the fields are set up. It is the exclusive upper
     * bound for r.nextInt, so a 40-entry bank gives indices 0 to 39.
     */
    private int mPerguntaDivisaoDificilLenght = mPerguntaDivisaoDificil.mPerguntaDivisaoDificil.length;
    /**
     * Label of the correct choice; a tap scores only if the tapped button's text equals it.
     */
    private String mAnswer;

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;


    private CountDownTimer mCountDownTimer;

    /**
     * Current question number, starting at 1. It rises on every answer or timeout, and the value
     * 16 triggers the end of the game.
     */
    int n = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
        // A locked orientation means rotating the device does not recreate the activity and wipe
        // the counters and timer during play.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder()
                .build());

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

        // Shows score 0 and "1/15" before any question is drawn.
        score.setText(Score + mscore);
        questao.setText(Question + n +"/15");

        // n is 1 on creation, so a first question is shown before the timer begins.
        if(n == 1) {
            RenovaPergunta();
        }

        if (n > 15){

            potuacao();
            gameOver();

        }

        // The timer captures mTimeLeft, which is 46000 here, as its fixed duration and ticks once
        // per second. Later restarts through ResetTempo reuse that same 46-second duration.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stores the remaining time for UpdateTempo to display.
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }

            @Override
            public void onFinish() {

                // Running out of time consumes the question without adding to mscore.
                n++;

                // Timing out on question 15 makes n 16 and ends the game; earlier timeouts restart
                // the timer and draw another question.
                if(n > 15){

                    potuacao();
                    gameOver();
                    StopTempo();

                } else {
                    ResetTempo();
                    RenovaPergunta();
                }
            }
        }.start();



        // The four button handlers are identical apart from the button whose label is checked
        // against mAnswer.
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks the main thread for 100 ms before the tap is processed.
                dorme();
                // Gives the next question a fresh 46 seconds; on the final question, StopTempo
                // cancels this restart.
                ResetTempo();

                // Exact string match: a label "7" against mAnswer "7" adds a point, while any
                // other label does not.
                if(r1.getText().toString().equals(mAnswer)){
                    n ++;
                    mscore ++;
                    TocarSomCerto();


                    if (n > 15){

                        potuacao();
                        gameOver();
                        // Cancels the restarted timer; otherwise its onFinish would fire 46
                        // seconds later, raise n again and show a second game-over dialog.
                        StopTempo();

                    } else {
                        RenovaPergunta();
                    }
                }else{
                    // A wrong choice still advances n, so the run always lasts exactly 15
                    // questions.
                    TocarSomErrado();
                    n++;

                    if (n > 15){

                        potuacao();
                        gameOver();
                        StopTempo();

                    } else {
                        RenovaPergunta();
                    }
                }
            }
        });


        // Second button, processed the same way as the first.
        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();

                if(r2.getText().toString().equals(mAnswer)){
                    n ++;
                    mscore ++;
                    TocarSomCerto();


                    if (n > 15){

                        potuacao();
                        gameOver();
                        StopTempo();

                    } else {
                        RenovaPergunta();
                    }
                }else{

                    n++;
                    TocarSomErrado();



                    if (n > 15){

                        potuacao();
                        gameOver();
                        StopTempo();

                    } else {
                        RenovaPergunta();
                    }
                }
            }
        });


        // Third button, processed the same way as the first.
        r3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();

                if(r3.getText().toString().equals(mAnswer)){
                    n ++;
                    mscore ++;
                    TocarSomCerto();


                    if (n > 15){

                        potuacao();
                        gameOver();
                        StopTempo();

                    } else {
                        RenovaPergunta();
                    }
                }else{

                    n++;
                    TocarSomErrado();

                    if (n > 15){

                        potuacao();
                        gameOver();
                        StopTempo();

                    } else {
                        RenovaPergunta();
                    }
                }
            }
        });


        // Fourth button, processed the same way as the first.
        r4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();

                if(r4.getText().toString().equals(mAnswer)){
                    n ++;
                    mscore ++;
                    TocarSomCerto();


                    if (n > 15){

                        potuacao();
                        gameOver();
                        StopTempo();

                    } else {
                        RenovaPergunta();
                    }
                }else{

                    n++;
                    TocarSomErrado();

                    if (n > 15){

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
     * Fills the question, the four choices and mAnswer from bank entry num, which must be a valid
     * index; RenovaPergunta supplies one below the bank length.
     */
    private void updatePerguntaDivisaoDificil(int num) {
        pergunta.setText(mPerguntaDivisaoDificil.getPerguntaDivisaoDificil(num));
        r1.setText(mPerguntaDivisaoDificil.getChoice1DivisaoDificil(num));
        r2.setText(mPerguntaDivisaoDificil.getChoice2DivisaoDificil(num));
        r3.setText(mPerguntaDivisaoDificil.getChoice3DivisaoDificil(num));
        r4.setText(mPerguntaDivisaoDificil.getChoice4DivisaoDificil(num));
        mAnswer = mPerguntaDivisaoDificil.getCorretaDivisaoDificil(num);
    }

    /**
     * Displays the interstitial when it is ready, shows the final score, and opens a dialog that
     * cannot be cancelled, so the player has to choose replay or exit.
     */
    private void gameOver() {

        AcabouAds();

        String acabou = getString(R.string.jogoacabou1);
        String jogardenovo = getString(R.string.jogardenovo);
        String sair = getString(R.string.sair);
        String spontos = getString(R.string.spontos);
        score.setText(spontos +mscore);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setMessage(acabou + mscore)
                .setCancelable(false)
                .setPositiveButton(jogardenovo, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Restarts this activity from scratch, so n returns to 1 and mscore to 0.
                        finish();
                        startActivity(new Intent(getApplicationContext(), DivisaoDificil2.class));
                    }
                })
                .setNegativeButton(sair, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                        // Returns to the main screen.
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();

    }

    /**
     * Adds one star only when all 15 answers were correct. For example, a stored 0 under
     * "pontuacaoDivisaoDificil2" in "pre" becomes 1 and a toast is shown; scores below 15 write
     * nothing.
     */
    private void potuacao(){
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);

        pontos = prefs.getInt("pontuacaoDivisaoDificil2",0);
        SharedPreferences.Editor ed = prefs.edit();

        if(mscore == 15){
            pontos++;
            ed.putInt("pontuacaoDivisaoDificil2", pontos);
            ed.apply();

            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * If the interstitial has not finished loading, no ad appears and the end-of-game dialog still
     * opens.
     */
    public void AcabouAds(){

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    /**
     * Sleeps 100 ms on the current thread, and only prints the stack trace if interrupted.
     */
    private void dorme(){
        try {
            Thread.sleep(100);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels and restarts the countdown. mTimeLeft is set back to 46000 until the next tick
     * overwrites it with the real remaining time.
     */
    private void ResetTempo(){

        mCountDownTimer.cancel();
        mTimeLeft = StartTempo;
        mCountDownTimer.start();
    }

    private void StopTempo(){

        mCountDownTimer.cancel();
    }

    /**
     * Formats the remaining time as two-digit seconds: 30500 ms gives 30 and "(30)", and 4200 ms
     * gives 4 and "(04)". The % 60 has no effect below one minute, which covers the whole
     * 46-second limit.
     */
    private void UpdateTempo(){
        String Tempo = getString(R.string.Tempo);

        int secondes = (int) mTimeLeft / 1000 % 60 ;
        String timeLeftFormatted = String.format("%02d", secondes);

        tempo.setText(Tempo +"("+timeLeftFormatted+")");
    }


    /**
     * Updates the score and "n/15" texts, then shows a randomly chosen question. Each draw is
     * independent, so a question may repeat within a run.
     */
    public void RenovaPergunta(){

        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);

        score.setText(Score + mscore);
        questao.setText(Question + n +"/15");

        updatePerguntaDivisaoDificil(r.nextInt(mPerguntaDivisaoDificilLenght));
    }

    /**
     * Plays the correct-answer sound only if the "som" preference equals 1 (the default is 0),
     * releasing the player when it finishes.
     */
    public void TocarSomCerto(){
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        if (prefs.getInt("som",0) == 1) {
            MediaPlayer mediaPlayer= MediaPlayer.create(this,R.raw.certo);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }
    }

    /**
     * Plays the wrong-answer sound under the same "som" condition and frees the player on
     * completion.
     */
    public void TocarSomErrado(){
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        if (prefs.getInt("som",0) == 1) {
            MediaPlayer mediaPlayer= MediaPlayer.create(this,R.raw.errado);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here prevents further ticks or an onFinish call from reaching views after the
        // activity is gone.
        mCountDownTimer.cancel();
    }
}
