/*
 * Runs a 15-question timed addition quiz drawn from the PerguntasomaFacil bank, with the same flow
 * as SomaFacil but with its star count stored under pontuacaoFacil2 and its replay button
 * reopening SomaFacil2. The counter n, the score mscore and one CountDownTimer are shared by the
 * four button listeners and the timer callbacks. Each answer or timeout increments n and, while n
 * is 15 or less, restarts the timer and loads a random question. Once n passes 15, potuacao may
 * award a star, gameOver shows the final dialog and the timer is cancelled.
 */
package br.com.prirofen.matematica.Soma;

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

import br.com.prirofen.matematica.Classes.PerguntasomaFacil;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class SomaFacil2 extends AppCompatActivity {

    /**
     * Picks question indexes; it must exist before RenovaPergunta is first called in onCreate.
     */
    Random r;

    /**
     * Answer buttons whose text is checked against mAnswer on each click.
     */
    Button   r1, r2, r3, r4;
    TextView score, tempo, pergunta, questao;

    /**
     * Correct answers this round, from 0 to 15; only 15 earns a star.
     */
    private int mscore;
    /**
     * 46000 ms per question, shown counting down from 46 seconds.
     */
    private static final long StartTempo = 46000;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    /**
     * Remaining time of the current question, updated every tick and formatted by UpdateTempo.
     */
    private long mTimeLeft = StartTempo;
    private CountDownTimer mCountDownTimer;

    private PerguntasomaFacil mPerguntasomaFacil = new PerguntasomaFacil();
    /**
     * Exclusive upper bound for the random index passed to updatePerguntasomaFacil.
     */
    private int mPerguntasomaFacilLenght = PerguntasomaFacil.mPerguntasomaFacil.length;
    private String mAnswer;
    /**
     * Star count loaded from and saved to pontuacaoFacil2.
     */
    private int pontos;
    /**
     * Question number on screen, from 1; the value 16 marks the end of the round.
     */
    int n = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
        // Keeps the current orientation, so rotation does not recreate the activity and discard n,
        // mscore and the timer.
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        //chamar o ads
        mAdView = findViewById(R.id.adView);
        // Requests a banner for adView and preloads the interstitial used by AcabouAds when the
        // round ends.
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

        final String Question = getString(R.string.questions);
        final String Score = getString(R.string.pontuacao);

        score.setText(Score+mscore);
        questao.setText(Question+n+"/15");

        // Loads the first question and labels before the countdown is created.
        if (n == 1){
            RenovaPergunta();
        }
        if (n > 15){
            potuacao();
            gameOver();
        }

        // Per-question countdown: one tick per second, and onFinish when time runs out.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // A timeout consumes the question without adding to mscore.
                n++;
                if (n > 15){
                    potuacao();
                    gameOver();
                    StopTempo();
                }else{
                    // Restarts the timer for the next question; on the final question the timer is
                    // left stopped instead.
                    ResetTempo();
                    RenovaPergunta();
                }
            }
        }.start();

        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Holds the UI thread for 100 ms before the answer is processed.
                dorme();
                // The restart happens before judging, so every path starts the next question at
                // full time; the end branch then cancels it with StopTempo.
                ResetTempo();
                // Exact text match: with mAnswer 12, only a button whose text is exactly 12
                // scores.
                if (r1.getText().toString().equals(mAnswer)){
                    n++;
                    mscore = mscore+1;
                    TocarSomCerto();
                    // Clicking on question 15 makes n 16, so the star check runs, then the dialog,
                    // then the timer stops.
                    if (n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
                        RenovaPergunta();
                    }

                }else{
                    TocarSomErrado();
                    n++;
                    if (n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
                        RenovaPergunta();
                    }
                }
            }
        });
        // Same logic as r1, repeated below for r3 and r4 with their own button text.
        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();
                if (r2.getText().toString().equals(mAnswer)){
                    n++;
                    mscore = mscore+1;
                    TocarSomCerto();
                    if (n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
                        RenovaPergunta();
                    }
                }else{
                    n++;
                    TocarSomErrado();
                    if (n > 15){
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
                if (r3.getText().toString().equals(mAnswer)){
                    n++;
                    mscore = mscore+1;
                    TocarSomCerto();
                    if (n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
                        RenovaPergunta();
                    }
                }else{
                    n++;
                    TocarSomErrado();
                    if (n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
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
                if (r4.getText().toString().equals(mAnswer)){
                    n++;
                    mscore = mscore+1;
                    TocarSomCerto();
                    if (n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
                        RenovaPergunta();
                    }
                }else{
                    n++;
                    TocarSomErrado();
                    if (n > 15){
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
     * Copies the question, its four choices and the correct answer text from the same index num,
     * which must be within the bank.
     */
    private void updatePerguntasomaFacil(int num){
        pergunta.setText(mPerguntasomaFacil.getPerguntasomaFacil(num));
        r1.setText(mPerguntasomaFacil.getChoice1Facil(num));
        r2.setText(mPerguntasomaFacil.getChoice2Facil(num));
        r3.setText(mPerguntasomaFacil.getChoice3Facil(num));
        r4.setText(mPerguntasomaFacil.getChoice4Facil(num));

        mAnswer = mPerguntasomaFacil.getCorretasomaFacil(num);
    }

    /**
     * Shows the interstitial when ready, writes the final score, and opens a non-cancelable dialog
     * whose two buttons are the only ways on.
     */
    private void gameOver(){
        AcabouAds();
        String acabou = getString(R.string.jogoacabou1);
        final String jogardenovo = getString(R.string.jogardenovo);
        String sair = getString(R.string.sair);
        String spontos = getString(R.string.spontos);
        score.setText(spontos + mscore);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(acabou+mscore)
                .setCancelable(false)
                .setPositiveButton(jogardenovo,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // Replays by finishing this instance and launching a fresh SomaFacil2 with
                        // all state reset.
                        SomaFacil2.this.finish();
                        Intent intent = new Intent(getApplicationContext(), SomaFacil2.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(sair,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // Ends the quiz and returns to MainActivity without leaving this activity
                        // behind.
                        SomaFacil2.this.finish();
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Awards a star only for 15 correct answers, adding 1 to the count under pontuacaoFacil2 in
     * preferences file pre and saving it with apply; other scores change nothing.
     */
    private void potuacao() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoFacil2", 0);
        SharedPreferences.Editor ed = prefs.edit();
        if(mscore == 15){
            //quantidade de estrela
            pontos = pontos + 1;
            ed.putInt("pontuacaoFacil2", pontos);
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the interstitial only if loading has completed; otherwise nothing is shown.
     */
    public void AcabouAds(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void dorme(){
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Restarting the CountDownTimer begins again from its original 46000 ms; mTimeLeft is reset to
     * match until the next tick.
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

        final String Tempo = getString(R.string.Tempo);

        // (int) binds to mTimeLeft before the division, so 12800 ms gives 12, and %02d turns 9
        // into 09.
        int secondes = (int) mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo+"("+timeLeftFormatted+")");
    }

    /**
     * Updates the question counter and score labels, then shows a randomly drawn question that may
     * repeat an earlier one.
     */
    public void RenovaPergunta(){

        final String Question = getString(R.string.questions);
        final String Score = getString(R.string.pontuacao);

        score.setText(Score+mscore);
        questao.setText(Question+n+"/15");
        updatePerguntasomaFacil(r.nextInt(mPerguntasomaFacilLenght));
    }
    public void TocarSomCerto() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        // Sound is on when som is 1 or has never been stored.
        if(prefs.getInt("som", 1) == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
            // Frees each MediaPlayer when its clip finishes, since every answer creates a new one.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    public void TocarSomErrado() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        if(prefs.getInt("som", 1) == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.errado);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    /**
     * Stops the countdown so its callbacks do not keep changing views or opening dialogs after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCountDownTimer.cancel();
    }
}
