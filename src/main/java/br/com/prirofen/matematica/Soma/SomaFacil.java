/*
 * Runs a timed 15-question addition quiz with four answer buttons, keeping a score and granting a
 * saved star only when all 15 answers are correct. onCreate wires the views, loads the ads, shows
 * a random first question and starts a per-question countdown. Each button click or timer expiry
 * advances the shared counter n, adds to mscore on a correct pick, and then either loads another
 * question through RenovaPergunta or ends the round. Ending runs potuacao, then gameOver, then
 * stops the timer, and gameOver's dialog either restarts this activity or returns to MainActivity.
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

public class SomaFacil extends AppCompatActivity {

    /**
     * Source of random question indexes; it is created in onCreate before the first RenovaPergunta
     * call needs it.
     */
    Random r;

    /**
     * The four choice buttons, whose text is compared with mAnswer to judge a click.
     */
    Button   r1, r2, r3, r4;
    TextView score, tempo, pergunta, questao;

    /**
     * Time allowed per question in milliseconds: 46000 ms, shown counting down from 46.
     */
    private static final long StartTempo = 46000;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    /**
     * Remaining milliseconds of the current question, written by onTick and read by UpdateTempo;
     * its starting value is the duration the timer is built with.
     */
    private long mTimeLeft = StartTempo;
    private CountDownTimer mCountDownTimer;

    private PerguntasomaFacil mPerguntasomaFacil = new PerguntasomaFacil();
    /**
     * Size of the static question bank, used as the exclusive upper bound for random indexes.
     */
    private int mPerguntasomaFacilLenght = PerguntasomaFacil.mPerguntasomaFacil.length;
    /**
     * Text of the correct choice for the question on screen, set by updatePerguntasomaFacil.
     */
    private String mAnswer;
    /**
     * mscore counts correct answers in this round, from 0 to 15; pontos holds the star count that
     * potuacao reads and writes.
     */
    private int mscore, pontos;
    /**
     * Number of the question on screen, starting at 1; it rises once per answer or timeout, so it
     * reaches 16 after the fifteenth question, which ends the round.
     */
    int n = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
        // Locks the current orientation, so rotating the device does not recreate the activity and
        // reset n, mscore and the timer.
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        //chamar o ads
        mAdView = findViewById(R.id.adView);
        // Loads a banner into adView and preloads an interstitial that AcabouAds shows at game
        // over only if loading has finished by then.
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

        // Shows question 1 and the starting score before the timer starts.
        if (n == 1){
            RenovaPergunta();
        }
        if (n > 15){
            potuacao();
            gameOver();
        }

        // Counts down one question's time, ticking every 1000 ms.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                // The raw milliseconds written here are replaced at once by the formatted seconds
                // from UpdateTempo.
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // Running out of time counts as an unanswered question: n advances but mscore does
                // not.
                n++;
                if (n > 15){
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
                // Blocks the UI thread for 100 ms before the answer is handled.
                dorme();
                // Restarts the countdown first so the next question gets the full time; on the
                // last question, StopTempo below cancels this restart.
                ResetTempo();
                // A click is judged by exact string equality, so a button reading 7 counts only
                // when mAnswer is also exactly 7.
                if (r1.getText().toString().equals(mAnswer)){
                    n++;
                    mscore = mscore+1;
                    TocarSomCerto();
                    // If n was 15 before this click it is now 16 and the round ends; potuacao runs
                    // before gameOver so the star is stored before the dialog appears.
                    if (n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
                        RenovaPergunta();
                    }

                }else{
                    // A wrong pick still uses up the question: only n advances.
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
        // Same flow as r1; the r3 and r4 listeners below repeat it for their own button text.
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
     * Fills the question text, the four choices and mAnswer from one bank index num, which must
     * lie between 0 and the bank length minus 1.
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
     * Shows the interstitial if it is loaded, writes the final score, and opens a dialog that back
     * presses and outside touches cannot close, so the player must pick one of its two buttons.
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
                        // Finishes this instance and starts a new one, so n, mscore, the timer and
                        // the ads all begin fresh.
                        SomaFacil.this.finish();
                        Intent intent = new Intent(getApplicationContext(), SomaFacil.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(sair,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // Finishes the quiz so it stays off the back stack, then opens
                        // MainActivity.
                        SomaFacil.this.finish();
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Adds one star under the key pontuacaoFacil in the private preferences file pre, but only for
     * a perfect 15 of 15; any lower score leaves the stored count as it was. apply writes in the
     * background.
     */
    private void potuacao() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoFacil", 0);
        SharedPreferences.Editor ed = prefs.edit();
        if(mscore == 15){
            //quantidade de estrela
            pontos = pontos + 1;
            ed.putInt("pontuacaoFacil", pontos);
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }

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
     * cancel and then start restart the CountDownTimer from the full duration it was built with;
     * resetting mTimeLeft keeps the field in step until the next tick.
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

        // The cast applies before the division: 45300 ms gives 45, shown as (45), and 3200 ms
        // gives 3, shown as (03). Values stay below 46, so % 60 never wraps them.
        int secondes = (int) mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo+"("+timeLeftFormatted+")");
    }

    /**
     * Refreshes the counter and score labels, then draws a bank index; each draw is independent,
     * so a question can come up twice in one round.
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
        // Plays the clip only when the som preference is 1, which is also the value used when the
        // preference has never been set.
        if(prefs.getInt("som", 1) == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
            // Each call creates its own MediaPlayer, and this listener releases it once the clip
            // ends.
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
     * Cancels the countdown so onTick and onFinish stop updating views and opening dialogs after
     * the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCountDownTimer.cancel();
    }
}
