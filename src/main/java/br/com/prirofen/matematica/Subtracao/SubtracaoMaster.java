/*
 * Runs a five-question subtraction quiz on one screen: each round picks a random entry from the
 * PerguntaSubtracaoMaster tables, shows its question and four choices, and gives the player 61
 * seconds. The timer callbacks and the four button listeners share the counter n, the score mscore
 * and the expected answer mAnswer. An answer or a timeout both advance n, and only a correct
 * answer raises mscore. When n passes 5, potuacao stores a star for a perfect run, gameOver shows
 * an ad and a dialog to replay or leave, and the timer is stopped.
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

import br.com.prirofen.matematica.Classes.PerguntaSubtracaoMaster;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class SubtracaoMaster extends AppCompatActivity{
    /**
     * Number of the question on screen, starting at 1; it reaches 6 once the fifth question is
     * answered or times out, which ends the game.
     */
    int n =1;
    Random r;
    TextView tempo,pergunta,score,questao;
    Button r1,r2,r3,r4;
    /**
     * Correct choice text for the current question, compared by string equality with the text of
     * the pressed button.
     */
    private String mAnswer;
    /**
     * mscore counts correct answers in this game, from 0 to 5; pontos holds the stored star total
     * read in potuacao.
     */
    private int mscore,pontos;
    /**
     * Milliseconds left on the current question; it starts at StartTempo and is refreshed by each
     * timer tick.
     */
    private long mTimeLeft = StartTempo;
    private CountDownTimer mCountDownTimer;
    /**
     * Length of each question's countdown: 61 seconds, in milliseconds.
     */
    private static final long StartTempo = 61000;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private PerguntaSubtracaoMaster mPerguntaSubtracaoMaster = new PerguntaSubtracaoMaster();
    /**
     * Size of the question table, used as the exclusive bound when picking a random index, so any
     * index from 0 to length minus one can come up and the same question may repeat.
     */
    private int mPerguntaSubtracaoMasterLenght = PerguntaSubtracaoMaster.mPerguntaSubtracaoMaster.length;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao_master);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        r = new Random();
        //Relacionar os buttons(id) com os xml
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);
        //Relacionar a textView(id) com o xml (tempo, pergunta e pontuação
        tempo = findViewById(R.id.tempo);
        pergunta = findViewById(R.id.pergunta);
        score = findViewById(R.id.score);
        questao = findViewById(R.id.questao);

            String Question = getString(R.string.questions);
            String Score = getString(R.string.pontuacao);
        //Score incial
        score.setText(Score+mscore);
        questao.setText(Question +n + "/5");
        // n is 1 on every fresh start, so the first question is filled in before the timer begins.
        if(n == 1){
            RenovaPergunta();
        }
        if (n>5){
            potuacao();
            gameOver();
        }

        // One timer serves all five questions: it ticks once per second and, on expiry, counts the
        // question as missed, so n rises and mscore does not.
        mCountDownTimer = new CountDownTimer(mTimeLeft,1000){
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                // UpdateTempo replaces the raw millisecond text set just above with the formatted
                // seconds.
                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // A timeout uses up the question with no point, then either ends the game or
                // restarts the countdown and draws a new question.
                n++;
                if (n > 5){
                    potuacao();
                    gameOver();
                    StopTempo();
                }else{
                    ResetTempo();
                    RenovaPergunta();
                }
            }
        }.start();
        //função do butão da resposta 1
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sleeps 100 ms on the UI thread before handling the press, then restarts the
                // countdown for the next question.
                dorme();
                ResetTempo();
                // Correct and wrong answers both advance n, so the fifth press, taking n from 5 to
                // 6, ends the game whatever the answer.
                if (r1.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore ++;
                    TocarSomCerto();
                    // StopTempo comes after gameOver to cancel the timer that ResetTempo just
                    // restarted, so its onFinish does not run gameOver a second time.
                    if (n > 5){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
                        RenovaPergunta();
                    }
                } else {

                    n++;
                    TocarSomErrado();
                    if (n > 5){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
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
                if (r2.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore ++;
                    TocarSomCerto();
                    if (n > 5){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
                        RenovaPergunta();
                    }
                } else {

                    n++;
                    TocarSomErrado();
                    if (n > 5){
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
            public void onClick(View view) {
                dorme();
                ResetTempo();
                if (r3.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore ++;
                    TocarSomCerto();
                    if (n > 5){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
                        RenovaPergunta();
                    }
                } else {
                    TocarSomErrado();
                    n++;
                    if (n > 5){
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
            public void onClick(View view) {
                dorme();
                ResetTempo();
                if (r4.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore ++;
                    TocarSomCerto();
                    if (n > 5){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else{
                        RenovaPergunta();
                    }
                } else {

                    n++;
                    TocarSomErrado();
                    if (n > 5){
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
     * Copies question num into the screen and stores its correct choice; num must lie between 0
     * and the table length minus one.
     */
    private void updatePerguntaSubtracaoMaster(int num){
        pergunta.setText(mPerguntaSubtracaoMaster.getPerguntaSubtracaoMaster(num));
        r1.setText(mPerguntaSubtracaoMaster.getChoice1SubtracaoMaster(num));
        r2.setText(mPerguntaSubtracaoMaster.getChoice2SubtracaoMaster(num));
        r3.setText(mPerguntaSubtracaoMaster.getChoice3SubtracaoMaster(num));
        r4.setText(mPerguntaSubtracaoMaster.getChoice4SubtracaoMaster(num));
        mAnswer = mPerguntaSubtracaoMaster.getCorretaSubtracaoMaster(num);
    }
    /**
     * Ends the game: shows the interstitial if it is ready, writes the final score, and opens a
     * dialog that cannot be dismissed, so the player must pick one of its two buttons.
     */
    private void gameOver(){
        AcabouAds();
        String acabou = getString(R.string.jogoacabou1);
        String jogardenovo = getString(R.string.jogardenovo);
        String sair = getString(R.string.sair);
        String spontos = getString(R.string.spontos);
        score.setText(spontos+mscore);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder
                .setMessage(acabou + mscore)
                .setCancelable(false)
                .setPositiveButton(jogardenovo,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // Finishing this activity and starting a new instance resets n, mscore and
                        // the timer to their start values.
                        finish();
                        startActivity(new Intent(getApplicationContext(),SubtracaoMaster.class));
                    }
                })
                .setNegativeButton(sair,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        finish();
                        startActivity(new Intent(getApplicationContext(),MainActivity.class));
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }
    /**
     * Awards a stored star only for a perfect run: with mscore at 5, the saved count under
     * pontuacaoSubMaster goes, for example, from 2 to 3; any lower score leaves the preference
     * untouched.
     */
    private void potuacao(){
        SharedPreferences settings = getSharedPreferences("pre",MODE_PRIVATE);
        pontos = settings.getInt("pontuacaoSubMaster",0);
        SharedPreferences.Editor ed = settings.edit();
        if (mscore == 5) {
            pontos++;
            ed.putInt("pontuacaoSubMaster", pontos);
            ed.apply();
            Toast.makeText(getBaseContext(),"New Star",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Shows the interstitial only when it has finished loading; otherwise the game ends with no
     * ad.
     */
    public void AcabouAds(){
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
    }
    private void dorme(){
        try {
            Thread.sleep(100);
        }catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * CountDownTimer.start restarts from the duration given at construction, 61000 ms; resetting
     * mTimeLeft keeps the field in step until the next tick.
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
        String Tempo = getString(R.string.Tempo);
        // The cast applies to mTimeLeft before the division; for example, 45300 ms gives 45, shown
        // as "45", and 9200 ms gives 9, padded to "09".
        int secondes = (int)mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d",secondes);
        tempo.setText(Tempo +"(" + timeLeftFormatted +")");
    }
    /**
     * Refreshes the score and question-number labels, then loads a randomly chosen question; it is
     * called with n already advanced.
     */
    public void RenovaPergunta() {
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);
        score.setText(Score+mscore);
        questao.setText(Question +n + "/5");
        updatePerguntaSubtracaoMaster(r.nextInt(mPerguntaSubtracaoMasterLenght));
    }
    public void TocarSomCerto() {
        SharedPreferences settings = getSharedPreferences("pre",MODE_PRIVATE);
        // Sound is on when the som preference is 1, its default; any other value silences the
        // effect.
        int som = settings.getInt("som",1);
        if(som == 1){
            MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
            // Each answer creates a new MediaPlayer, which is released once playback completes.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }
    public void TocarSomErrado() {
        SharedPreferences settings = getSharedPreferences("pre",MODE_PRIVATE);
        int som = settings.getInt("som",1);
        if(som == 1){
            MediaPlayer mp = MediaPlayer.create(this, R.raw.errado);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so that no tick or finish callback touches views or starts
        // gameOver after the activity is destroyed.
        mCountDownTimer.cancel();
    }
}
