/*
 * Runs a timed 15-question division quiz that keeps its own star count under "pontuacaoDivisao3".
 * onCreate wires the views, ads, a countdown timer and four answer buttons, and RenovaPergunta
 * shows a random PerguntaDivisao entry through updatePerguntaDivisao. The timer callbacks and
 * button listeners share the counter n and the score mscore. Every answer or timeout advances n,
 * and once it passes 15 potuacao may add a star and gameOver offers to replay or leave. The timer
 * restarts for each question and is cancelled at game end and in onDestroy.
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

import br.com.prirofen.matematica.Classes.PerguntaDivisao;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Divisao3 extends AppCompatActivity{

    /**
     * Milliseconds allowed per question; the display starts at 45 because the first tick reports
     * just under 46000.
     */
    private static final long StartTempo = 46000;

    TextView tempo,pergunta,score,questao;
    /**
     * Time left on the current question, updated by each tick and formatted by UpdateTempo.
     */
    private long mTimeLeft = StartTempo;
    private InterstitialAd mInterstitialAd;
    Random r;
    private AdView mAdView;
    Button r1,r2,r3,r4;
    /**
     * Correct answers so far, between 0 and 15; only 15 earns a star.
     */
    private int mscore;
    /**
     * Star count loaded and saved by potuacao.
     */
    private int pontos;

    /**
     * Correct choice for the question on screen; a button counts as right only when its label
     * equals this string exactly.
     */
    private String mAnswer;

    private CountDownTimer mCountDownTimer;

    private PerguntaDivisao mPerguntaDivisao = new PerguntaDivisao();
    /**
     * Number of questions in the bank, taken once at construction; it bounds the random index in
     * RenovaPergunta.
     */
    private int mPerguntaDivisaoLenght = mPerguntaDivisao.mPerguntaDivisao.length;

    /**
     * Current question number, starting at 1; a value above 15 ends the game.
     */
    int n = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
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


        String Question = getString (R.string.questions);
        String Score = getString (R.string.pontuacao);
        // Initial labels: score 0 and counter 1/15.
        score.setText(Score + mscore);
        questao.setText(Question + n + "/15");
        if (n == 1){
            RenovaPergunta();
        }

        if(n > 15){
            potuacao();
            gameOver();
        }



        // Starts from mTimeLeft, which equals StartTempo at this point, with one tick per second;
        // ResetTempo reuses this same object.
        mCountDownTimer = new CountDownTimer(mTimeLeft,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                // The formatted seconds from UpdateTempo replace the raw milliseconds written on
                // the line before.
                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // A timeout counts as an answered question with no point, so n moves on while
                // mscore stays.
                n++;
                if (n > 15) {
                    potuacao();
                    gameOver();
                    StopTempo();
                } else {
                    // The timer restarts first, so the next question starts with the full time.
                    ResetTempo();
                    RenovaPergunta();
                }

            }
        }.start();



        // Every button pauses briefly, restarts the timer and checks its label against mAnswer. It
        // then counts the question and either finishes the game or shows another one.
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dorme();
                // The restart happens before the result is known; when the game ends, StopTempo
                // cancels that new countdown so onFinish never runs afterwards.
                ResetTempo();

                if (r1.getText().toString().equals(mAnswer)){
                    n++;
                    // Only a correct pick raises the score; a wrong one still consumes the
                    // question.
                    mscore++;
                    TocarSomCerto();
                    if(n>15)
                    {
                        potuacao();
                        gameOver();
                        StopTempo();}
                    else{
                        RenovaPergunta();}
                }else {
                    TocarSomErrado();
                    n++;
                    if(n>15)
                    {
                        potuacao();
                        gameOver();
                        StopTempo();}
                    else{
                        RenovaPergunta();
                    }
                }


            }
        });

        // Same steps as the first button, using this button's label.
        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dorme();
                ResetTempo();

                if (r2.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if(n>15)
                    {
                        potuacao();
                        gameOver();
                        StopTempo();}
                    else{
                        RenovaPergunta();}
                }else {
                    n++;
                    TocarSomErrado();
                    if(n>15)
                    {
                        potuacao();
                        gameOver();
                        StopTempo();}
                    else{
                        RenovaPergunta();
                    }
                }

            }
        });

        r3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dorme();
                ResetTempo();

                if (r3.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if(n>15)
                    {
                        potuacao();
                        gameOver();
                        StopTempo();}
                    else{
                        RenovaPergunta();}
                }else {
                    n++;
                    TocarSomErrado();
                    if(n>15)
                    {
                        potuacao();
                        gameOver();
                        StopTempo();}
                    else{
                        RenovaPergunta();
                    }
                }

            }
        });

        r4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dorme();
                ResetTempo();

                if (r4.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if(n>15)
                    {
                        potuacao();
                        gameOver();
                        StopTempo();}
                    else{
                        RenovaPergunta();}
                }else {
                    n++;
                    TocarSomErrado();
                    if(n>15)
                    {
                        potuacao();
                        gameOver();
                        StopTempo();}
                    else{
                        RenovaPergunta();
                    }
                }

            }
        });



    }
    /**
     * Puts entry num of the bank on screen, with its question and four choices, and keeps its
     * correct answer in mAnswer; num must lie within the bank.
     */
    private void updatePerguntaDivisao(int num){
        pergunta.setText(mPerguntaDivisao.getPerguntaDivisao(num));
        r1.setText(mPerguntaDivisao.getChoice1Divisao(num));
        r2.setText(mPerguntaDivisao.getChoice2Divisao(num));
        r3.setText(mPerguntaDivisao.getChoice3Divisao(num));
        r4.setText(mPerguntaDivisao.getChoice4Divisao(num));


        mAnswer = mPerguntaDivisao.getCorretaDivisao(num);

    }


    /**
     * Shows a loaded interstitial if there is one and puts the final score in the score label. It
     * then opens a non-cancelable dialog, so the player must choose to replay or leave.
     */
    private void gameOver(){
        AcabouAds();
        String acabou = getString (R.string.jogoacabou1);
        String jogardenovo = getString (R.string.jogardenovo);
        String sair = getString (R.string.sair);
        String spontos = getString (R.string.spontos);
        score.setText(spontos + mscore);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder
                .setMessage(acabou +mscore)
                .setCancelable(false)
                .setPositiveButton(jogardenovo, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // Finishing and relaunching Divisao3 gives a fresh activity with n at 1
                        // and mscore at 0.
                        finish();
                        startActivity(new Intent(getApplicationContext(), Divisao3.class));
                    }
                })
                .setNegativeButton(sair,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // Leaving closes the quiz and opens MainActivity.
                        finish();
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }
                });
