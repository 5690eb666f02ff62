/*
 * Runs a 15-question subtraction round with a 46-second limit per question, drawing random items
 * from the same PerguntaSubtracaoFacil bank that SubtracaoFacil uses. Presses on the four choice
 * buttons and timer expiries both move the counter n forward, and only a label equal to mAnswer
 * adds to mscore. RenovaPergunta keeps serving questions until n exceeds 15. Then potuacao may add
 * a star under its own "pontuacaoSubFacil2" key, gameOver shows the dialog and StopTempo cancels
 * the countdown. Sound effects depend on the "som" value in the same "pre" preferences file.
 */
package br.com.prirofen.matematica.Subtracao;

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

import br.com.prirofen.matematica.Classes.PerguntaSubtracaoFacil;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class SubtracaoFacil2 extends AppCompatActivity {

    TextView pergunta;
    Button r1, r2, r3, r4;
    TextView score;
    TextView tempo;
    TextView questao;
    /**
     * Current question number, from 1. Reaching 16 after the last answer or timeout ends the
     * round.
     */
    private int n;
    /**
     * Correct presses so far, between 0 and 15. Wrong presses and timeouts do not change it.
     */
    private int mscore;
    Random r;
    /**
     * Remaining milliseconds as last seen by onTick, read by UpdateTempo. Its initial value fixes
     * the timer's length when it is built.
     */
    private long mTimeLeft = StartTempo;
    /**
     * Time allowed per question. A first tick just below 46000 ms displays as 45 seconds.
     */
    private static final long StartTempo = 46000;
    private CountDownTimer mCountDownTimer;
    /**
     * Expected answer text, checked by exact string equality against the pressed button's label.
     */
    private String mAnswer;
    private int pontos;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private PerguntaSubtracaoFacil mPerguntaSubtracaoFacil = new PerguntaSubtracaoFacil();
    /**
     * Size of the bank, taken once at construction. It bounds the random index in RenovaPergunta,
     * which needs it to be 1 or more.
     */
    private int mPerguntaSubtracaoFacilLenght = mPerguntaSubtracaoFacil.mPerguntaSubtracaoFacil.length;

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
        // Starting at 1 makes the first counter read 1/15.
        n = 1;
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);

        tempo = findViewById(R.id.tempo);
        pergunta = findViewById(R.id.pergunta);
        score = findViewById(R.id.score);
        questao = findViewById(R.id.questao);

        // The first question appears before the timer exists and starts.
        RenovaPergunta();

        if (n > 15){
            potuacao();
            gameOver();
        }

        // A single timer covers every question. ResetTempo cancels it and starts it again with the
        // same 46-second length.
        mCountDownTimer = new CountDownTimer(mTimeLeft,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                // UpdateTempo immediately overwrites this raw value with formatted seconds.
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // A timeout is treated as a missed question: the counter moves on with no point
                // and no sound.
                n++;
                if (n > 15){
                    potuacao();
                    gameOver();
                    StopTempo();
                }else {
                    // Restarts the countdown for the question loaded next.
                    ResetTempo();
                    RenovaPergunta();
                }
            }
        }.start();

        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dorme();
                // Restarting first means every new question begins with a full limit. The final
                // branch cancels the timer again.
                ResetTempo();

                // Only an exact text match with mAnswer scores a point.
                if (r1.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;
                    TocarSomCerto();
                    // n of 16 means fifteen questions are done. potuacao, gameOver and StopTempo
                    // then run in that order.
                    if (n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }
                }else {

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
        });

        // Second choice button, same rules as r1.
        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dorme();
                ResetTempo();

                if (r2.getText().toString().equals(mAnswer)){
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
        });

        // Third choice button, same rules as r1.
        r3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dorme();
                ResetTempo();

                if (r3.getText().toString().equals(mAnswer)){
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
        });

        // Fourth choice button, same rules as r1.
        r4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dorme();
                ResetTempo();

                if (r4.getText().toString().equals(mAnswer)){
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
        });
    }

    /**
     * Reads the text, the four choices and the expected answer from a single bank index, keeping
     * the screen and mAnswer in step.
     */
    private void updatePerguntaSubtracaoFacil(int num){
        pergunta.setText(mPerguntaSubtracaoFacil.getPerguntaSubtracaoFacil(num));
        r1.setText(mPerguntaSubtracaoFacil.getChoice1SubtracaoFacil(num));
        r2.setText(mPerguntaSubtracaoFacil.getChoice2SubtracaoFacil(num));
        r3.setText(mPerguntaSubtracaoFacil.getChoice3SubtracaoFacil(num));
        r4.setText(mPerguntaSubtracaoFacil.getChoice4SubtracaoFacil(num));
        mAnswer = mPerguntaSubtracaoFacil.getCorretaSubtracaoFacil(num);
    }

    /**
     * Ends the round. It shows the interstitial if ready, writes the final score, and opens a
     * dialog that only its two buttons can close.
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

                .setPositiveButton(jogardenovo,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // A fresh instance of SubtracaoFacil2 starts a new round with
                                // reset counters and timer.
                                finish();
                                startActivity(new Intent(getApplicationContext(), SubtracaoFacil2.class));
                            }
                        })

                .setNegativeButton(sair,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Leaves the quiz for MainActivity.
                                finish();
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * A star is added only when all 15 answers were correct. For example, a stored 0 becomes 1,
     * while a score of 14 writes nothing. The count is kept apart from SubtracaoFacil's.
     */
    private void potuacao() {

        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoSubFacil2", 0);

        SharedPreferences.Editor ed;
        ed = prefs.edit();
        if (mscore == 15) {

            pontos++;
            ed.putInt("pontuacaoSubFacil2", pontos);
            // Saves in the background with apply, without blocking the end of the round.
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing if the interstitial requested in onCreate has not loaded yet.
     */
    public void AcabouAds() {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Blocks the calling thread for 100 ms.
     */
    private void dorme(){

        try {
            Thread.sleep(100);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the countdown, resets the stored remaining time and starts the countdown again from
     * its full length.
     */
    private void ResetTempo(){

        mCountDownTimer.cancel();

        mTimeLeft = StartTempo;

        mCountDownTimer.start();
    }

    private void StopTempo() {

        mCountDownTimer.cancel();
    }

    /**
     * Writes the label followed by two-digit seconds; 5200 ms shows as (05).
     */
    private void UpdateTempo(){

        String Tempo = getString(R.string.Tempo);

        int secondes = (int) (mTimeLeft / 1000) % 60 ;
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");
    }

    /**
     * Updates the score and counter, then picks any index below the bank length, so repeats within
     * a round are possible.
     */
    public void RenovaPergunta() {

        String Question = getString(R.string.questions);
        String Score= getString(R.string.pontuacao);

        score.setText(Score + mscore);
        questao.setText(Question + n + "/15");
        updatePerguntaSubtracaoFacil(r.nextInt(mPerguntaSubtracaoFacilLenght));
    }

    /**
     * Sound plays when "som" is 1 or missing. The player frees itself once playback ends.
     */
    public void TocarSomCerto() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int som = prefs.getInt("som", 1);

        if (som == 1) {
            final MediaPlayer tocaCerto = MediaPlayer.create(this, R.raw.certo);
            tocaCerto.setOnCompletionListener(MediaPlayer::release);
            tocaCerto.start();
        }
    }

    /**
     * Same pattern as TocarSomCerto, using the wrong-answer clip.
     */
    public void TocarSomErrado() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int som = prefs.getInt("som", 1);

        if (som == 1) {
            final MediaPlayer tocaErrado = MediaPlayer.create(this, R.raw.errado);
            tocaErrado.setOnCompletionListener(MediaPlayer::release);
            tocaErrado.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that no onFinish runs after the activity is destroyed.
        mCountDownTimer.cancel();
    }
}
