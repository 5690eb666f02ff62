/*
 * Runs a timed quiz of eight multiple-choice questions. onCreate wires four answer buttons, a
 * banner ad and an interstitial ad, shows a random question from PerguntaSistemas and starts a
 * 150-second countdown. Each button click or timer expiry advances the shared counter n, adds to
 * mscore on a correct pick, restarts the countdown and loads another random question. Once n
 * passes 8, potuacao may store a star, gameOver shows the interstitial and a dialog to replay or
 * leave, and the timer is cancelled. The right-answer and wrong-answer sounds play only while the
 * shared "som" preference is 1.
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

public class Sistemas2 extends AppCompatActivity {

    TextView score;
    TextView questao;

    TextView tempo;
    TextView pergunta;

    private String mAnswer;
    /**
     * mscore counts correct answers in the current game, from 0 to 8. pontos only holds the stored
     * star count that potuacao reads.
     */
    private int pontos,mscore;


    /**
     * Time allowed per question, in milliseconds: 150000 ms is 150 seconds. Every reset starts
     * again from this full amount.
     */
    private static final long StartTempo = 150000;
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
     * Size of the question bank. RenovaPergunta draws indices from 0 up to this length minus one.
     */
    private int mPerguntaSistemasLenght = PerguntaSistemas.mPerguntaSistemas.length;
    private InterstitialAd mInterstitialAd;
    /**
     * Number of the question on screen, starting at 1. It rises after each answer or timeout, so
     * it reaches 9 right after the eighth question, and that is when the game ends.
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

        // n is 1 on a new instance, so the first question is filled in before the timer starts.
        if (n == 1){
            RenovaPergunta();
        }

        if (n > 15){
            potuacao();
            gameOver();
        }

        // The timer is built with the full per-question time and ticks once a second. Its duration
        // is fixed when it is built, which is why ResetTempo can restart it with start().
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Keep the remaining time so UpdateTempo can show it in whole seconds.
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }
            @Override
            public void onFinish() {
                // A timeout counts as a wrong answer: the question is used up without scoring.
                n++;

                // When the eighth question times out, n is 9, so the game ends instead of loading
                // another question.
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
                // Each answer click pauses briefly and restarts the countdown before the answer is
                // checked, so the next question gets the full time.
                dorme();
                ResetTempo();
                // The pick is right when the button's label exactly equals mAnswer, which
                // updatePerguntaSistemas set for the question on screen.
                if (r1.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore++;
                    TocarSomCerto();

                    // The end test comes after the increment: answering question 8 makes n 9 and
                    // ends the game. StopTempo then cancels the countdown that ResetTempo just
                    // restarted.
                    if (n > 8) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {

                        RenovaPergunta();
                    }
                }else {
                    // A wrong pick still advances n, so each question is answered once, right or
                    // wrong.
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

        // The r2, r3 and r4 handlers repeat the r1 logic for their own button.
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
     * Fills the question text and the four button labels from entry num of the bank. It also
     * stores that entry's correct answer for the click handlers to compare against.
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
     * Ends the game: shows the interstitial if it has loaded and writes the final score into the
     * score label. It then opens a dialog that back or an outside tap cannot dismiss, so the
     * player must pick one of its two buttons.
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
                // Replay finishes this screen and starts a new Sistemas2, so n, mscore and the
                // timer all begin again from their starting values.
                Sistemas2.this.finish();
                Intent myIntent = new Intent(getApplicationContext(),Sistemas2.class);
                startActivity(myIntent);
            }


        }).setNegativeButton(sair, new DialogInterface.OnClickListener() {
            // Exit finishes this screen and opens MainActivity.
            public void onClick(final DialogInterface dialogInterface, int i) {
                Sistemas2.this.finish();

                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();


    }

    /**
     * Awards a star only for a perfect game. With mscore 8, the stored count under
     * pontuacaoSistemas2 goes up by one (from 2 to 3, say) and a toast announces it. With 7 or
     * fewer, nothing is written.
     */
    private void potuacao(){

        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoSistemas2", 0);

        SharedPreferences.Editor ed = prefs.edit();

        if (mscore == 8) {
            pontos++;
            ed.putInt("pontuacaoSistemas2", pontos);
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();



        }
    }

    /**
     * Shows the interstitial only when it has finished loading; otherwise the game ends without
     * it.
     */
    public void  AcabouAds(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    /**
     * Blocks the calling thread for 100 ms; an interruption is printed and otherwise ignored.
     */
    private void dorme(){
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Cancels and restarts the countdown. mTimeLeft is reset as well, so the field matches the
     * fresh timer until the next tick.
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
     * Shows the remaining whole seconds, right-aligned in three characters: 149500 ms gives
     * "(149)" and 9000 ms gives "(  9)".
     */
    private void UpdateTempo(){
        String Tempo = getString(R.string.Tempo);
        // The cast applies before the division, and integer division truncates the milliseconds;
        // values up to 150000 fit in an int.
        int secondes = (int) mTimeLeft/1000;
        String timeLeftFormatted = String.format("%3d", secondes);
        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");
    }

    /**
     * Refreshes the score label and the "n/8" progress label, then loads a random question.
     * Indices are drawn independently, so the same question can come up more than once in a game.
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
        // Sound plays only while the shared "som" setting is 1, which is also the value used when
        // it has never been stored.
        int somcerto = prefs.getInt("som", 1);
        if (somcerto == 1) {
            MediaPlayer certo = MediaPlayer.create(this, R.raw.certo);
            // Each play creates its own player and releases it once the clip has finished.
            certo.setOnCompletionListener(MediaPlayer::release);
            certo.start();
        }
    }
    /**
     * Plays the wrong-answer clip under the same "som" rule; it is also used when a question times
     * out.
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
        // Cancelling here stops onFinish from advancing the game or opening the dialog after the
        // screen is gone.
        mCountDownTimer.cancel();
    }
}