// create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
// show it
        alertDialog.show();
    }
    /**
     * Only a perfect run changes anything: with mscore at 15 the value under "pontuacaoDivisao3"
     * goes up by one, so 0 becomes 1, and a toast is shown.
     */
    private void potuacao(){
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt ("pontuacaoDivisao3", 0);
        SharedPreferences.Editor ed = prefs.edit();
        if (mscore == 15){
            pontos++;
            ed.putInt("pontuacaoDivisao3", pontos);
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Does nothing unless the interstitial has finished loading.
     */
    public void AcabouAds(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();}

    }


    /**
     * Sleeps the calling thread for 100 ms; an interruption is printed and cuts the pause short.
     */
    private void dorme() {

        try
        {
            Thread.sleep(100);

        }
        catch(InterruptedException e)
        {e.printStackTrace();}

    }

    /**
     * start() runs the countdown again from the timer's original 46000 ms, so each question gets
     * the full time; mTimeLeft is reset to match until the next tick.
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
        String Tempo = getString (R.string.Tempo);
        // The value is cast to int before dividing. For example, 12900 becomes 12 and shows as
        // "12", and 3100 becomes 3 and shows as "03".
        int secondes = (int) mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d",secondes);
        tempo.setText(Tempo + "(" +timeLeftFormatted + ")");
    }


    /**
     * Updates the score and counter with the current values, then shows a randomly chosen
     * question; repeats are possible within one game.
     */
    public void  RenovaPergunta() {
        String Question = getString (R.string.questions);
        String Score = getString (R.string.pontuacao);
        score.setText(Score + mscore);
        questao.setText(Question + n + "/15");
        updatePerguntaDivisao(r.nextInt(mPerguntaDivisaoLenght));
    }

    /**
     * The correct-answer sound plays only if the preference "som" is 1, and a missing value counts
     * as 0. The player is released when the sound ends.
     */
    public void TocarSomCerto() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        if (prefs.getInt("som", 0) == 1){
            MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }
    /**
     * Same check as TocarSomCerto, playing the wrong-answer sound.
     */
    public void TocarSomErrado() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        if (prefs.getInt("som", 0) == 1){
            MediaPlayer mp = MediaPlayer.create(this, R.raw.errado);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer prevents late onFinish calls from changing n or showing the dialog
        // after the activity is destroyed.
        mCountDownTimer.cancel();
    }
}
