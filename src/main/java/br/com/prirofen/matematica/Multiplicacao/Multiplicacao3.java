/*
 * Presents a fifteen-question multiple-choice quiz against a 46-second per-question countdown,
 * filling four answer buttons from random PerguntaX entries. All four button listeners and the
 * timer callbacks share questionIndex, mscore, mAnswer and one CountDownTimer. Each of them
 * advances the index and either loads the next entry or, once the index passes 15, saves a star,
 * opens the end dialog and stops the timer. Stars are counted under their own preference key in
 * the shared "pre" file, and the same file holds the sound switch read by the feedback methods.
 */
package br.com.prirofen.matematica.Multiplicacao;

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

import br.com.prirofen.matematica.Classes.PerguntaX;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Multiplicacao3 extends AppCompatActivity {

    /**
     * Per-question time limit in milliseconds; the label shows it as 46 seconds.
     */
    private static final long StartTempo = 46000;
    TextView pergunta;
    TextView score;
    TextView questao;
    Button r1 ;
    Button r2 ;
    Button r3;
    Button r4;
    Random random;
    TextView tempo;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private CountDownTimer mCountDownTimer;
    /**
     * Updated on each tick and formatted by UpdateTempo.
     */
    private long mTimeLeft = StartTempo;
    /**
     * Starts at 1. Every answer or timeout adds one, and reaching 16 means the fifteenth question
     * is done and the round ends.
     */
    int questionIndex=1;

    private PerguntaX mPerguntaX= new PerguntaX();

    private String mAnswer;
    /**
     * Computed at construction from the bank array. random.nextInt needs it to be positive, and it
     * limits drawn indices to 0..length-1.
     */
    private int mPerguntaXLenght= mPerguntaX.mPerguntaX.length;

    /**
     * Star total for this quiz, read and updated only in potuacao.
     */
    private int pontos;
    /**
     * Number of correct answers this round; 15 is the highest possible value and the only one that
     * earns a star.
     */
    private int mscore ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
        // With the orientation locked, a rotation does not recreate the activity and wipe the
        // round's fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Loading starts here so the ad may be ready when AcabouAds checks it at the end of the
        // round.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        random = new Random();

        r1  = findViewById(R.id.r1);
        r2  = findViewById(R.id.r2);
        r3  = findViewById(R.id.r3);
        r4  = findViewById(R.id.r4);
        tempo =  findViewById(R.id.tempo);
        pergunta = findViewById(R.id.pergunta);
        score  = findViewById(R.id.score);
        questao  = findViewById(R.id.questao);

        String Question = this.getString(R.string.questions);
        String Score = this.getString(R.string.pontuacao);
        score.setText(Score+mscore);
        questao.setText(Question+questionIndex+"/15");

        // A new instance has questionIndex 1, so the first question is drawn before the countdown
        // begins.
        if (questionIndex ==1) {
            RenovaPergunta();
        }


        if (questionIndex > 15) {
            potuacao();
            gameOver();
        }
        // Created once and shared by ResetTempo, StopTempo and onDestroy. Its duration is captured
        // here, so a restart counts down the full 46000 ms again.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }
            @Override
            public void onFinish() {
                // Running out of time skips the question without scoring. The next one gets a
                // fresh timer, or the round ends if this was question 15.
                questionIndex++;
                if (questionIndex >15){
                    potuacao();
                    gameOver();
                    StopTempo();
                }else{
                    ResetTempo();
                    RenovaPergunta();
                }

            }
        }.start();



        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                // Resetting first means the following question starts with the whole time limit; a
                // finished round then cancels this run with StopTempo.
                ResetTempo();

                // A correct answer needs an exact string match between the tapped button's label
                // and mAnswer.
                if(r1.getText().toString().equals(mAnswer)){
                    questionIndex++;
                    mscore++;
                    TocarSomCerto();
                    // potuacao must come before gameOver so the star is already saved when the end
                    // dialog opens.
                    if (questionIndex >15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
                        RenovaPergunta();
                    }
                }else{
                    TocarSomErrado();
                    questionIndex++;
                    if (questionIndex >15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
                        RenovaPergunta();
                    }
                }

            }

        });


        // Same handling as r1; only the button whose label is checked changes.
        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();

                if(r2.getText().toString().equals(mAnswer)){
                    questionIndex++;
                    mscore++;
                    TocarSomCerto();
                    if (questionIndex >15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
                        RenovaPergunta();
                    }
                }else{
                    questionIndex++;
                    TocarSomErrado();
                    if (questionIndex >15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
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

                if(r3.getText().toString().equals(mAnswer)){
                    questionIndex++;
                    mscore++;
                    TocarSomCerto();
                    if (questionIndex >15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
                        RenovaPergunta();
                    }
                }else{
                    questionIndex++;
                    TocarSomErrado();
                    if (questionIndex >15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
                        RenovaPergunta();
                    }
                }
            }

        });

        // The last of the four identical answer listeners.
        r4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();
                if(r4.getText().toString().equals(mAnswer)){
                    questionIndex++;
                    mscore++;
                    TocarSomCerto();
                    if (questionIndex >15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
                        RenovaPergunta();
                    }
                }else{
                    questionIndex++;
                    TocarSomErrado();
                    if (questionIndex >15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
                        RenovaPergunta();
                    }
                }

            }

        });
    }



    /**
     * Maps entry num to the on-screen question and choices and stores its correct answer for the
     * next button press.
     */
    private void updatePerguntaX(int num) {
        pergunta.setText(mPerguntaX.getPerguntaX(num));
        r1.setText(mPerguntaX.getChoice1X(num));
        r2.setText(mPerguntaX.getChoice2X(num));
        r3.setText(mPerguntaX.getChoice3X(num));
        r4.setText(mPerguntaX.getChoice4X(num));
        mAnswer = mPerguntaX.getCorretaX(num);
    }

    /**
     * The interstitial is shown first if loaded. The non-cancelable dialog then makes the player
     * choose replay or exit before leaving.
     */
    private void gameOver() {
        AcabouAds();
        String acabou = this.getString(R.string.jogoacabou1);
        String jogardenovo = this.getString(R.string.jogardenovo);
        String sair = this.getString(R.string.sair);
        String spontos = this.getString(R.string.spontos);

        score.setText(spontos+mscore);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder
                .setMessage(acabou+mscore)
                .setCancelable(false)
                .setPositiveButton(jogardenovo,new DialogInterface.OnClickListener() {
                    // Restarting means finishing this instance and opening a new Multiplicacao3
                    // with zeroed score and index 1.
                    public void onClick(DialogInterface dialog,int id) {
                        Multiplicacao3.this.finish();
                        startActivity(new Intent(getApplicationContext(),Multiplicacao3.class));

                    }
                })
                .setNegativeButton(sair, new DialogInterface.OnClickListener() {
                    // Leaving finishes the quiz and opens MainActivity.
                    public void onClick(DialogInterface dialog,int id) {
                        Multiplicacao3.this.finish();
                        startActivity(new Intent(getApplicationContext(),MainActivity.class));
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Uses its own key, separate from other quizzes' counters. A perfect 15 turns a stored 0 into
     * 1 and shows a toast; any lower score writes nothing.
     */
    private void potuacao (){
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoX3", 0);
        SharedPreferences.Editor ed = prefs.edit();
        if (mscore == 15) {
            pontos++;

            ed.putInt("pontuacaoX3", pontos);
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
     * Holds the calling thread for 100 ms before the tap is handled; an InterruptedException is
     * printed and the tap goes on.
     */
    private void dorme(){
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancelling first stops any countdown already running, so a late onFinish from the old
     * question cannot advance the index.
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
     * Turns remaining milliseconds into a two-digit seconds label. For example, 46000 gives 46,
     * and 5200 gives 5, which is padded to "05".
     */
    private void UpdateTempo(){
        String Tempo = this.getString(R.string.Tempo);
        int secondes = (int) mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo+"("+timeLeftFormatted+")");

    }

    /**
     * Updates the score and progress labels, then draws a random entry. Draws are independent, so
     * repeats within a round are possible.
     */
    public void RenovaPergunta() {
        String Question = this.getString(R.string.questions);
        String Score = this.getString(R.string.pontuacao);
        score.setText(Score+mscore);
        questao.setText(Question+questionIndex+"/15");
        updatePerguntaX(random.nextInt(mPerguntaXLenght));
    }

    public void TocarSomCerto(){


        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int som = prefs.getInt("som", 1); //Com som e 1 e sem som e 0;

        if( som ==1) {
            // Releasing on completion frees each short-lived player once its sound has played.
            MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    public void TocarSomErrado (){

        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int som = prefs.getInt("som", 1); //Com som e 1 e sem som e 0;
        if( som ==1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.errado);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here prevents callbacks from running against a destroyed activity.
        mCountDownTimer.cancel();
    }
}
