/*
 * Runs a timed eight-question multiple-choice quiz on the PerguntaSistemas bank, with one
 * CountDownTimer giving 190 seconds per question. Each question is picked at random and shown on
 * four buttons. A click compares the button text with mAnswer, plays a sound and advances the
 * counter n, and it also adds to mscore when correct. A timeout advances n the same way. When n
 * passes 8, the code saves a star for a perfect run, shows the end dialog and cancels the timer.
 */
package br.com.prirofen.matematica.Sistemas;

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

import br.com.prirofen.matematica.Classes.PerguntaSistemas;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Sistemas extends AppCompatActivity {
    /**
     * Per-question limit of 190000 ms (190 s); every answer or timeout restarts the timer from it.
     */
    private static final long StartTempo = 190000;
    /**
     * Milliseconds left on the current question, updated on each tick and turned into whole
     * seconds by UpdateTempo.
     */
    private long mTimeLeft = StartTempo;
    Random r;
    Button r1;
    Button r2;
    Button r3;
    Button r4;
    TextView tempo;
    TextView pergunta;
    TextView score;
    TextView questao;
    private int pontos;
    private CountDownTimer mCountDownTimer;
    private AdView mAdView;
    private PerguntaSistemas mPerguntaSistemas = new PerguntaSistemas();
    private InterstitialAd mInterstitialAd;
    /**
     * Text of the correct choice; a click counts only if the button text equals it exactly.
     */
    private String mAnswer;
    private int mscore;
    /**
     * Bank size, used as the exclusive bound for the random question index; it must be positive or
     * Random.nextInt throws.
     */
    private int mPerguntaSistemasLenght = PerguntaSistemas.mPerguntaSistemas.length;

    /**
     * Question number on screen, starting at 1. Each answer or timeout raises it by one, and any
     * value above 8 ends the run.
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

        String Question = this.getString(R.string.questions);
        String Score = this.getString(R.string.pontuacao);
        score.setText(Score+mscore);
        questao.setText(Question+n+"/8");

        // n is 1 at this point, so the first question appears before the timer is created.
        if (n == 1) {
            RenovaPergunta();
        }
        if (n > 8) {
            potuacao();
            gameOver();
        }

        // Created before the button listeners, which all call ResetTempo on it, and started right
        // away at 190000 ms.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // The wrong-answer sound plays on a timeout only when more questions remain; the
                // last timeout ends the game silently.
                n++;
                if (n > 8) {
                    potuacao();
                    gameOver();
                    StopTempo();
                } else {
                    TocarSomErrado();
                    // The timer restarts before the next question is loaded, so the new question
                    // gets the full 190 seconds.
                    ResetTempo();
                    RenovaPergunta();
                }
            }
        }.start();

        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every handler pauses 100 ms and restarts the timer before scoring; the other
                // three buttons repeat this logic for their own text.
                dorme();
                ResetTempo();
                if (r1.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore++;
                    TocarSomCerto();
                    // potuacao runs before gameOver so the star is stored first. StopTempo then
                    // cancels the timer that ResetTempo restarted above, so onFinish cannot fire
                    // after the end dialog.
                    if (n > 8) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {RenovaPergunta();}
                } else {
                    TocarSomErrado();
                    n++;
                    if (n > 8) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {RenovaPergunta();}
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
                    if (n > 8) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {RenovaPergunta();}
                } else {
                    n++;
                    TocarSomErrado();
                    if (n > 8) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {RenovaPergunta();}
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
                    } else {RenovaPergunta();}
                } else {
                    n++;
                    TocarSomErrado();
                    if (n > 8) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {RenovaPergunta();}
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
                    } else {RenovaPergunta();}
                } else {
                    n++;
                    TocarSomErrado();
                    if (n > 8) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    } else {RenovaPergunta();}
                }
            }
        });
    }

    /**
     * Loads one bank entry into the question label, the four buttons and mAnswer; all four button
     * texts and mAnswer come from the same index.
     */
    private void updatePerguntaSistemas(int num) {
        pergunta.setText(mPerguntaSistemas.getPerguntaSistemas(num));
        r1.setText(mPerguntaSistemas.getChoice1Sistemas(num));
        r2.setText(mPerguntaSistemas.getChoice2Sistemas(num));
        r3.setText(mPerguntaSistemas.getChoice3Sistemas(num));
        r4.setText(mPerguntaSistemas.getChoice4Sistemas(num));
        mAnswer = mPerguntaSistemas.getCorretasSistemas(num);
    }

    /**
     * Shows the interstitial if it has loaded, writes the final score, and opens a dialog that
     * back or outside taps cannot dismiss.
     */
    private void gameOver() {
        AcabouAds();
        String acabou = this.getString(R.string.jogoacabou1);
        String jogardenovo = this.getString(R.string.jogardenovo);
        String sair = this.getString(R.string.sair);
        String spontos = this.getString(R.string.spontos);

        score.setText(spontos +mscore);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setMessage(acabou + mscore).setCancelable(false)
                .setPositiveButton(jogardenovo, new DialogInterface.OnClickListener() {
                    // "Play again" opens this level anew. Both buttons finish this activity first.
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                        startActivity(new Intent(getApplicationContext(), Sistemas.class));
                    }
                })
                .setNegativeButton(sair, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Exit finishes this screen and opens MainActivity, so this level is not
                        // left on the back stack.
                        finish();
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Saves a star under pontuacaoSistemas only when all eight answers were right: a stored 0
     * becomes 1 after an 8/8 run. A 7/8 run changes nothing and shows no toast.
     */
    private void potuacao() {

        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoSistemas", 0);

        SharedPreferences.Editor ed = prefs.edit();
        if (mscore == 8) {
            pontos++;
            ed.putInt("pontuacaoSistemas", pontos);
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }

    public void AcabouAds() {
        // If loading has not finished, no ad appears and the game ends without one.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void dorme() {
        try {
            // This runs inside click handlers on the main thread, so the UI is held for 100 ms per
            // click.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void ResetTempo() {
        // CountDownTimer.start reuses the duration given when the timer was built (190000 ms), so
        // cancel followed by start gives a full new period.
        mCountDownTimer.cancel();
        mTimeLeft = StartTempo;
        mCountDownTimer.start();
    }

    private void StopTempo() {
        mCountDownTimer.cancel();
    }

    private void UpdateTempo() {
        String Tempo = getString(R.string.Tempo);
        int secondes = (int) mTimeLeft / 1000;
        // %3d pads to width three with spaces, so 190000 ms shows as (190) and 9000 ms shows as (
        // 9).
        String timeLeftFormatted = String.format("%3d", secondes);
        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");
    }

    public void RenovaPergunta() {
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);
        score.setText(Score + mscore);
        questao.setText(Question + n + "/8");
        // Each question is an independent random draw, so the same question can appear more than
        // once in a run.
        updatePerguntaSistemas(r.nextInt(mPerguntaSistemasLenght));
    }

    public void TocarSomCerto() {
        // Sound plays only when the stored "som" value is 1, which is also the default when the
        // key is absent. The player is released on completion.
        if (getSharedPreferences("pre", Context.MODE_PRIVATE).getInt("som", 1) == 1) {
            MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.certo);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }
    }

    public void TocarSomErrado() {
        if (getSharedPreferences("pre", Context.MODE_PRIVATE).getInt("som", 1) == 1) {
            MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.errado);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and the onFinish callback once the activity is gone.
        mCountDownTimer.cancel();
    }
}
