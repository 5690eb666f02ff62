/*
 * Runs a timed multiplication quiz of fifteen questions and awards a star for a perfect run.
 * onCreate loads ads, binds the views, shows the first question and starts a countdown that
 * restarts for every question. A click on any of the four choice buttons, or the countdown running
 * out, advances the shared question counter n. Once n passes 15 the code records the star, shows
 * an interstitial ad and opens a dialog that either restarts the quiz or returns to MainActivity.
 * The star count and the sound setting are stored in the "pre" SharedPreferences.
 */
package br.com.prirofen.matematica.Multiplicacao;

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

import br.com.prirofen.matematica.Classes.PerguntaXDificil;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class MultiplicacaoDificil extends AppCompatActivity {

    Button r1;
    Button r2;
    Button r3;
    Button r4;
    TextView tempo;
    TextView pergunta;
    TextView score;

    /**
     * Time limit per question in milliseconds; the countdown restarts from this value for every
     * question.
     */
    private static final long StartTempo = 46000;

    /**
     * Written by onTick and read by UpdateTempo to draw the seconds left.
     */
    private long mTimeLeft = StartTempo;
    /**
     * Exact text of the correct choice; a button's label must equal it to score.
     */
    private String mAnswer;
    /**
     * Correct answers in the current run, from 0 to 15; only 15 earns a star.
     */
    private int mscore;
    private int pontos;
    Random r;

    private InterstitialAd mInterstitialAd;

    private CountDownTimer mCountDownTimer;

    private AdView mAdView;
    TextView questao;
    private PerguntaXDificil mPerguntaXDificil = new PerguntaXDificil();
    /**
     * Size of the question table, used as the exclusive upper bound for the random question index.
     */
    private int mPerguntaXDificilLenght = PerguntaXDificil.mPerguntaXDificil.length;

    /**
     * 1-based number of the current question; each answer or timeout adds one, and 16 ends the
     * game.
     */
    int n=1;//primeiro numero


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
        // Locking the orientation stops rotation from recreating the activity, which would rebuild
        // these fields and restart the quiz at question 1.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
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


        final String Question = getString(R.string.questions);
        final String Score = getString(R.string.pontuacao);

        score.setText(Score+mscore);
        questao.setText(Question + n + "/15");
        // Shows the first question before the countdown starts, so the timer never runs against an
        // empty screen.
        if(n==1){
            RenovaPergunta();
        }
        if(n>15){
            potuacao();
            gameOver();
        }


        // One timer object serves all fifteen questions; ResetTempo cancels and restarts it rather
        // than creating a new one.
        mCountDownTimer = new CountDownTimer(mTimeLeft,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // UpdateTempo replaces the raw millisecond text set on the next line with a
                // formatted label.
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }
            @Override
            public void onFinish() {
                // A timeout uses up the question like a wrong answer, but gives no point and plays
                // no sound.
                n++;
                if(n>15){
                    potuacao();
                    gameOver();
                    StopTempo();
                }else {
                    ResetTempo();
                    RenovaPergunta();
                }
            }
        }.start();


        // The four button listeners are identical apart from the button they read, so a change to
        // one must be made in all four.
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses the UI thread for 100 ms before the timer is restarted and the next
                // question is shown.
                dorme();
                ResetTempo();
                // Plain string equality, so the label must match the stored answer exactly,
                // including spaces.
                if(r1.getText().toString().equals(mAnswer) ){
                    n++;
                    mscore++;
                    TocarSomCerto();
                    // After the fifteenth answer n is 16; the timer is stopped so that its
                    // onFinish cannot raise a second game-over dialog.
                    if(n>15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }
                }else{
                    TocarSomErrado();
                    n++;
                    if(n>15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }
                }
            }
        });

        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dorme();
                ResetTempo();
                if(r2.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if(n>15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }
                } else{
                    n++;
                    TocarSomErrado();
                    if(n>15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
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
                if(r3.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if(n>15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }
                } else{
                    n++;
                    TocarSomErrado();
                    if(n>15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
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
                if(r4.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if(n>15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }
                } else{
                    n++;
                    TocarSomErrado();
                    if(n>15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }
                }
            }
        });
    }


    /**
     * num must lie in 0..mPerguntaXDificilLenght-1; the question, the four labels and the expected
     * answer all come from that same index.
     */
    private void updatePerguntaXDificil(int num) {
        pergunta.setText(mPerguntaXDificil.getPerguntaXDificil(num));
        r1.setText(mPerguntaXDificil.getChoice1XDificil(num));
        r2.setText(mPerguntaXDificil.getChoice2XDificil(num));
        r3.setText(mPerguntaXDificil.getChoice3XDificil(num));
        r4.setText(mPerguntaXDificil.getChoice4XDificil(num));
        mAnswer = mPerguntaXDificil.getCorretaXDificil(num);
    }

    /**
     * The interstitial is shown only if it has finished loading. The dialog cannot be cancelled,
     * so the player must pick a button. Both buttons finish this activity, and "play again" starts
     * a new instance, so n, mscore and the timer all begin fresh.
     */
    private void gameOver() {
        AcabouAds();
        String acabou = getString(R.string.jogoacabou1);
        String jogardenovo = getString(R.string.jogardenovo);
        String sair = getString(R.string.sair);
        String spontos = getString(R.string.spontos);

        score.setText(spontos + mscore);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(acabou + mscore)
                .setCancelable(false)
                .setPositiveButton(jogardenovo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                        startActivity(new Intent(getApplicationContext(),MultiplicacaoDificil.class));
                    }
                })
                .setNegativeButton(sair, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                        startActivity(new Intent(getApplicationContext(),MainActivity.class));
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Reads the stored star count and adds one only when all 15 answers were correct. For example,
     * a count of 3 and a 15/15 run store 4, while a 14/15 run leaves 3 and writes nothing.
     */
    private void potuacao() {
        final SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoXDificil", 0);
        SharedPreferences.Editor ed = prefs.edit();
        if(mscore == 15){
            pontos++;
            ed.putInt("pontuacaoXDificil", pontos);
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }

    public void AcabouAds(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Thread.sleep runs on the calling thread, which for the click listeners is the UI thread.
     */
    private void dorme() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancel followed by start makes the countdown begin again from its full 46 seconds. Resetting
     * mTimeLeft as well keeps the stored value in step until the next tick arrives.
     */
    private void ResetTempo() {
        mCountDownTimer.cancel();
        mTimeLeft = StartTempo;
        mCountDownTimer.start();
    }

    private void StopTempo() {
        mCountDownTimer.cancel();
    }

    /**
     * The label is the localized "Tempo" string followed by the whole seconds in two digits.
     */
    private void UpdateTempo() {

        final String Tempo = getString(R.string.Tempo);
        // The cast applies to mTimeLeft before the division. For example, 45500 ms gives 45 and
        // shows "(45)", and 7999 ms gives 7 and shows "(07)".
        int secondes = (int) mTimeLeft / 1000 % 60 ;
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo + "("+timeLeftFormatted+")");
    }

    /**
     * Refreshes the score and the question counter before loading a new question, because both can
     * change between questions.
     */
    public void RenovaPergunta() {
        final String Question = getString(R.string.questions);
        final String Score = getString(R.string.pontuacao);
        score.setText(Score+mscore);
        questao.setText(Question + n + "/15");
        // Each index is drawn on its own, so the same question can appear more than once in a run.
        updatePerguntaXDificil(r.nextInt(mPerguntaXDificilLenght));
    }

    /**
     * Sound is on unless the "som" preference is set to something other than 1. Each player
     * releases itself when playback completes, so the method keeps no reference to it.
     */
    public void TocarSomCerto() {
        int som = 0;
        final SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        som = prefs.getInt("som", 1);
        if(som == 1){
            MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    /**
     * Same gate and cleanup as TocarSomCerto, but with the wrong-answer clip.
     */
    public void TocarSomErrado() {
        int som = 0;
        final SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        som = prefs.getInt("som", 1);
        if(som == 1){
            MediaPlayer mp = MediaPlayer.create(this, R.raw.errado);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    /**
     * Cancelling the timer here stops onTick and onFinish from updating views or opening dialogs
     * after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCountDownTimer.cancel();
    }
}
