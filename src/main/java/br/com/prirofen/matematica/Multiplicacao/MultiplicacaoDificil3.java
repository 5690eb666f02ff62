/*
 * Runs a timed multiple-choice multiplication quiz of 15 questions, each drawn at random from the
 * static question table of PerguntaXDificil and shown on a label and four buttons. The counters n
 * and mscore are shared by the four click listeners and the countdown timer. A click or a timeout
 * advances n, and only a click whose button text equals mAnswer also raises mscore. Each advance
 * that does not end the quiz restarts the 46-second timer and loads a new question. Once n passes
 * 15, the timer is stopped, a star is saved for a perfect score and the end dialog is shown.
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

import br.com.prirofen.matematica.Classes.PerguntaXDificil;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class MultiplicacaoDificil3 extends AppCompatActivity{
    Button r1, r2, r3, r4;
    TextView tempo, pergunta, score,questao;
    Random r;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Text of the correct choice for the question on screen; set by updatePerguntaXDificil and
     * compared with a button's text on each click.
     */
    private String mAnswer;
    private CountDownTimer mCountDownTimer;
    private long mTimeLeft;
    /**
     * Length of each question's countdown in milliseconds, that is 46 seconds.
     */
    private static final long StartTempo = 46000;
    private PerguntaXDificil mPerguntaXDificil = new PerguntaXDificil();
    /**
     * Number of entries in the static question table, read once when the activity object is built;
     * random indices run from 0 to one less than this.
     */
    private int mPerguntaXDificilLenght = PerguntaXDificil.mPerguntaXDificil.length;
    private int pontos;
    private int mscore;
    /**
     * Number of the current question, counting from 1; a value above 15 means all 15 questions
     * have been answered or timed out.
     */
    int n= 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
        // Keeps the current orientation so a rotation does not recreate the activity and restart
        // the quiz, counters and timer.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        mTimeLeft = StartTempo;

        mAdView =  findViewById(R.id.adView);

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
        score.setText( Score + mscore);
        questao.setText( Question + n+"/15");

        // On a fresh instance n is 1 here, so the first question is loaded before the timer
        // starts.
        if(n == 1) {
            RenovaPergunta();
        }
        if(n  > 15) {

            potuacao();
            gameOver();
        }


        // mudar o tempo para segundos / 1000 -> milliSeconds / HeartBeat 1sec= 1000MilliSec
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The raw millisecond text set next is replaced at once by UpdateTempo's formatted
                // seconds.
                mTimeLeft = millisUntilFinished;
                tempo.setText( String.valueOf(mTimeLeft) );
                UpdateTempo();
            }
            @Override
            public void onFinish() {
                // A timeout counts as a wrong answer: n advances without a point, and the next
                // question gets a fresh timer.
                n++;
                if(n  > 15) {
                    potuacao();
                    gameOver();
                    StopTempo();
                }else {
                    ResetTempo();
                    RenovaPergunta();
                }
            }
        }.start();

        // The four listeners share one flow: pause briefly, restart the timer, compare the button
        // text with mAnswer, add a point only on a match, play the matching sound, then load the
        // next question or end the quiz.
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();
                if( r1.getText().toString().equals(mAnswer) ){
                    n++;
                    mscore++;
                    TocarSomCerto();

                    // After the 15th answer n is 16; StopTempo cancels the timer just restarted
                    // above, so onFinish cannot advance n again behind the dialog.
                    if(n  > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }
                } else {
                    TocarSomErrado();
                    n++;
                    if(n  > 15) {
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
            @Override public void onClick(View v) {
                dorme();
                ResetTempo();
                if( r2.getText().toString().equals(mAnswer) ) {
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if(n  > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }
                } else {
                    n++;
                    TocarSomErrado();
                    if(n  > 15) {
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
            @Override public void onClick(View v) {
                dorme();
                ResetTempo();
                if( r3.getText().toString().equals(mAnswer) ) {
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if(n  > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }
                } else {
                    n++;
                    TocarSomErrado();
                    if(n  > 15) {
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
            @Override public void onClick(View v) {
                dorme();
                ResetTempo();
                if( r4.getText().toString().equals(mAnswer) ) {
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if(n  > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();}
                    else {
                        RenovaPergunta();
                    }
                } else {
                    n++;
                    TocarSomErrado();
                    if(n  > 15) {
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
     * Fills the question label and the four buttons from the table entry at num and stores its
     * correct answer; num must lie between 0 and the table length minus one.
     */
    private void updatePerguntaXDificil(int num) {
        pergunta.setText(mPerguntaXDificil.getPerguntaXDificil(num));
        r1.setText(mPerguntaXDificil.getChoice1XDificil(num));
        r2.setText(mPerguntaXDificil.getChoice2XDificil(num));
        r3.setText(mPerguntaXDificil.getChoice3XDificil(num));
        r4.setText(mPerguntaXDificil.getChoice4XDificil(num));
        mAnswer = mPerguntaXDificil.getCorretaXDificil(num);
    }

    private void gameOver() { // função que guarda dados da pontuação no TextView e mostra msg Finish
        AcabouAds();
        String acabou = getString(R.string.jogoacabou1);
        String jogardenovo = getString(R.string.jogardenovo);
        String sair= getString(R.string.sair);
        String spontos= getString(R.string.spontos);
        // Replaces the running score label with its final wording before the dialog opens.
        score.setText(spontos + mscore);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(acabou + mscore)
                .setCancelable(false)
                .setPositiveButton(jogardenovo, new DialogInterface.OnClickListener() {
                    // Finishing and relaunching this class gives a new instance with n at 1 and
                    // mscore at 0, so the quiz starts over.
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                        startActivity(new Intent(getApplicationContext(), MultiplicacaoDificil3.class));
                    }
                })
                .setNegativeButton(sair, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }


    /**
     * Awards one star only for a perfect round: with mscore at 15 the count stored under
     * pontuacaoXDificil3 goes from, say, 2 to 3, while any lower score leaves the preference
     * untouched.
     */
    private void potuacao () {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoXDificil3", 0);


        SharedPreferences.Editor ed = prefs.edit();

        if (mscore == 15) {
            pontos++;

            ed.putInt("pontuacaoXDificil3",this.pontos);
            ed.apply();

            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * If the interstitial has not finished loading, the round ends without an ad.
     */
    public  void AcabouAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void dorme() {
        try {
            Thread.sleep(100);
        }catch(InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelling before start stops the old countdown so two runs do not tick at once; start then
     * runs the timer again from its full constructed length.
     */
    private void ResetTempo() {
        mCountDownTimer.cancel();
        mTimeLeft = StartTempo;
        mCountDownTimer.start();
    }

    private void StopTempo(){
        mCountDownTimer.cancel();
    }

    private void UpdateTempo() {
        String Tempo= getString(R.string.Tempo);
        // Converts milliseconds to whole seconds; for example 32500 gives 32, shown as "32", and
        // 9000 gives 9, shown as "09" by the %02d format.
        int secondes = (int) mTimeLeft /1000 % 60;
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo + "("+ timeLeftFormatted +")");
    }

    /**
     * Refreshes the score and question-number labels before the new question; after the 3rd answer
     * n is 4 and the label ends in 4/15.
     */
    public void RenovaPergunta() {
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);
        score.setText( Score + mscore);
        questao.setText( Question + n +"/15");
        // Indices are drawn independently, so the same question can come up more than once in a
        // round.
        updatePerguntaXDificil(r.nextInt(mPerguntaXDificilLenght));
    }

    public void TocarSomCerto(){
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        // Sound is on unless the "som" preference holds a value other than 1; a missing key counts
        // as on.
        int som = prefs.getInt("som", 1);
        if(som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
            // Each player is released when its clip ends, so repeated answers do not leave players
            // open.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    public void TocarSomErrado(){
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int som = prefs.getInt("som", 1);
        if(som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.errado);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    /**
     * Cancelling here stops ticks and onFinish from running after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCountDownTimer.cancel();
    }
}
