/*
 * Runs a timed quiz of eight multiple-choice questions with 110 seconds per question. onCreate
 * sets up the ads and the four answer buttons, shows a random question from PerguntaSistemas and
 * starts the countdown. A click on any button, or the countdown running out, increases the shared
 * counter n, adds to mscore on a right answer and restarts the timer for the next random question.
 * When n passes 8, potuacao may store a star under pontuacaoSistemas3 and gameOver offers a replay
 * or a return to MainActivity. Feedback sounds depend on the shared "som" preference.
 */
package br.com.prirofen.matematica.Sistemas;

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

import br.com.prirofen.matematica.Classes.PerguntaSistemas;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Sistemas3 extends AppCompatActivity {

    TextView score;
    TextView questao;

    TextView tempo;
    TextView pergunta;

    private String mAnswer;
    /**
     * mscore is the number of right answers so far (0 to 8). pontos is filled from preferences
     * inside potuacao.
     */
    private int pontos,mscore;


    /**
     * Per-question limit in milliseconds: 110000 ms is 110 seconds. Each restart of the countdown
     * begins from this value.
     */
    private static final long StartTempo = 110000;
    private long mTimeLeft = StartTempo;

    Random r;

    private CountDownTimer mCountDownTimer;

    Button r1;
    Button r2;
    Button r3;
    Button r4;

    private AdView mAdView;
    private PerguntaSistemas mPerguntaSistemas = new PerguntaSistemas();
    /**
     * Number of entries in the question bank; random indices fall in 0 to this value minus one.
     */
    private int mPerguntaSistemasLenght = PerguntaSistemas.mPerguntaSistemas.length;
    private InterstitialAd mInterstitialAd;
    /**
     * 1-based number of the current question. Every answer or timeout adds one, so the value 9
     * marks the end of the eighth and last question.
     */
    int n = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sistemas);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        r =  new Random ();

        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);

        tempo = findViewById(R.id.tempo);
        pergunta = findViewById(R.id.pergunta);
        score = findViewById(R.id.score);
        questao = findViewById(R.id.questao);

        String Question = getString(R.string.questions);
        String Score = getString (R.string.pontuacao);

        score.setText(Score + mscore);
        questao.setText(Question + n+"/8");


        // A fresh instance starts with n at 1, so a question is on screen before the countdown
        // begins.
        if (n == 1){
            RenovaPergunta();
        }

        if (n > 15){
            potuacao();
            gameOver();
        }

        // The countdown runs the full per-question time with one-second ticks. Because its length
        // is set here, start() in ResetTempo always restarts it from 110 seconds.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Stored so UpdateTempo can turn it into whole seconds.
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }
            @Override
            public void onFinish() {
                // Running out of time uses up the question without a point, the same as a wrong
                // answer.
                n++;

                // With n now 9 after the eighth timeout, the game is scored and closed rather than
                // showing another question.
                if (n > 8) {
                    potuacao();
                    gameOver();
                    StopTempo();
                }else {
                    TocarSomErrado();
                    ResetTempo();
                    RenovaPergunta();
                }

            }
        }.start();

        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The short pause and the timer restart happen before the answer is judged, so
                // whatever comes next begins with the full time.
                dorme();
                ResetTempo();
                // The label of the tapped button must equal mAnswer exactly to count as right.
                if (r1.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore++;
                    TocarSomCerto();

                    // Checking after the increment means the eighth answer pushes n to 9 and ends
                    // the game. StopTempo then cancels the countdown that ResetTempo just
                    // restarted.
                    if (n > 8) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {

                        RenovaPergunta();
                    }
                }else {
                    // A miss also moves to the next question, so the game always lasts eight
                    // questions.
                    TocarSomErrado();
                    n++;
                    if (n > 8)
                    {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                }
            }
        });

        // r2, r3 and r4 run the same steps as r1 against their own label.
        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();
                if (r2.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore++;
                    TocarSomCerto();

                    if (n > 8) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }

                }else {
                    n++;
                    TocarSomErrado();
                    if (n > 8)
                    {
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

                    if (n > 8) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                }else {
                    n++;
                    TocarSomErrado();

                    if (n > 8) {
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

                    if (n > 8) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                }else {
                    n++;
                    TocarSomErrado();
                    if (n > 8)
                    {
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
     * Copies entry num of the bank into the question view and the four buttons, and keeps its
     * correct answer in mAnswer for the click handlers.
     */
    private void updatePerguntaSistemas(int num){
        pergunta.setText(mPerguntaSistemas.getPerguntaSistemas(num));
        r1.setText(mPerguntaSistemas.getChoice1Sistemas(num));
        r2.setText(mPerguntaSistemas.getChoice2Sistemas(num));
        r3.setText(mPerguntaSistemas.getChoice3Sistemas(num));
        r4.setText(mPerguntaSistemas.getChoice4Sistemas(num));
        mAnswer = mPerguntaSistemas.getCorretasSistemas(num);
    }

    /**
     * Shows the interstitial when it is ready and puts the final score into the score label. The
     * dialog cannot be cancelled, so only its two buttons close it.
     */
    private void gameOver(){

        AcabouAds();
        String acabou = getString(R.string.jogoacabou1);
        final String jogardenovo = getString(R.string.jogardenovo);
        final String sair = getString(R.string.sair);
        String spontos = getString(R.string.spontos);
        score.setText(spontos+ mscore);


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(acabou + mscore).setCancelable(false).setPositiveButton(jogardenovo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Replay closes this screen and launches a new Sistemas3, so the counter, the
                // score and the timer start over.
                Sistemas3.this.finish();
                Intent myIntent = new Intent(getApplicationContext(),Sistemas3.class);
                startActivity(myIntent);
            }


        }).setNegativeButton(sair, new DialogInterface.OnClickListener() {
            // Exit closes this screen and returns to MainActivity.
            public void onClick(final DialogInterface dialogInterface, int i) {
                Sistemas3.this.finish();

                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();


    }

    /**
     * Only a score of 8 out of 8 earns a star: the stored count under pontuacaoSistemas3 goes up
     * by one, for example from 0 to 1, and a toast is shown. Any lower score leaves preferences
     * untouched.
     */
    private void potuacao(){

        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoSistemas3", 0);

        SharedPreferences.Editor ed = prefs.edit();

        if (mscore == 8) {
            pontos++;
            ed.putInt("pontuacaoSistemas3", pontos);
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();



        }
    }

    /**
     * If the interstitial has not finished loading, nothing is shown and the game still ends.
     */
    public void  AcabouAds(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    /**
     * Pauses the calling thread for 100 ms; an interruption is only printed.
     */
    private void dorme(){
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Cancels the countdown and starts it again from the full limit. mTimeLeft is set to match
     * until the next tick overwrites it.
     */
    private void ResetTempo(){
        mCountDownTimer.cancel();
        mTimeLeft= StartTempo;
        mCountDownTimer.start();
    }
    private void StopTempo(){
        mCountDownTimer.cancel();
    }
    /**
     * Shows the seconds left in a three-character field: 109500 ms becomes "(109)" and 5000 ms
     * becomes "(  5)".
     */
    private void UpdateTempo(){
        String Tempo = getString(R.string.Tempo);
        // mTimeLeft is cast to int first and then divided; integer division drops the leftover
        // milliseconds.
        int secondes = (int) mTimeLeft/1000;
        String timeLeftFormatted = String.format("%3d", secondes);
        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");
    }

    /**
     * Updates the score label and the "n/8" label, then picks a question at random. Earlier picks
     * are not excluded, so a question may repeat within one game.
     */
    public void RenovaPergunta (){
        String Question = getString(R.string.questions);
        String Score = getString (R.string.pontuacao);

        score.setText(Score + mscore);
        questao.setText(Question + n+"/8");
        updatePerguntaSistemas(r.nextInt(mPerguntaSistemasLenght));
    }

    public void TocarSomCerto() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);//aqui é um arquivo chamado pre
        // "som" defaults to 1, so sound is on until another value is saved.
        int somcerto = prefs.getInt("som", 1);
        if (somcerto == 1) {
            MediaPlayer certo = MediaPlayer.create(this, R.raw.certo);
            // The player is released as soon as its clip completes, so each play creates a fresh
            // one.
            certo.setOnCompletionListener(MediaPlayer::release);
            certo.start();
        }
    }
    /**
     * Plays the wrong-answer clip under the same "som" setting; misses and timeouts both call it.
     */
    public void TocarSomErrado() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);//aqui é um arquivo chamado pre
        int somerrado = prefs.getInt("som", 1);
        if (somerrado == 1){
            MediaPlayer errado = MediaPlayer.create(this, R.raw.errado);
            errado.setOnCompletionListener(MediaPlayer::release);
            errado.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this cancel, the countdown could still reach onFinish and try to show a dialog
        // for a destroyed screen.
        mCountDownTimer.cancel();
    }
}
