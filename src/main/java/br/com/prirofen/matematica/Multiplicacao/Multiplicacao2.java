/*
 * Runs a timed fifteen-question multiple-choice quiz that draws entries at random from a PerguntaX
 * bank and shows each one on four answer buttons. onCreate wires the views, shows the first
 * question and starts one CountDownTimer that every path shares. Each button press restarts that
 * timer through ResetTempo and advances questionIndex, and so does a timeout before the last
 * question. When the index passes 15, potuacao records a star for a perfect round, gameOver shows
 * an interstitial ad if one is ready plus a dialog that cannot be cancelled, and StopTempo halts
 * the timer. Sound feedback and the star counter both read the "pre" preferences file.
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

public class Multiplicacao2 extends AppCompatActivity {

    /**
     * Countdown length in milliseconds for every question; 46000 ms is displayed as 46 seconds.
     */
    private static final long StartTempo = 46000;
    private AdView mAdView;
    TextView pergunta;
    TextView score;
    TextView questao;
    Button r1 ;
    Button r2 ;
    Button r3;
    Button r4;
    Random random;
    TextView tempo;
    private InterstitialAd mInterstitialAd;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time from the latest tick; UpdateTempo reads it to build the seconds label.
     */
    private long mTimeLeft = StartTempo;
    /**
     * One-based number of the question on screen. Any answer or timeout increments it, and a value
     * above 15 ends the round, so answering question 15 makes it 16 and triggers the end.
     */
    int questionIndex=1;

    private PerguntaX mPerguntaX= new PerguntaX();
    private String mAnswer;
    /**
     * Bank size taken when the activity object is constructed. RenovaPergunta draws indices
     * 0..length-1 from it, and Random.nextInt throws if it is zero.
     */
    private int mPerguntaXLenght=mPerguntaX.mPerguntaX.length;


    /**
     * Star total loaded by potuacao; it is written back only after a perfect round.
     */
    private int pontos;
    /**
     * Correct answers in this round, from 0 to 15. It is not reset here because replaying launches
     * a fresh activity instance.
     */
    private int mscore ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
        // Locking the current orientation stops rotation from recreating the activity, which would
        // rebuild every field and restart the round.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial is requested at startup so it has time to load before gameOver checks
        // isLoaded.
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

        // questionIndex is 1 on a fresh instance, so this loads the first random question before
        // the timer starts.
        if (questionIndex ==1) {
            RenovaPergunta();
        }


        if (questionIndex > 15) {
            potuacao();
            gameOver();
        }

        // The one timer reused by ResetTempo and StopTempo. Its 46000 ms duration is fixed here,
        // so each restart runs the full length again.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }
            @Override
            public void onFinish() {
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
                // The timer is restarted before the answer is checked so the next question gets a
                // full 46 seconds; if the round ends, StopTempo cancels that fresh run.
                dorme();
                ResetTempo();

                // The button text has to equal the stored correct string exactly for the answer to
                // count.
                if(r1.getText().toString().equals(mAnswer)){
                    questionIndex++;
                    mscore++;
                    TocarSomCerto();
                    // A value of 16 here means question 15 was just answered. potuacao runs before
                    // gameOver so the star is saved before the dialog appears.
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


        // Same flow as the r1 handler; only the button whose text is compared is different.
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

        // Fourth choice button, handled the same way as the other three.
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
     * Fills the question label and the four buttons from bank entry num, then keeps that entry's
     * correct answer string for the click handlers to compare against.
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
     * The ad is shown before the dialog. With setCancelable(false), the back key does not dismiss
     * the dialog, so the player has to pick replay or exit.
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
                    // Replay finishes this instance and launches a new Multiplicacao2, which
                    // starts again with questionIndex 1 and mscore 0.
                    public void onClick(DialogInterface dialog,int id) {
                        Multiplicacao2.this.finish();
                        startActivity(new Intent(getApplicationContext(),Multiplicacao2.class));

                    }
                })
                .setNegativeButton(sair, new DialogInterface.OnClickListener() {
                    // Exit closes the quiz and returns to MainActivity.
                    public void onClick(DialogInterface dialog,int id) {
                        Multiplicacao2.this.finish();
                        startActivity(new Intent(getApplicationContext(),MainActivity.class));
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * A star is earned only when all 15 answers were correct. A stored 3 becomes 4 when mscore is
     * 15, while mscore 14 leaves it at 3 and shows no toast.
     */
    private void potuacao (){
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoX2", 0);
        SharedPreferences.Editor ed = prefs.edit();
        if (mscore == 15) {
            pontos++;

            ed.putInt("pontuacaoX2", pontos);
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
     * Blocks the calling thread for 100 ms before an answer is processed; an interrupt is only
     * printed.
     */
    private void dorme(){
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancelling before restarting keeps a single countdown running, so the previous question's
     * onFinish cannot fire.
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
     * Converts milliseconds to whole seconds by truncating. For example, 9400 ms gives 9, % 60
     * keeps 9, and %02d pads it to "09".
     */
    private void UpdateTempo(){
        String Tempo = this.getString(R.string.Tempo);
        int secondes = (int) mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo+"("+timeLeftFormatted+")");

    }

    /**
     * Refreshes the score and "n/15" labels before loading an entry. Indices are drawn with
     * replacement, so one question can come up more than once in a round.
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
            // Each player releases itself in its completion listener, so every feedback sound
            // frees its resources when it finishes.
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
        // Cancelling here stops ticks and onFinish from updating views or opening the game-over
        // dialog after the activity is destroyed.
        mCountDownTimer.cancel();
    }
}
