/*
 * A timed 15-question subtraction quiz. onCreate binds the views, loads a banner and an
 * interstitial ad, shows a random question and starts a countdown that restarts for every
 * question. The four answer buttons share one flow: compare the button label with mAnswer, advance
 * n, count a hit in mscore, play a sound, then either draw another random question or end the
 * round. Letting the timer run out also uses up a question. Once n passes 15, potuacao may store a
 * star, and gameOver shows the ad and a dialog that replays or exits.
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

import br.com.prirofen.matematica.Classes.PerguntaSubtracaoFacil;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class SubtracaoFacil3 extends AppCompatActivity {
    /**
     * n is the number of the question on screen, starting at 1. mscore counts correct answers.
     * pontos holds the star total read from preferences.
     */
    private int n, mscore, pontos;
    /**
     * Countdown length in milliseconds. A first tick just under 46000 truncates to 45 in
     * UpdateTempo.
     */
    private static final long StartTempo = 46000;
    private CountDownTimer mCountDownTimer;
    /**
     * Only used for display. Resetting it does not change the timer's length, because
     * CountDownTimer.start() reuses the duration given to its constructor.
     */
    private long mTimeLeft = StartTempo;
    private String mAnswer;
    TextView tempo, pergunta, score, questao;
    private PerguntaSubtracaoFacil mPerguntaSubtracaoFacil = new PerguntaSubtracaoFacil();
    Button r1, r2, r3, r4;
    Random r;
    /**
     * Read once when the field is set and used as the nextInt bound, so the question array must
     * not be empty or nextInt throws.
     */
    private int mPerguntaSubtracaoFacilLenght = mPerguntaSubtracaoFacil.mPerguntaSubtracaoFacil.length;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        //Ads Banner
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Ads Screen
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        r = new Random();
        // Starting at 1 makes the first label read "1/15". After the fifteenth answer n becomes
        // 16, which triggers the end.
        n = 1;
        //Buttons and TextViews
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);
        tempo = findViewById(R.id.tempo);
        pergunta = findViewById(R.id.pergunta);
        score = findViewById(R.id.score);
        questao = findViewById(R.id.questao);
        RenovaPergunta();

        if (n > 15) {
            potuacao();
            gameOver();
        }


        // Ticks every second to refresh the label. On expiry the question counts as unanswered, so
        // n advances and mscore does not.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));

                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // For example, if time runs out at n = 15, n becomes 16 and the round ends instead
                // of drawing a new question.
                n++;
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


        // All four listeners are identical apart from the button they read, so any change to the
        // answer logic must be repeated in each.
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blocks the UI thread for 100 ms before the answer is handled.
                dorme();
                // The timer restarts before the answer is checked. On the last question, StopTempo
                // then cancels it so no further expiry can advance n.
                ResetTempo();

                // Exact string match between the button label and the answer that
                // updatePerguntaSubtracaoFacil stored for the same question index.
                if (r1.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore++;
                    TocarSomCerto();

                    // potuacao runs before gameOver, so the star check uses the final mscore
                    // before the dialog appears.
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

        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();
                if (r2.getText().toString().equals(mAnswer)) {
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

        r3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();
                if (r3.getText().toString().equals(mAnswer)) {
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

        r4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dorme();
                ResetTempo();
                if (r4.getText().toString().equals(mAnswer)) {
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
     * Every label and mAnswer come from the same index, so the choices and the correct answer
     * always belong to the displayed question.
     */
    private void updatePerguntaSubtracaoFacil(int num) {
        pergunta.setText(mPerguntaSubtracaoFacil.getPerguntaSubtracaoFacil(num));
        r1.setText(mPerguntaSubtracaoFacil.getChoice1SubtracaoFacil(num));
        r2.setText(mPerguntaSubtracaoFacil.getChoice2SubtracaoFacil(num));
        r3.setText(mPerguntaSubtracaoFacil.getChoice3SubtracaoFacil(num));
        r4.setText(mPerguntaSubtracaoFacil.getChoice4SubtracaoFacil(num));
        mAnswer = mPerguntaSubtracaoFacil.getCorretaSubtracaoFacil(num);
    }

    /**
     * The dialog cannot be cancelled, so the player must pick one button. Replay finishes this
     * activity and starts a new instance, which begins again with n = 1 and mscore = 0.
     */
    private void gameOver() {
        AcabouAds();
        String acabou = getString(R.string.jogoacabou1);
        String jogardenovo = getString(R.string.jogardenovo);
        String sair = getString(R.string.sair);
        String spontos = getString(R.string.spontos);
        score.setText(spontos + mscore);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set dialog message
        alertDialogBuilder
                .setMessage(acabou + mscore)
                .setCancelable(false)
                .setPositiveButton(jogardenovo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        startActivity(new Intent(getApplicationContext(), SubtracaoFacil3.class));
                    }
                })

                .setNegativeButton(sair, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        finish();
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }
                });


        AlertDialog alertDialog = alertDialogBuilder.create();

        // show alert
        alertDialog.show();
    }

    private void potuacao() {
        // The "pre" file also holds the "som" sound flag read by the sound methods.
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoSubFacil3", 0);
        SharedPreferences.Editor ed;
        ed = prefs.edit();
        // Only a perfect round of 15 out of 15 adds one star. Any lower score writes nothing, so
        // stars build up across perfect rounds only.
        if (mscore == 15) {
            pontos = pontos + 1;
            ed.putInt("pontuacaoSubFacil3", pontos);
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }

    public void AcabouAds() {
        // If the interstitial has not finished loading, no ad is shown and the dialog appears as
        // usual.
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

    private void ResetTempo() {

        // Cancel before start so only one countdown runs. Each answer gives the next question the
        // full 46 seconds.
        mCountDownTimer.cancel();
        mTimeLeft = StartTempo;
        mCountDownTimer.start();
    }

    private void StopTempo() {

        mCountDownTimer.cancel();
    }

    private void UpdateTempo() {
        String Tempo = getString(R.string.Tempo);


        // The cast applies before the division. For example, 45999 ms becomes 45999 / 1000 = 45,
        // formatted as "45". The % 60 never changes the value, because the countdown starts below
        // 60 seconds.
        int secondes = (int) mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");
    }

    public void RenovaPergunta() {
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);
        score.setText(Score + mscore);
        // Shows the number of the question about to be answered, such as "3/15" when n is 3.
        questao.setText(Question + n + "/15");
        // The index is drawn independently each time, so the same question can appear more than
        // once in a round.
        updatePerguntaSubtracaoFacil(r.nextInt(mPerguntaSubtracaoFacilLenght));

    }

    public void TocarSomCerto() {
        SharedPreferences prefs;

        prefs = this.getSharedPreferences("pre", MODE_PRIVATE);
        // Defaults to 1, so sound plays when no setting is stored. Any other stored value mutes
        // it.
        int som = 1;
        som = prefs.getInt("som", som);
        if (som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
            // Releases each player when its clip ends, since a new MediaPlayer is created for
            // every answer.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    public void TocarSomErrado() {
        SharedPreferences prefs;

        prefs = this.getSharedPreferences("pre", MODE_PRIVATE);
        int som = 1;
        som = prefs.getInt("som", som);
        if (som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.errado);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so ticks and expiry stop touching views or advancing n after the
        // activity is gone.
        mCountDownTimer.cancel();
    }
}
