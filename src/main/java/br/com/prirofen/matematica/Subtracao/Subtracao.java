/*
 * Runs a timed 15-question subtraction quiz. Each question is drawn at random from
 * PerguntaSubtracao and shown on four answer buttons; it is answered by a click or lost when its
 * 46-second timer runs out. The question counter n and the score mscore are shared by the click
 * listeners and the timer callback. Every answer or timeout advances n, and once n passes 15 the
 * run is scored, the game-over dialog is shown and the timer is stopped. A run with all 15 answers
 * right adds one star under pontuacaoSub in the "pre" preferences.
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

import br.com.prirofen.matematica.Classes.PerguntaSubtracao;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Subtracao extends AppCompatActivity {
    Random r;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    Button r1, r2, r3, r4;
    TextView score, pergunta, tempo, questao;
    private String mAnswer;
    /**
     * mscore counts correct answers. n is the 1-based number of the question on screen and reaches
     * 16 once the fifteenth question is answered. pontos holds the star count loaded in potuacao.
     */
    private int mscore, n, pontos;
    /**
     * Time allowed per question, in milliseconds; the timer counts down from this value in
     * 1-second ticks.
     */
    private static final long StartTempo = 46000;
    private long mTimeLeft = StartTempo;
    private CountDownTimer mCountDownTimer;
    private PerguntaSubtracao mPerguntaSubtracao = new PerguntaSubtracao();
    /**
     * Size of the static question array, used as the exclusive upper bound for the random question
     * index.
     */
    private int mPerguntaSubtracaoLenght = PerguntaSubtracao.mPerguntaSubtracao.length;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        r=new Random();
        n = 1;
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);
        tempo = findViewById(R.id.tempo);
        pergunta = findViewById(R.id.pergunta);
        score = findViewById(R.id.score);
        questao = findViewById(R.id.questao);
        // Must run after the views are bound, because it writes to score, questao, pergunta and
        // the four buttons.
        RenovaPergunta();
        if(n>15){
            potuacao();
            gameOver();
        }
        // The timer is created right after the first question is shown. The listeners call
        // ResetTempo and StopTempo on it, so it must exist before any click can arrive.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft=millisUntilFinished;
                // This raw millisecond text is overwritten at once by the formatted label from
                // UpdateTempo.
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }
            @Override
            public void onFinish() {
                // A timeout counts like a wrong answer: n advances with no change to the score.
                // Then either the run ends, or a fresh timer and a new question follow.
                n++;
                if(n>15){
                    potuacao();
                    gameOver();
                    StopTempo();}
                else{
                    ResetTempo();
                    RenovaPergunta();}}
        }.start();
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This pauses the calling UI thread for 100 ms.
                dorme();
                // The timer restarts before the answer is judged, so each question gets the full
                // time. If this answer ends the run, StopTempo cancels the timer again.
                ResetTempo();
                // The button text must match the stored answer string exactly, so choice and
                // answer strings from PerguntaSubtracao must agree character for character.
                if (r1.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;
                    TocarSomCerto();
                    // After the fifteenth answer n becomes 16. potuacao runs before gameOver, so
                    // the star is saved before the dialog appears.
                    if(n>15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
                        RenovaPergunta();
                    }
                }else {
                    TocarSomErrado();
                    n++;
                    if(n>15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
                        RenovaPergunta();}}}});
        // Same flow as r1; the four listeners differ only in which button's text they compare.
        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();
                if (r2.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if(n>15){
                        potuacao();
                        gameOver();
                        StopTempo();}
                    else{
                        RenovaPergunta();}}else {
                    n++;TocarSomErrado();
                    if(n>15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
                        RenovaPergunta();}}}});
        r3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();
                if (r3.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if(n>15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
                        RenovaPergunta();}}else {
                    n++;TocarSomErrado();
                    if(n>15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
                        RenovaPergunta();}}}});
        r4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();
                if (r4.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if(n>15){
                        potuacao();
                        gameOver();
                        StopTempo();}

                    else{
                        RenovaPergunta();}
                }else {n++;TocarSomErrado();
                    if(n>15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
                        RenovaPergunta();}}}});}
    /**
     * Fills the question and the four choices for index num, and keeps the correct answer for the
     * next click check.
     */
    private void updatePerguntaSubtracao(int num){
        pergunta.setText(mPerguntaSubtracao.getPerguntaSubtracao(num));
        r1.setText(mPerguntaSubtracao.getChoice1Subtracao(num));
        r2.setText(mPerguntaSubtracao.getChoice2Subtracao(num));
        r3.setText(mPerguntaSubtracao.getChoice3Subtracao(num));
        r4.setText(mPerguntaSubtracao.getChoice4Subtracao(num));
        mAnswer = mPerguntaSubtracao.getCorretaSubtracao(num);}
    /**
     * Shows the interstitial if it has loaded, writes the final score and opens a dialog that
     * cannot be cancelled, so the player must pick replay or exit. Replay finishes this activity
     * and starts a fresh Subtracao, which resets n, mscore and the timer. Exit goes to
     * MainActivity.
     */
    private void gameOver(){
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
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        startActivity(new Intent(getApplicationContext(),
                                Subtracao.class));
                    }
                })
                .setNegativeButton(sair, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        startActivity(new Intent(getApplicationContext(),
                                MainActivity.class));
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();}
    private void potuacao(){
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoSub", 0);
        SharedPreferences.Editor ed = prefs.edit();
        // Only a perfect run earns a star. Fifteen correct out of 15 adds 1 to the saved count, so
        // 2 becomes 3; any lower score leaves preferences untouched.
        if(mscore ==15) {
            pontos++;
            ed.putInt("pontuacaoSub", pontos);
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();}}
    public void AcabouAds(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    private void dorme() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * CountDownTimer keeps the length given when it was built, so start() counts the full 46
     * seconds again. Resetting mTimeLeft only keeps the field in step until the next tick.
     */
    private void ResetTempo(){
        mCountDownTimer.cancel();
        mTimeLeft=StartTempo;
        mCountDownTimer.start();
    }
    private void StopTempo(){
        mCountDownTimer.cancel();
    }
    private void UpdateTempo(){
        String Tempo = getString(R.string.Tempo);
        // The cast applies to mTimeLeft before the division, so 45999 ms gives 45 seconds. The %
        // 60 keeps the value under a minute, and %02d pads a value such as 9 to 09.
        int secondes = (int)mTimeLeft/1000%60;
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");
    }
    public void RenovaPergunta(){
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);
        score.setText(Score + mscore);
        questao.setText(Question  + n + "/15");
        // Each draw is independent, so the same question can come up more than once in a run.
        updatePerguntaSubtracao(r.nextInt(mPerguntaSubtracaoLenght));
    }
    public void TocarSomCerto(){
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int som = prefs.getInt("som", 0);
        // Sound plays only when the som preference is exactly 1. A missing key reads as 0, which
        // means no sound.
        if (som ==1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
            // Each sound gets its own player, which is released when playback completes.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }
    public void TocarSomErrado(){
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int som = prefs.getInt("som", 0);
        if (som ==1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.errado);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTick and onFinish from updating views or opening the dialog after the
        // activity is gone.
        mCountDownTimer.cancel();
    }
}
