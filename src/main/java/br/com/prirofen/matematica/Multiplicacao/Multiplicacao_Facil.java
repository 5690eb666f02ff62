/*
 * Runs a 15-question timed multiplication quiz. Each round picks a random entry from the
 * PerguntaXFacil table, shows its text on four answer buttons and restarts one shared countdown. A
 * button click or an expired countdown advances the question counter n; only a click whose text
 * matches mAnswer raises mscore. Once n passes 15, potuacao may award a star, gameOver shows the
 * ad and the end dialog, and the countdown is cancelled. The correct and wrong sounds play only
 * when the "som" preference is 1.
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

import br.com.prirofen.matematica.Classes.PerguntaXFacil;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Multiplicacao_Facil extends AppCompatActivity {

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    Button r1,r2,r3,r4;
    TextView tempo,pergunta,score,questao;
    Random r;
    /**
     * Number of the question on screen, counting from 1. Every path that advances it ends the game
     * as soon as it goes past 15.
     */
    int n=1;
    /**
     * Time allowed per question in milliseconds. The countdown below is built with this value, so
     * every restart of it runs the full 46000 ms.
     */
    private static final long StartTempo = 46000;
    /**
     * Updated on each tick for display and set back to StartTempo by ResetTempo. The running timer
     * keeps the duration it was constructed with.
     */
    private long mTimeLeft = StartTempo;
    /**
     * Text of the correct choice for the current question, compared with a clicked button's text
     * by string equality.
     */
    private String mAnswer;

    private CountDownTimer mCountDownTimer;

    /**
     * Correct answers in this game, from 0 to 15. Only a value of 15 earns a star in potuacao.
     */
    private int mscore;
    private int pontos;
    private PerguntaXFacil mPerguntaXFacil = new PerguntaXFacil();
    /**
     * Size of the question table, used as the exclusive bound for nextInt. Indexes therefore run
     * from 0 to length-1.
     */
    private int mPerguntaXFacilLenght = PerguntaXFacil.mPerguntaXFacil.length;



    @Override

    protected void onCreate(Bundle savedInstanceState){



        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_multiplicacao);

        // Keeps the current orientation, so a rotation does not recreate the activity and lose n,
        // mscore and the running countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        //admoods
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        //achando todos os ids
        r = new Random();
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);
        tempo = findViewById(R.id.tempo);
        pergunta = findViewById(R.id.pergunta);
        score = findViewById(R.id.score);
        questao = findViewById(R.id.questao);


        //atualizar o score- questão
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);
        score.setText(Score + mscore);
        // On a fresh start n is 1, so this shows question 1/15 with a score of 0.
        questao.setText(Question + n + "/15");

        // A new instance always starts with n at 1, so the first question is loaded here before
        // the timer starts.
        if (n == 1){
            RenovaPergunta();
        }
        
        if (n > 15) {
            potuacao();
            gameOver();
        }

        //responsavel pela exibição do Tempo
        mCountDownTimer = new CountDownTimer(mTimeLeft,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                // Replaces the raw millisecond text set just above with the formatted seconds.
                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // A timeout advances n without touching mscore.
                n = n + 1;
                if (n > 15) {
                    potuacao();
                    gameOver();
                    StopTempo();
                } else {
                    // Restarts this same timer from inside its own onFinish, giving the next
                    // question the full time.
                    ResetTempo();
                    RenovaPergunta();
                }
            }
        }.start();


        //responsavel pela ações dos aletanrivos
        r1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                dorme();
                // The countdown restarts before the answer is checked. On the last question
                // StopTempo cancels it again, so no onFinish follows the end dialog.
                ResetTempo();

                if(r1.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;

                    TocarSomCerto();

                    if (n > 15) {

                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }

                } else {
                    TocarSomErrado();

                    n++;

                    if (n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }

                }

            }
        });







        // Same flow as r1's handler, reading r2's text.
        r2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                dorme();
                ResetTempo();

                if(r2.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;
                    TocarSomCerto();

                    if (n > 15) {

                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }

                } else {
                    n++;
                    TocarSomErrado();
                    if (n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }

                }

            }
        });





        // Same flow as r1's handler, reading r3's text.
        r3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                dorme();
                ResetTempo();

                if(r3.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;
                    TocarSomCerto();

                    if (n > 15) {

                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }

                } else {
                    n++;
                    TocarSomErrado();
                    if (n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }

                }

            }
        });






        // Same flow as r1's handler, reading r4's text.
        r4.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                dorme();
                ResetTempo();

                if(r4.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;

                    TocarSomCerto();

                    if (n > 15) {

                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }

                } else {
                    n++;
                    TocarSomErrado();
                    if (n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }

                }

            }
        });



    }

    /**
     * Copies entry num of the table into the question label and the four buttons, and stores its
     * correct answer. num must be a valid table index.
     */
    private void updatePerguntaXFacil(int num) {
        pergunta.setText(mPerguntaXFacil.getPerguntaXFacil(num));
        r1.setText(mPerguntaXFacil.getChoice1XFacil(num));
        r2.setText(mPerguntaXFacil.getChoice2XFacil(num));
        r3.setText(mPerguntaXFacil.getChoice3XFacil(num));
        r4.setText(mPerguntaXFacil.getChoice4XFacil(num));
        mAnswer = mPerguntaXFacil.getCorretaXFacil(num);
    }



    /**
     * Ends the game: shows the final score, the interstitial ad if it is ready, and a choice to
     * play again or leave.
     */
    private void gameOver(){
        //Quando o Jogo Acabar aquai é exibido

        AcabouAds();

        String acabou= getString(R.string.jogoacabou1);
        String jogardenovo= getString(R.string.jogardenovo);
        String sair= getString(R.string.sair);
        String spontos = getString(R.string.spontos);
        score.setText(spontos + mscore);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // The dialog cannot be cancelled, so only its two buttons close it. "Play again" finishes
        // this activity and starts a new one, whose fields start over at n 1 and mscore 0.
        alertDialogBuilder.setMessage(acabou + mscore).setCancelable(false).setPositiveButton(jogardenovo,

                new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i){
                        finish();
                        startActivity(new Intent(getApplicationContext(),Multiplicacao_Facil.class));

                    }

                }).setNegativeButton(sair, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i){
                        finish();
                        startActivity(new Intent(getApplicationContext(),MainActivity.class));
                    }

                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();


    }

    /**
     * Awards a star only for a perfect game, where all 15 answers were correct. It reads the
     * stored count under "pontuacaoXFacil" (0 when absent), adds 1 and applies it. With any lower
     * score, nothing is written.
     */
    private void potuacao() {
        SharedPreferences prefs = getSharedPreferences("pre",MODE_PRIVATE);
        pontos     = prefs.getInt("pontuacaoXFacil", 0);
        SharedPreferences.Editor ed = prefs.edit();


        if (mscore == 15) {
            pontos = pontos + 1;
            ed.putInt("pontuacaoXFacil", pontos);
            ed.apply();
            Toast.makeText(getBaseContext(),"New Star",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows the interstitial only if it has finished loading. Otherwise the game ends with no ad.
     */
    public void AcabouAds(){
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }

    }


    /**
     * The calling thread (the UI thread, from the click handlers) pauses for 100 ms.
     */
    private void dorme(){
        try {
            Thread.sleep(100);
        } catch(InterruptedException e){
            e.printStackTrace();
        }

    }


    /**
     * Cancelling before start keeps a single countdown running. Without it, a second restart could
     * leave two timers calling onFinish and advancing n twice.
     */
    private void ResetTempo(){
        //atualiza e reseta o tempo disponivel pra resposta
        mCountDownTimer.cancel();
        mTimeLeft = StartTempo;
        mCountDownTimer.start();

    }

    private void StopTempo(){
        mCountDownTimer.cancel();

    }


    private void UpdateTempo(){

        String Tempo= getString(R.string.Tempo);

        // The cast applies before the division. For example, 12345 ms gives 12 and is shown as
        // "12", while 5000 ms gives 5 and is shown as "05".
        int secondes = (int) mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");

    }


    /**
     * Refreshes the score and question-number labels, then loads a random question. Each draw is
     * independent, so a question can repeat within one game.
     */
    public void RenovaPergunta(){

        String Question= getString(R.string.questions);
        String Score = getString(R.string.pontuacao);

        score.setText(Score + mscore);

        questao.setText(  Question + n + "/15" );


        //pegar numero aleatorio para mostrar na tela

        updatePerguntaXFacil(r.nextInt(mPerguntaXFacilLenght));

    }

    /**
     * Plays the correct-answer sound unless the "som" preference is set to something other than 1;
     * an unset value counts as 1. Each player releases itself when playback completes.
     */
    public void  TocarSomCerto(){

        SharedPreferences prefs = getSharedPreferences("pre",MODE_PRIVATE);
        int som = prefs.getInt("som",1);


        if (som == 1){
            MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }


    }

    /**
     * Same as TocarSomCerto, but plays the wrong-answer sound.
     */
    public void  TocarSomErrado(){

        SharedPreferences prefs = getSharedPreferences("pre",MODE_PRIVATE);
        int som = prefs.getInt("som",1);

        if (som == 1){
            MediaPlayer mp = MediaPlayer.create(this, R.raw.errado);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its ticks and onFinish stop touching views after the activity
        // is gone.
        mCountDownTimer.cancel();
    }
}
