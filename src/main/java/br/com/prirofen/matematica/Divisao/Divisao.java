/*
 * Runs a 15-question timed division quiz. Each round draws a random entry from PerguntaDivisao,
 * shows it on four answer buttons, and gives the player a 46-second countdown. A button press or a
 * timeout advances the question counter n, and only a press on the matching answer raises mscore.
 * Once n passes 15, the timer stops, a star is saved to preferences for a perfect score, an
 * interstitial ad is shown if one is loaded, and a dialog offers a replay or a return to the main
 * screen. The timer, the counter, the score and the current answer are fields shared by all
 * handlers.
 */
package br.com.prirofen.matematica.Divisao;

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

import br.com.prirofen.matematica.Classes.PerguntaDivisao;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Divisao extends AppCompatActivity {

    TextView tempo;
    TextView pergunta;
    TextView score;
    TextView questao;

    Random r;

    Button r1;
    Button r2;
    Button r3;
    Button r4;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private CountDownTimer mCountDownTimer;
    /**
     * Time limit per question in milliseconds. The timer ticks once per second, so about 46 ticks
     * occur before onFinish.
     */
    private static final long StartTempo = 46000;
    /**
     * Remaining time as last reported by onTick. It is only used for display and never sets the
     * timer's own duration.
     */
    private long mTimeLeft = StartTempo;

    private int pontos;
    private PerguntaDivisao mPerguntaDivisao     = new PerguntaDivisao();
    /**
     * Read once from the static question array and used as the exclusive upper bound for the
     * random question index.
     */
    private int mPerguntaDivisaoLenght = PerguntaDivisao.mPerguntaDivisao.length;

    /**
     * Correct answer text for the question on screen. Button labels are compared with it using
     * equals.
     */
    private String mAnswer;
    /**
     * Count of correct answers in this game, from 0 to 15.
     */
    private int mscore ;
    /**
     * 1-based number of the current question. A value above 15 means the game is over.
     */
    int n = 1;

    @Override protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_multiplicacao );
        // Locks the current orientation, so rotating the device does not recreate the activity and
        // restart the game at question 1 with score 0.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        //ANUNCIOS
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        r  = new Random();
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);

        tempo     = findViewById(R.id.tempo);
        pergunta  = findViewById(R.id.pergunta);
        score     = findViewById(R.id.score);
        questao   = findViewById(R.id.questao);
        String Question = getString( R.string.questions );
        String Score    = getString( R.string.pontuacao );
        score   .setText(Score + mscore);
        questao .setText(Question + n + "/15");
        // n is always 1 here because of its initializer, so the first question is always loaded
        // before the timer starts.
        if(n == 1){
            RenovaPergunta();
        }
        if (n > 15){
            potuacao();
            gameOver();
        }

        // The timer runs for mTimeLeft at construction time, which is 46000 ms. Later restarts
        // reuse that duration.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                // The raw milliseconds set here are replaced right away by UpdateTempo's formatted
                // text.
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();

            }
            @Override
            public void onFinish() {
                // A timeout counts as a wrong answer: the question number advances and the score
                // does not.
                n++;
                if (n > 15){
                    potuacao();
                    gameOver();
                    StopTempo();
                }else {
                    ResetTempo();
                    RenovaPergunta();
                }

            }
        }.start();

        // The four button handlers are identical except for the button they read. Change them
        // together.
        r1.setOnClickListener( new View.OnClickListener() {
            @Override public void onClick( View v ) {
                // Blocks the UI thread for 100 ms before the answer is checked.
                dorme();
                // Restarts the 46-second countdown before the answer is judged, so the next
                // question gets a full time limit. On the final question, StopTempo cancels this
                // restart again.
                ResetTempo();
                if ( r1.getText().toString().equals(mAnswer) ) {
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if (n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }

                }else{
                    TocarSomErrado();
                    n++;
                    if (n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }
                }
            }
        } );
        r2.setOnClickListener( new View.OnClickListener() {
            @Override public void onClick( View v ) {
                dorme();
                ResetTempo();
                if ( r2.getText().toString().equals(mAnswer) ) {
                   n++;
                    mscore++;
                    TocarSomCerto();
                    if (n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }

                } else{
                    n++;
                    TocarSomErrado();
                    if (n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }
                }
            }
        } );
        r3.setOnClickListener( new View.OnClickListener() {
            @Override public void onClick( View v ) {
                dorme();
                ResetTempo();
                if ( r3.getText().toString().equals(mAnswer) ) {
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if (n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }

                }else {
                    n++;
                    TocarSomErrado();
                    if (n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }
                }
            }
        } );
        r4.setOnClickListener( new View.OnClickListener() {
            @Override public void onClick( View v ) {
                dorme();
                ResetTempo();
                if ( r4.getText().toString().equals(mAnswer) ) {
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if (n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }
                }else {
                    n++;
                    TocarSomErrado();
                    if (n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }
                }
            }
        } );
    }

    /**
     * Copies question num's text, four choices and answer from the question bank onto the screen
     * and into mAnswer. num must be a valid index, which RenovaPergunta guarantees.
     */
    private void updatePerguntaDivisao ( int num ) {
        pergunta.setText(mPerguntaDivisao.getPerguntaDivisao(num));
        r1.setText(mPerguntaDivisao.getChoice1Divisao(num));
        r2.setText(mPerguntaDivisao.getChoice2Divisao(num));
        r3.setText(mPerguntaDivisao.getChoice3Divisao(num));
        r4.setText(mPerguntaDivisao.getChoice4Divisao(num));
        mAnswer = mPerguntaDivisao.getCorretaDivisao(num);
    }

    /**
     * Shows the interstitial first, if loaded, then a dialog that cannot be cancelled. The player
     * must choose to replay, which finishes this activity and starts a fresh one with n = 1 and
     * score 0, or to exit to MainActivity.
     */
    private void gameOver(){
        AcabouAds();
        String acabou = getString( R.string.jogoacabou1 );
        String jogardenovo = getString( R.string.jogardenovo );
        String sair       = getString( R.string.sair);
        String spontos     = getString( R.string.spontos );
        score.setText( spontos + mscore );
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder( this );
        alertDialogBuilder
                .setMessage( acabou + mscore )
                .setCancelable( false )
                .setPositiveButton( jogardenovo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialogInterface, int i ) {
                        finish();
                        startActivity( new Intent( getApplicationContext(), Divisao.class ) );

                    }
                } )
                .setNegativeButton( sair, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialogInterface, int i ) {
                        finish();
                        startActivity( new Intent( getApplicationContext(), MainActivity.class ) );

                    }
                } );
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Awards one star only for a perfect game. For example, a stored value of 2 and mscore == 15
     * saves 3. Any lower score leaves the preference untouched and shows no toast.
     */
    private void potuacao(){
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        // The default of 0 applies when no star has been saved yet.
        pontos = prefs.getInt("pontuacaoDivisao", 0);
        SharedPreferences.Editor ed = prefs.edit();

        if (mscore == 15){
            pontos++;
            ed.putInt("pontuacaoDivisao", pontos);
            ed.apply();
            Toast.makeText(getBaseContext(),"New Star",Toast.LENGTH_SHORT).show();
        }
    }

    public void AcabouAds(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Thread.sleep on the main thread freezes the UI for its duration. An interruption is only
     * logged.
     */
    private void dorme(){
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancel followed by start restarts the countdown from its original 46 s. Resetting mTimeLeft
     * only makes the displayed value consistent until the next tick.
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
        String Tempo = getString( R.string.Tempo );
        // Converts milliseconds to whole seconds, keeping the 0 to 59 range. For example, 45700
        // becomes 45 and is shown as "45", and 5300 becomes 5 and is shown as "05".
        int secondes = (int) mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo +"("+ timeLeftFormatted+")");
    }

    /**
     * Refreshes the score and the "n/15" counter, then loads a random question. Draws are
     * independent, so one question can appear more than once in a game.
     */
    public void RenovaPergunta(){
        String Question = getString( R.string.questions );
        String Score    = getString( R.string.pontuacao );
        score.setText(Score + mscore);
        questao .setText(Question + n + "/15");
        updatePerguntaDivisao(r.nextInt(mPerguntaDivisaoLenght));
    }

    /**
     * Plays the sound only when preference "som" is 1. A missing preference reads as 0, which
     * stays silent. The player releases itself once playback completes.
     */
    public void TocarSomCerto(){
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        int som = prefs.getInt("som", 0);
        if (som == 1){
              MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
              mp.setOnCompletionListener(MediaPlayer::release);
              mp.start();
        }
    }
    /**
     * Same as TocarSomCerto but with the wrong-answer sound.
     */
    public void TocarSomErrado(){
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        int som = prefs.getInt("som", 0);


        if (som == 1){
              MediaPlayer mp = MediaPlayer.create(this, R.raw.errado);
              mp.setOnCompletionListener(MediaPlayer::release);
              mp.start();
        }
    }

    /**
     * Cancels the countdown so its callbacks cannot advance the game or open the game-over dialog
     * after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCountDownTimer.cancel();
    }
}
