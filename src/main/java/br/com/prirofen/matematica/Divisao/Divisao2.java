/*
 * Runs a timed quiz of 15 division questions. onCreate sets up the views, the ads, a countdown
 * timer and four answer buttons, and RenovaPergunta draws a random entry from PerguntaDivisao that
 * updatePerguntaDivisao puts on screen. The question counter n and the score mscore are shared by
 * the timer callbacks and the button listeners, and each answer or timeout moves n forward. Once n
 * passes 15, potuacao may record a star and gameOver shows the final dialog. The timer restarts
 * for each question and is cancelled when the game ends or the activity is destroyed.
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

public class Divisao2 extends AppCompatActivity{

    /**
     * Time allowed per question in milliseconds; the first tick reports slightly less than 46000,
     * so the display starts at 45 seconds.
     */
    private static final long StartTempo = 46000;

    TextView tempo,pergunta,score,questao;
    /**
     * Milliseconds left on the current question, written by each tick and read by UpdateTempo to
     * format the seconds shown.
     */
    private long mTimeLeft = StartTempo;
    private InterstitialAd mInterstitialAd;
    Random r;
    private AdView mAdView;
    Button r1,r2,r3,r4;
    /**
     * Number of correct answers in this game, from 0 up to 15; a star is only awarded when it
     * reaches 15.
     */
    private int mscore;
    /**
     * Star count read from preferences and written back by potuacao.
     */
    private int pontos;

    /**
     * Text of the correct choice for the question on screen, compared by string equality with the
     * label of the pressed button.
     */
    private String mAnswer;

    private CountDownTimer mCountDownTimer;

    private PerguntaDivisao mPerguntaDivisao = new PerguntaDivisao();
    /**
     * Size of the question bank, fixed when the activity object is built; RenovaPergunta draws
     * indices from 0 to this value minus one.
     */
    private int mPerguntaDivisaoLenght = mPerguntaDivisao.mPerguntaDivisao.length;

    /**
     * Number of the question being shown, starting at 1; every answer or timeout adds one, and a
     * value above 15 means the game is over.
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
        // Shows the score label and question counter before the first question appears; with n at
        // 1 the counter reads 1/15.
        score.setText(Score + mscore);
        questao.setText(Question + n + "/15");
        if (n == 1){
            RenovaPergunta();
        }

        if(n > 15){
            potuacao();
            gameOver();
        }



        // Built with mTimeLeft, which still equals StartTempo here, ticking once per second; this
        // one timer object is reused for every question.
        mCountDownTimer = new CountDownTimer(mTimeLeft,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                // UpdateTempo replaces the raw millisecond text set just above with the label and
                // two-digit seconds.
                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // Running out of time uses up the question: n advances and the score stays as it
                // is.
                n++;
                if (n > 15) {
                    potuacao();
                    gameOver();
                    StopTempo();
                } else {
                    // The timer restarts before the next question is drawn, so that question gets
                    // the full period.
                    ResetTempo();
                    RenovaPergunta();
                }

            }
        }.start();



        // Each button follows the same steps: pause briefly, restart the timer, compare its label
        // with mAnswer, count the question, then either end the game or draw the next one.
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dorme();
                // Because the timer restarts before the check, an answer that ends the game leaves
                // a freshly started timer, which StopTempo then cancels so onFinish cannot advance
                // n again.
                ResetTempo();

                if (r1.getText().toString().equals(mAnswer)){
                    n++;
                    // Only a match adds to the score; a wrong pick still counts as a used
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

        // Same flow as the first button, comparing this button's label.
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
     * Fills the question text and the four choice buttons from entry num of the bank and stores
     * that entry's correct answer; num must be a valid index into the bank.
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
     * Shows an interstitial if one has loaded and writes the final score into the score label. It
     * then opens a dialog that can only be closed by picking one of its two buttons.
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
                        // Replay closes this activity and starts a new Divisao2, so n and mscore
                        // start again from their initial values.
                        finish();
                        startActivity(new Intent(getApplicationContext(), Divisao2.class));
                    }
                })
                .setNegativeButton(sair,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // Exit closes the quiz and opens MainActivity.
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
     * Awards a star only for a perfect game. With mscore at 15, the count stored under
     * "pontuacaoDivisao2" is read, raised by one and saved, so a stored 2 becomes 3. Any lower
     * score leaves the preferences unchanged.
     */
    private void potuacao(){
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt ("pontuacaoDivisao2", 0);
        SharedPreferences.Editor ed = prefs.edit();
        if (mscore == 15){
            pontos++;
            ed.putInt("pontuacaoDivisao2", pontos);
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows the interstitial only after its load has finished; otherwise it does nothing.
     */
    public void AcabouAds(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();}

    }


    /**
     * Pauses the calling thread for 100 ms; if the sleep is interrupted, the stack trace is
     * printed and the method returns early.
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
     * CountDownTimer.start() counts down from the duration the timer was built with, so the
     * current question gets a fresh 46 seconds. Setting mTimeLeft keeps the stored value in step
     * until the next tick.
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
        // The cast applies to mTimeLeft before the division. For example, 30500 gives 30 and is
        // shown as "30", while 5200 gives 5 and is shown as "05".
        int secondes = (int) mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d",secondes);
        tempo.setText(Tempo + "(" +timeLeftFormatted + ")");
    }


    /**
     * Refreshes the score and counter labels with the current n and mscore, then shows a random
     * question; the same question can be drawn more than once in a game.
     */
    public void  RenovaPergunta() {
        String Question = getString (R.string.questions);
        String Score = getString (R.string.pontuacao);
        score.setText(Score + mscore);
        questao.setText(Question + n + "/15");
        updatePerguntaDivisao(r.nextInt(mPerguntaDivisaoLenght));
    }

    /**
     * Plays the correct-answer sound only when the preference "som" is 1; if it was never saved,
     * the default 0 keeps it silent. Each player releases itself when playback ends.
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
     * Same rule as TocarSomCerto, using the wrong-answer sound.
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
        // Cancelling the timer here stops onFinish from advancing the game or touching views after
        // the activity is gone.
        mCountDownTimer.cancel();
    }
}
