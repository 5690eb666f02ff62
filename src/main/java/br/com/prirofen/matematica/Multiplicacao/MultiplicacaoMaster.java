/*
 * Runs a timed five-question multiplication quiz: each question is drawn at random from
 * PerguntaXMaster and shown with four answer buttons. The counter n, the score mscore, the
 * expected answer mAnswer and one CountDownTimer are shared by the click listeners and the timer
 * callbacks. A button click or a timer expiry moves n forward, and a click also plays a sound. The
 * quiz then either shows a new question with a restarted clock or, once n passes 5, records a star
 * in the "pre" preferences and shows the end dialog.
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

import br.com.prirofen.matematica.Classes.PerguntaXMaster;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class MultiplicacaoMaster extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private int pontos;
    Random r;
    /**
     * One-based number of the question on screen. When the fifth question is answered or times
     * out, n becomes 6, which ends the round.
     */
    int n=1;
    private String mAnswer;
    /**
     * Count of correct answers in this round, from 0 to 5. Only a score of exactly 5 earns a star
     * in potuacao.
     */
    private int mscore;
    Button r1, r2, r3, r4;
    TextView tempo,pergunta,score, questao;
    /**
     * Each question gets 61 seconds. ResetTempo restores this value, and the timer object was
     * built with it.
     */
    private static final long StartTempo = 61000L;
    /**
     * Overwritten on every tick and used only for display. The running timer keeps the duration it
     * was constructed with.
     */
    private long mTimeLeft = StartTempo;
    private CountDownTimer mCountDownTimer;

    //create object for PerguntaXMaster
    private PerguntaXMaster mPerguntaXMaster = new PerguntaXMaster();
    /**
     * Computed once when the field is initialised. It is the exclusive upper bound for the random
     * question index.
     */
    private int mPerguntaXMasterLenght = mPerguntaXMaster.mPerguntaXMaster.length;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao_master);
        //Travar a orientacao atual da tela
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        r = new Random();
        //conectando a variaveis
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);
        tempo = findViewById(R.id.tempo);
        pergunta = findViewById(R.id.pergunta);
        score =findViewById(R.id.score);
        questao =findViewById(R.id.questao);
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);

        score.setText(Score + mscore);
        // para atrair a primeira questao apos escolha na main activity
        questao.setText(Question + n+"/5");

        //start the game - para atrair a primeira questao apos escolha na main activity
        if (n==1){
            RenovaPergunta();}

        //se ja passou da quinta pergunta
        if (n>5){
            potuacao();
            gameOver();}

        //configurar tempo
        mCountDownTimer = new CountDownTimer( mTimeLeft,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }
            @Override
            public void onFinish() {
                n++;
                if (n>5){ potuacao(); gameOver();
                    StopTempo();}else {
                    ResetTempo();
                    RenovaPergunta();}
            }
        }.start();

        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clock is restarted before the answer is judged, so the next question starts
                // with the full time.
                dorme();
                ResetTempo();
                // The button label must match mAnswer exactly as a string to count as correct.
                if(r1.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;
                    TocarSomCerto();
                    // Stopping the timer after the last question prevents onFinish from firing
                    // again behind the end dialog.
                    if (n>5){ potuacao();  gameOver();
                        StopTempo();}else {
                        RenovaPergunta();}
                }
                else{
                    n++;
                    TocarSomErrado();
                    if (n>5){ potuacao();  gameOver();
                        StopTempo();}else {
                        RenovaPergunta();}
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
                    if (n>5){ potuacao();  gameOver();
                        StopTempo();}else {
                        RenovaPergunta();}
                }
                else{
                    n++;
                    TocarSomErrado();
                    if (n>5){ potuacao();  gameOver();
                        StopTempo();}else {
                        RenovaPergunta();}
                }
            }
        });
        r3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dorme();
                ResetTempo();
                if(r3.getText().toString().equals(mAnswer)){
                    n++;mscore++;
                    TocarSomCerto();
                    if (n>5){ potuacao();  gameOver();
                        StopTempo();}else {
                        RenovaPergunta();}
                }
                else{
                    TocarSomErrado();
                    n++;

                    if (n>5){ potuacao();  gameOver();
                        StopTempo();}else {RenovaPergunta();}
                }
            }
        });
        r4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dorme();
                ResetTempo();
                if(r4.getText().toString().equals(mAnswer)){
                    n++; mscore++;
                    TocarSomCerto();
                    if (n>5){ potuacao();  gameOver();
                        StopTempo();}else {RenovaPergunta();}

                }
                else{
                    n++;
                    TocarSomErrado();
                    if (n>5){ potuacao();  gameOver();
                        StopTempo();}else {RenovaPergunta();}

                }
            }
        });
    }
    //atualizar perguntas
    private void updatePerguntaXMaster(int num) {
        pergunta.setText(mPerguntaXMaster.getPerguntaXMaster(num));
        r1.setText(mPerguntaXMaster.getChoice1XMaster(num));
        r2.setText(mPerguntaXMaster.getChoice2XMaster(num));
        r3.setText(mPerguntaXMaster.getChoice3XMaster(num));
        r4.setText(mPerguntaXMaster.getChoice4XMaster(num));
        // seta os valores de resposta para verificar se a pessoa acertou
        mAnswer = mPerguntaXMaster.getCorretaXMaster(num);
    }


    /**
     * The dialog cannot be cancelled, so the player must pick a button. Both buttons finish this
     * activity. "Play again" starts a new instance, whose n and mscore restart from their field
     * defaults.
     */
    private void gameOver(){

        String acabou = getString(R.string.jogoacabou1);
        String jogardenovo = getString(R.string.jogardenovo);
        String sair = getString(R.string.sair);
        String spontos = getString(R.string.spontos);
        score.setText(spontos +mscore);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setMessage(acabou+ mscore)
                .setCancelable(false)
                .setPositiveButton(jogardenovo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                        startActivity(new Intent(getApplicationContext(), MultiplicacaoMaster.class));
                    }
                })

                .setNegativeButton(sair, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    /**
     * Reads the stored star count (0 if absent) and adds one only for a perfect round. For
     * example, a stored 3 with mscore 5 saves 4; any other score leaves the stored value
     * unchanged.
     */
    private void potuacao() {
        //pontos do usuario
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoXMaster", 0);

        SharedPreferences.Editor ed = prefs.edit();

        if (mscore==5) {
            pontos++;
            ed.putInt("pontuacaoXMaster", pontos);
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }

    //pausa curta de 100 ms antes de trocar a pergunta
    private void dorme() {
        try{
            // Called from click handlers, so this blocks the UI thread for 100 ms.
            Thread.sleep(100);
        }catch (InterruptedException e){
            e.printStackTrace();
        }
    }

    //RECOMEÇAR O TEMPO
    private void ResetTempo() {
        // Cancelling before starting keeps a single countdown running. start() then runs again for
        // the full 61000 ms given at construction.
        mCountDownTimer.cancel();
        mTimeLeft = StartTempo;
        mCountDownTimer.start();
    }
    private void StopTempo() {
        mCountDownTimer.cancel();
    }
    //Fazer a tela atualizar o tempo em seg
    private void UpdateTempo() {
        String Tempo = getString(R.string.Tempo);
        // The cast applies to mTimeLeft before the division. For example, 45300 ms gives 45300 /
        // 1000 = 45, and 45 % 60 = 45, shown as "45".
        int secondes = (int) mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d", secondes);

        tempo.setText(Tempo +  "(" + timeLeftFormatted + ")");
    }

    //sorteia uma nova pergunta e atualiza placar e contador
    public void RenovaPergunta() {
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);

        score.setText(Score + mscore);
        questao.setText(Question + n+"/5");
        // Each draw is independent, so a question may repeat within the same round.
        updatePerguntaXMaster(r.nextInt(mPerguntaXMasterLenght));
    }
    public void TocarSomCerto(){
        int som = 1;
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        // A value of 1, which is also the default when the key is missing, turns sounds on. Any
        // other stored value silences them.
        som = prefs.getInt("som", 1);
        if(som==1) {
            MediaPlayer certo = MediaPlayer.create(this, R.raw.certo);
            // The player releases itself when playback ends, so a new player is created for each
            // sound.
            certo.setOnCompletionListener(MediaPlayer::release);
            certo.start();
        }

    }
    public void TocarSomErrado(){
        int som = 1;
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        // Reads the same "som" setting as TocarSomCerto, so one preference controls both sounds.
        som = prefs.getInt("som", 1);
        if(som==1) {
            MediaPlayer errado = MediaPlayer.create(this, R.raw.errado);
            // Self-release on completion, the same as for the correct-answer sound.
            errado.setOnCompletionListener(MediaPlayer::release);
            errado.start();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks and onFinish from touching the views or showing the dialog
        // after the activity is destroyed.
        mCountDownTimer.cancel();
    }
}
