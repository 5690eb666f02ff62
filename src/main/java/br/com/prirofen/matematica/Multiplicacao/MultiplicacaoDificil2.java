/*
 * Runs a 15-question multiplication quiz: each round shows a random question from the
 * PerguntaXDificil bank with four answer buttons and a 46-second countdown. A button press or the
 * countdown running out ends the round. Either way the question counter n advances, and only a
 * correct press adds to mscore. When n passes 15, potuacao records a star for a perfect score,
 * gameOver shows the result dialog, and the timer is stopped. The timer, counter, score and
 * expected answer live in fields shared by the click handlers, the timer callbacks and the helper
 * methods.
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

public class MultiplicacaoDificil2 extends AppCompatActivity {
    /**
     * Round length in milliseconds; the countdown shows it as whole seconds, so the first tick
     * starts near 45.
     */
    private static final long StartTempo = 46000;
    TextView pergunta;
    Random r;
    Button r1;
    Button r2;
    Button r3;
    Button r4;
    TextView score;
    TextView tempo;
    TextView questao;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Correct option text for the current question, compared by string equality with the label of
     * the pressed button.
     */
    private String mAnswer;
    /**
     * Number of correct answers so far, from 0 up to 15.
     */
    private int mscore;
    private long mTimeLeft = StartTempo;
    private CountDownTimer mCountDownTimer;
    private PerguntaXDificil mPerguntaXDificil = new PerguntaXDificil();
    /**
     * Depends on mPerguntaXDificil being initialized on the line above, because field initializers
     * run in declaration order; it is the bound passed to Random.nextInt when picking a question.
     */
    private int mPerguntaXDificilLenght = mPerguntaXDificil.mPerguntaXDificil.length;
    /**
     * One-based number of the question being shown; it reaches 16 after the fifteenth round, which
     * is what triggers the end of the game.
     */
    int n = 1;




    private int pontos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);

        //Fixar Orientação
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        //Anuncios
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        //Iniciar opção aleatórias
        r = new Random();

        //Declarar botões
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);
        tempo = findViewById(R.id.tempo);

        //Delcarar Texts
        pergunta = findViewById(R.id.pergunta);
        score = findViewById(R.id.score);
        questao = findViewById(R.id.questao);

        //Pegar String
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);

        //Exibir score e pergunta
        score.setText(Score+mscore);
        questao.setText(Question+n+"/15");
        // n is still 1 when the activity is created, so the first question is always loaded here,
        // before the timer starts.
        if(n == 1){
            RenovaPergunta();
        }
        if(n > 15){
            potuacao();
            gameOver();
        }

        //Contagem
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));

                // Overwrites the raw millisecond text set just above with the formatted seconds.
                UpdateTempo();//Atualizar na tela o countdown
            }
            // A round that times out counts as answered wrongly: n advances without a point, and
            // either the game ends or a new round starts with a fresh countdown.
            public void onFinish() {
                n++;
                if(n > 15) {
                    potuacao();
                    gameOver();
                    StopTempo();
                } else {
                ResetTempo();
                RenovaPergunta();}
            }
        }.start();

        //Botões resposta / Qnd Terminar
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the four handlers follows the same order: pause, restart the countdown,
                // judge the answer, advance n, then either end the game or load the next question.
                dorme();
                ResetTempo();
                if (r1.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore++;
                    TocarSomCerto();
                    // With n starting at 1, the fifteenth answer raises it to 16 and ends the
                    // game; earlier answers load another question.
                    if(n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();}
                } else {
                    TocarSomErrado();
                    n++;
                    if(n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                    RenovaPergunta();}

                }

            }
        });
        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();
                if (r2.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if(n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();}
                } else {
                    n++;
                    TocarSomErrado();
                    if(n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();}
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
                    if(n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();}
                } else {
                    n++;
                    TocarSomErrado();
                    if(n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();}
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
                    if(n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();}
                } else {
                    n++;
                    TocarSomErrado();
                    if(n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {
                        RenovaPergunta();}
                }

            }
        });

    }

    /*
    * Início Métodos do modo de jogo
    * Método de atualizar as perguntas n do jogo, atualizar as opções de respostas
    * Retorno de PerguntaXDificil
    * */
    private void updatePerguntaXDificil(int num){
        // Fills the question text and all four buttons from the same index, so the stored answer
        // always matches what is on screen.
        pergunta.setText(mPerguntaXDificil.getPerguntaXDificil(num));
        r1.setText(mPerguntaXDificil.getChoice1XDificil(num));
        r2.setText(mPerguntaXDificil.getChoice2XDificil(num));
        r3.setText(mPerguntaXDificil.getChoice3XDificil(num));
        r4.setText(mPerguntaXDificil.getChoice4XDificil(num));

        // Must be set together with the button labels, because the click handlers compare against
        // it.
        mAnswer = mPerguntaXDificil.getCorretaXDificil(num);
    }
    /*
    *
    * GameOver Dialog
    *
    * */
    private void gameOver(){
        // The interstitial is shown only if it has finished loading; otherwise the game goes
        // straight to the dialog.
        AcabouAds();

        String acabou = getString(R.string.jogoacabou1);
        String jogardenovo = getString(R.string.jogardenovo);
        String sair =getString(R.string.sair);
        String spontos = getString(R.string.spontos);
        score.setText(spontos+mscore);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // The dialog cannot be dismissed with back or an outside tap, so the player must choose to
        // play again or leave.
        alertDialogBuilder
                .setMessage(acabou+mscore)
                .setCancelable(false)
                .setPositiveButton(jogardenovo,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Playing again finishes this instance and starts a new one, so n,
                                // mscore and the timer all begin from their initial values.
                                MultiplicacaoDificil2.this.finish();
                                MultiplicacaoDificil2.this.startActivity
                                        (new Intent(MultiplicacaoDificil2.this.getApplicationContext(), MultiplicacaoDificil2.class));
                            }
                        })
                .setNegativeButton(sair,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                MultiplicacaoDificil2.this.finish();
                                MultiplicacaoDificil2.this.startActivity
                                        (new Intent(MultiplicacaoDificil2.this.getApplicationContext(), MainActivity.class));

                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    /*
    * Método Potuação
    * Pontuação para ganhar estrelas
    * */
    private void potuacao(){
        // Star totals are kept in the private preferences file "pre" under a key specific to this
        // quiz, and persist across launches.
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoXDificil2", 0);
        SharedPreferences.Editor ed = prefs.edit();
        // Only a perfect game earns a star: a score of 15 adds one to the stored count (for
        // example 3 becomes 4), while 14 or lower writes nothing.
        if(mscore == 15){
            pontos=pontos+1;
            ed.putInt("pontuacaoXDificil2", pontos);
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }

    }

    /*
    *
    * Métodos de Anuncios
    * */
    public void AcabouAds(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /*
    * Métodos do CountDown
    * Método de parar o tempo cancel
    * */
    private void dorme(){
        // Blocks the calling thread for 100 ms before the answer is judged; if interrupted, the
        // stack trace is printed and the pause ends early.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    private void ResetTempo(){
        // The timer is cancelled before restarting so that only one countdown runs at a time; the
        // old countdown's onFinish cannot fire after a button press.
        mCountDownTimer.cancel();
        mTimeLeft = StartTempo;
        mCountDownTimer.start();
    }
    private void StopTempo(){
        mCountDownTimer.cancel();
    }
    private void UpdateTempo(){
        //Pegar String
        String Tempo = getString(R.string.Tempo);
        //Pegar segundos
        int secondes = (int) mTimeLeft / 1000 % 60;
        // Tempo formato
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo+"(" + timeLeftFormatted+")");

    }

    /*
    * Atualizar perguntas
    * */
    public void RenovaPergunta(){
        //Pegar String
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);

        // Score and question counter are refreshed before the new question, so the labels reflect
        // the answer just given.
        score.setText(Score+mscore);
        questao.setText(Question+n+"/15");
        // The index is drawn uniformly from 0 up to the bank size minus one, independently of
        // earlier picks.
        updatePerguntaXDificil(r.nextInt(mPerguntaXDificilLenght));

    }

    /*
    * Som
    * */
    public void TocarSomCerto(){
        //Encontra configurações salvas
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        // Sound is played only when the stored "som" setting is 1, and a missing setting counts as
        // 1.
        int som = prefs.getInt("som",  1);
        if(som == 1) {
            MediaPlayer somcerto = MediaPlayer.create(this, R.raw.certo);
            // Each player frees itself when playback completes, so overlapping sounds each get
            // their own instance.
            somcerto.setOnCompletionListener(MediaPlayer::release);
            somcerto.start();}
    }
    public void TocarSomErrado(){
        //Encontra configurações salvas
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int som = prefs.getInt("som",  1);
        if(som == 1) {
            MediaPlayer somerrado = MediaPlayer.create(this, R.raw.errado);
            somerrado.setOnCompletionListener(MediaPlayer::release);
            somerrado.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onTick and onFinish from running against views of an activity that
        // is already destroyed.
        mCountDownTimer.cancel();
    }
}
