/*
 * A timed multiplication quiz of 15 questions. onCreate loads a banner ad and an interstitial ad,
 * shows a random question from the static PerguntaXFacil array and starts a 46-second countdown.
 * Each answer click or timer expiry advances the counter n, and a correct click also raises
 * mscore. The game then loads another random question, or, once n passes 15, calls potuacao, then
 * gameOver, and stops the timer. The click listeners and timer callbacks share n, mscore, mAnswer
 * and mCountDownTimer, and all of them run on the main thread.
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

import br.com.prirofen.matematica.Classes.PerguntaXFacil;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Multiplicacao_Facil2 extends AppCompatActivity {

    /**
     * Countdown length per question in milliseconds; CountDownTimer fixes it at construction, so
     * each restart runs the full 46000 ms again.
     */
    private static final long StartTempo = 46000;
    /**
     * Tracks the remaining time for display only; onTick overwrites it, and ResetTempo puts it
     * back to StartTempo.
     */
    private long mTimeLeft = StartTempo;
    private CountDownTimer mCountDownTimer;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    /**
     * Header views: question text, running score, "n/15" counter and remaining time.
     */
    TextView pergunta, score, questao, tempo;
    Button r1, r2, r3, r4;

    /**
     * Used by RenovaPergunta to pick question indices with replacement, so the same question can
     * appear twice in one game.
     */
    Random r;

    // perguntas
    private PerguntaXFacil mPerguntaXFacil = new PerguntaXFacil();
    /**
     * Upper bound for r.nextInt, giving indices 0 to length-1 into the static question array.
     */
    private int mPerguntaXFacilLenght = PerguntaXFacil.mPerguntaXFacil.length;

    // verifica resposta certa
    private String mAnswer;

    // contador de perguntas
    int n = 1;

    // verificacao da questao certa
    private int mscore, pontos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);

        // Locking orientation keeps a rotation from recreating the activity, which would reset n,
        // mscore and the timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // randomizador
        r = new Random();

        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);
        tempo = findViewById(R.id.tempo);
        pergunta = findViewById(R.id.pergunta);
        score = findViewById(R.id.score);
        questao = findViewById(R.id.questao);

        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);
        score.setText(Score + mscore);
        questao.setText(Question + n + "/15");

        // n is still 1 at this point, so the first question is always loaded before the timer
        // starts.
        if (n == 1) {
            RenovaPergunta();
        }

        if(n > 15){
            potuacao();
            gameOver();
        }

        // Ticks once per second; onTick first writes the raw milliseconds and then UpdateTempo
        // replaces them with the formatted text.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {

            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));

                UpdateTempo();
            }

            // A timeout counts the question as answered wrong: n advances with no sound and no
            // score change.
            public void onFinish() {

                n++;

                if(n > 15){
                    potuacao();
                    gameOver();
                    StopTempo();
                } else {
                    ResetTempo();
                    RenovaPergunta();
                }
            }
        }.start();

        // The four button listeners share one flow: pause 100 ms, restart the timer, compare the
        // button text with mAnswer by string equality, then advance n.
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();

                // Only the displayed text is compared, so two choices with the same text as the
                // answer would both count as correct.
                if (r1.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore++;
                    TocarSomCerto();

                    // n counts the question on screen, so answering the 15th question raises it
                    // from 15 to 16 and ends the game; StopTempo cancels the timer that ResetTempo
                    // just restarted.
                    if(n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else RenovaPergunta();

                } else {
                    TocarSomErrado();

                    n++;

                    if(n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else RenovaPergunta();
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

                    if(n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else RenovaPergunta();

                } else {
                    n++;

                    TocarSomErrado();

                    if(n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else RenovaPergunta();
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

                    if(n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else RenovaPergunta();

                } else {
                    n++;

                    TocarSomErrado();

                    if(n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else RenovaPergunta();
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

                    if(n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else RenovaPergunta();

                } else {
                    n++;

                    TocarSomErrado();

                    if(n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else RenovaPergunta();
                }
            }
        });
    }

    /**
     * Fills the question and the four choices from index num and keeps the correct choice text in
     * mAnswer for the listeners to compare.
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
     * The dialog cannot be cancelled, so the back key can't close it. Both buttons finish this
     * activity: one starts a fresh instance with n = 1 and mscore = 0, the other opens
     * MainActivity.
     */
    private void gameOver() {
        String acabou = getString(R.string.jogoacabou1);
        String jogardenovo = getString(R.string.jogardenovo);
        String sair = getString(R.string.sair);

        String spontos = getString(R.string.spontos);
        score.setText(spontos + mscore);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setMessage(acabou + mscore).setCancelable(false)

                .setPositiveButton(jogardenovo, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialogInterface, int which) {
                        finish();
                        startActivity(new Intent(getApplicationContext(),
                                Multiplicacao_Facil2.class));
                    }
                }).setNegativeButton(sair, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                finish();
                startActivity(new Intent(getApplicationContext(),
                        MainActivity.class));
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    /**
     * Runs before gameOver, so a loaded interstitial is shown first. The stored star count goes up
     * only for a perfect game: mscore 15 turns a saved 2 into 3, while mscore 14 leaves the
     * preferences untouched.
     */
    private void potuacao() {
        AcabouAds();

        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoXFacil2", 0);

        SharedPreferences.Editor ed = prefs.edit();

        if (mscore == 15) {
            pontos++;
            ed.putInt("pontuacaoXFacil2", pontos);
            ed.apply();

            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing when the interstitial has not finished loading.
     */
    public void AcabouAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Blocks the calling thread, which is the main thread when called from the click listeners, so
     * the UI freezes for 100 ms.
     */
    private void dorme() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelling before start stops the old countdown, so its onFinish cannot fire; start then
     * begins again from the full 46000 ms.
     */
    private void ResetTempo() {
        mCountDownTimer.cancel();
        mTimeLeft = StartTempo;
        mCountDownTimer.start();
    }

    private void StopTempo() { mCountDownTimer.cancel(); }

    /**
     * Because of the cast and precedence this computes ((int) mTimeLeft / 1000) % 60. For example,
     * 45990 ms gives 45 and the label "(45)", and 5400 ms gives "(05)".
     */
    private void UpdateTempo() {
        String Tempo = getString(R.string.Tempo);
        int secondes = (int) mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");
    }

    /**
     * Labels are rebuilt from the current state, so n = 3 and mscore = 2 show the score 2 and
     * "3/15" before the next random question is loaded.
     */
    public void RenovaPergunta() {
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);
        score.setText(Score + mscore);
        questao.setText(Question + n + "/15");

        updatePerguntaXFacil(r.nextInt(mPerguntaXFacilLenght));
    }

    /**
     * The "som" preference defaults to 1, so sound plays unless some other value has been stored.
     * Each call creates its own MediaPlayer, which releases itself when playback completes.
     */
    public void TocarSomCerto(){
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        int Som = prefs.getInt("som", 1);
        if(Som == 1){
            MediaPlayer som_certo = MediaPlayer.create(this, R.raw.certo);
            som_certo.setOnCompletionListener(MediaPlayer::release);
            som_certo.start();
        }
    }

    /**
     * Same flow as TocarSomCerto, using the wrong-answer sound.
     */
    public void TocarSomErrado(){
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        int Som = prefs.getInt("som", 1);
        if(Som == 1){
            MediaPlayer som_errado = MediaPlayer.create(this, R.raw.errado);
            som_errado.setOnCompletionListener(MediaPlayer::release);
            som_errado.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from later calling RenovaPergunta or showing a dialog for
        // an activity that is already destroyed.
        mCountDownTimer.cancel();
    }
}
