/*
 * Presents fifteen timed questions drawn at random, one at a time, with four answer buttons.
 * onCreate sets n to 1, loads ads, binds the views, shows the first question and starts a
 * 46-second timer. Every tap or timeout advances n and either loads another question or, past
 * fifteen, ends the game. mscore counts taps whose label equals mAnswer, and a perfect 15 adds a
 * star to this level's stored count before the replay-or-exit dialog appears.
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

import br.com.prirofen.matematica.Classes.PerguntasomaDificil;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class SomaDificil3 extends AppCompatActivity {
    /**
     * Current question number, from 1 up to 16; the value 16 marks the end and is tested as n >
     * 15.
     */
    int n;
    TextView tempo;
    TextView questao;
    TextView pergunta;
    TextView score;
    /**
     * Correct answers so far, 0 to 15; the header and the final dialog both print it.
     */
    private int mscore;
    private long mTimeLeft = StartTempo;
    /**
     * Milliseconds given to each question; the countdown shows 45 on its first tick.
     */
    private static final long StartTempo = 46000;
    private CountDownTimer mCountDownTimer;
    private PerguntasomaDificil mPerguntasomaDificil = new PerguntasomaDificil();
    /**
     * Exclusive upper bound for the random question index; an empty table would make
     * Random.nextInt throw.
     */
    private int mPerguntasomaDificilLenght = PerguntasomaDificil.mPerguntasomaDificil.length;
    Random r;
    /**
     * Correct label for the question on screen, set only by updatePerguntasomaDificil.
     */
    private String mAnswer;
    private AdView mAdView;
    private int pontos;
    private InterstitialAd mInterstitialAd;

    Button r1;
    Button r2;
    Button r3;
    Button r4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
        // With the orientation locked, rotating does not recreate the activity and wipe the run's
        // state.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        n = 1;
        //  ads
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //ads
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        r = new Random();

        //faz as referencia com os id da view
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);
        tempo = findViewById(R.id.tempo);
        pergunta = findViewById(R.id.pergunta);
        score = findViewById(R.id.score);
        questao = findViewById(R.id.questao);

        //pega valores do strings
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);
        //da os valores para o textview
        score.setText(Score + mscore);
        questao.setText(Question + n + "/15");

        // Always true here because n was set to 1 above, so the first question is shown before the
        // timer is created.
        if (n == 1) {
            RenovaPergunta();
        }

        //quando n for maior que 15 ele acaba
        if (n > 15) {
            potuacao();
            gameOver();
        }
        // Cria o tempo
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stored for UpdateTempo, which overwrites the raw value set on the next line with
                // the formatted seconds.
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }

            @Override
            public void onFinish() {
                n++; //destroi o tempo e cria um novo
                if (n > 15) {
                    potuacao();
                    gameOver();
                    StopTempo();
                } else {
                    ResetTempo();
                    RenovaPergunta();
                }
            }
        }.start();

        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Waits 100 ms on the calling thread before reacting to the tap.
                dorme();
                // Restarting first gives the next question a full countdown; if the game ends,
                // StopTempo cancels this restart.
                ResetTempo();
                // Exact string match against mAnswer; a right or wrong tap both advance n, and
                // only a right one adds to mscore. The handlers for r2 to r4 repeat this with
                // their own button.
                if (r1.getText().toString().equals(mAnswer)) {
                    n++; //renova a pergunta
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
                    n++; //renova a pergunta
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

        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();
                if (r2.getText().toString().equals(mAnswer)) {
                    n++; //renova a pergunta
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
                    n++; //renova a pergunta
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
        r3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();
                if (r3.getText().toString().equals(mAnswer)) {
                    n++; //renova a pergunta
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
                    n++; //renova a pergunta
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
        r4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();
                if (r4.getText().toString().equals(mAnswer)) {
                    n++; //renova a pergunta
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
                    n++; //renova a pergunta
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
     * Loads entry num into the question text and the four buttons and keeps its correct choice, so
     * mAnswer matches the labels on screen.
     */
    private void updatePerguntasomaDificil(int num) {
        pergunta.setText(mPerguntasomaDificil.getPerguntasomaDificil(num));
        r1.setText(mPerguntasomaDificil.getChoice1Dificil(num));
        r2.setText(mPerguntasomaDificil.getChoice2Dificil(num));
        r3.setText(mPerguntasomaDificil.getChoice3Dificil(num));
        r4.setText(mPerguntasomaDificil.getChoice4Dificil(num));
        mAnswer = mPerguntasomaDificil.getCorretasomaDificil(num);
    }

    //try again or back
    private void gameOver() {
        // Shows the ad if ready, the final score, and a dialog that cannot be dismissed; replay
        // finishes and restarts SomaDificil3 with a fresh state, while exit finishes and opens
        // MainActivity.
        AcabouAds();
        String acabou = getString(R.string.jogoacabou1);
        String jogardenovo = getString(R.string.jogardenovo);
        String sair = getString(R.string.sair);
        String spontos = getString(R.string.spontos);
        score.setText(spontos + mscore);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(acabou + mscore).setCancelable(false)
                .setPositiveButton(jogardenovo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                        startActivity(new Intent(getApplicationContext(), SomaDificil3.class));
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

    //atualiza a pontuacao e de a estrela
    private void potuacao() {
        // The star count for this level lives under "pontuacaoDificil3" in the private "pre" file;
        // only mscore == 15 bumps it, e.g. stored 0 becomes 1, and any lower score writes nothing.
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoDificil3", 0);
        SharedPreferences.Editor ed = prefs.edit();
        if (mscore == 15) {
            pontos++;
            ed.putInt("pontuacaoDificil3", pontos);
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }

    public void AcabouAds() {
        // Only an interstitial that has finished loading is shown; no load is retried here.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    //pausa curta de 100 ms antes de tratar a resposta
    private void dorme() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    //renova o tempo (para o antigo e cria um novo para substitui)
    private void ResetTempo() {
        // The same timer object restarts from its initial 46000 ms duration.
        mCountDownTimer.cancel();
        mTimeLeft = StartTempo;
        mCountDownTimer.start();
    }

    private void StopTempo() {
        mCountDownTimer.cancel();
    }

    private void UpdateTempo() {
        String Tempo = getString(R.string.Tempo);
        // Casts mTimeLeft to int first, then integer-divides: 30999 ms gives 30 seconds, and % 60
        // keeps values under 60, formatted as "30".
        int secondes = (int) mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");
    }

    //chama outra pergunta e da os valores para o textview
    public void RenovaPergunta() {
        // Header values are refreshed before the next question loads, so the counter reads the new
        // n.
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);
        score.setText(Score + mscore);
        questao.setText(Question + n + "/15");
        // Random with replacement: the same question may repeat within a run.
        updatePerguntasomaDificil(r.nextInt(mPerguntasomaDificilLenght));

    }

    //se a respota estiver certa
    public void TocarSomCerto() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        // Sound plays when "som" is 1 or absent; any other stored value silences it.
        int som = prefs.getInt("som", 1);
        if (som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
            // Releasing on completion frees each player created per answer.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();

        }
    }

    //se a resposta esta errada
    public void TocarSomErrado() {

        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int som = prefs.getInt("som", 1);
        if (som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.errado);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no tick or onFinish reaches views of a destroyed activity.
        mCountDownTimer.cancel();
    }
}
