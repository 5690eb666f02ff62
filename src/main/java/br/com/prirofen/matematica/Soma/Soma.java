/*
 * Runs a timed quiz of 15 multiple-choice questions drawn at random from Perguntasoma, with one
 * countdown per question. RenovaPergunta shows a question and records its correct text in mAnswer.
 * Each of the four button listeners compares the pressed button's label with mAnswer, raises the
 * counter n and, if right, the score, then loads the next question or ends the round. A countdown
 * that runs out counts as a missed question and advances the same way. At the end, potuacao may
 * store a star, gameOver shows the result dialog and the timer is cancelled.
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

import br.com.prirofen.matematica.Classes.Perguntasoma;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Soma extends AppCompatActivity {

    TextView pergunta;
    Button r1;
    Button r2;
    Button r3;
    Button r4;
    TextView score;
    TextView questao;
    private int mscore;
    TextView tempo;
    /**
     * Time limit for each question, in milliseconds: 46 seconds.
     */
    private static final long StartTempo = 46000;
    private CountDownTimer mCountDownTimer;
    /**
     * Milliseconds left in the current countdown; written on every tick and read by UpdateTempo to
     * build the label.
     */
    private long mTimeLeft = StartTempo;
    private int pontos;

    private Perguntasoma mPerguntasoma = new Perguntasoma();
    /**
     * Size of the question bank, read once when the activity object is built; it is the exclusive
     * upper bound for the random pick.
     */
    private int mPerguntasomaLenght = mPerguntasoma.mPerguntasoma.length;
    /**
     * Label text of the correct choice for the question on screen; answers are checked by plain
     * string equality against it.
     */
    private String mAnswer;

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    Random r;
    /**
     * Number of the question on screen, starting at 1; the round ends once it passes 15, after the
     * fifteenth question is answered or times out.
     */
    private int n;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // The interstitial is requested at start so it has time to load before gameOver tries to
        // show it.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        r = new Random();
        n = 1;


         r1 = findViewById(R.id.r1);
         r2 = findViewById(R.id.r2);
         r3 = findViewById(R.id.r3);
         r4 = findViewById(R.id.r4);
         tempo = findViewById(R.id.tempo);
         pergunta = findViewById(R.id.pergunta);
         score = findViewById(R.id.score);
         questao = findViewById(R.id.questao);

        // Shows the first question before the timer is created; RenovaPergunta does not touch the
        // timer.
        RenovaPergunta();
        if (n > 15) {
            potuacao();
            gameOver();
        }

        // The 46000 ms duration is fixed here, and every later restart through ResetTempo reuses
        // it, since CountDownTimer.start() always counts from the value given to the constructor.
        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                // UpdateTempo replaces this raw millisecond text straight away with formatted
                // seconds.
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();

            }

            @Override
            public void onFinish() {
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


        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks the main thread for 100 ms before the press is handled.
                dorme();
                // The countdown restarts before the answer is checked so the next question gets
                // the full limit; on the last question StopTempo cancels it again, so onFinish
                // cannot fire over the result dialog.
                ResetTempo();
                // Only a right answer raises mscore; for example 12 right and 3 wrong or timed out
                // gives a final score of 12.
                if (r1.getText().toString().equals(mAnswer)) {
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
        // Same flow as r1, checking r2's label.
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
        // Same flow as r1, checking r3's label.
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
        // Same flow as r1, checking r4's label.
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
     * Copies entry num of the bank into the question text and the four button labels, and keeps
     * that entry's correct answer for the click handlers.
     */
    private void updatePerguntasoma(int num){

        pergunta.setText(mPerguntasoma.getPerguntasoma(num));
        r1.setText(mPerguntasoma.getChoice1(num));
        r2.setText(mPerguntasoma.getChoice2(num));
        r3.setText(mPerguntasoma.getChoice3(num));
        r4.setText(mPerguntasoma.getChoice4(num));

        mAnswer = (mPerguntasoma.getCorretasoma(num));



}


    /**
     * Shows the interstitial if it finished loading, writes the final score label, then opens a
     * dialog that back and outside touches cannot dismiss, so the player must choose. Replay
     * finishes this screen and starts a fresh Soma, whose n and mscore start again; exit finishes
     * it and opens MainActivity.
     */
    private void gameOver() {
        AcabouAds();
        final String acabou = getString(R.string.jogoacabou1);
        final String jogardenovo = getString(R.string.jogardenovo);
        final String sair = getString(R.string.sair);
        final String spontos = getString(R.string.spontos);
        score.setText(spontos + (mscore));

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(acabou+ (mscore))
                .setCancelable(false)
                .setPositiveButton(jogardenovo, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                        startActivity(new Intent(getApplicationContext(), Soma.class));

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
     * Stores a star only after a perfect round: when mscore is 15, the "pontuacao" count in
     * preferences "pre" is read (0 if absent), increased by one and saved asynchronously with
     * apply(), so a stored 3 becomes 4. Any other score leaves it unchanged.
     */
    private void potuacao() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt("pontuacao", 0);

        SharedPreferences.Editor ed = prefs.edit();
        if (mscore == 15) {
            pontos++;
            ed.putInt("pontuacao", (pontos));
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }

    public void AcabouAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Sleeps 100 ms; an interruption is only logged and the click handling goes on.
     */
    private void dorme() {
        try {

            Thread.sleep(100);
        } catch (InterruptedException e) {

            e.printStackTrace();
        }
    }

    /**
     * Cancels and restarts the countdown; setting mTimeLeft only changes the value the label uses
     * until the next tick overwrites it.
     */
    private void ResetTempo() {
        mCountDownTimer.cancel();
        mTimeLeft = StartTempo;
        mCountDownTimer.start();
    }

    /**
     * Cancels the countdown so neither onTick nor onFinish runs again until a restart.
     */
    private void StopTempo() {
        mCountDownTimer.cancel();

    }

    /**
     * Turns mTimeLeft into whole seconds for the label: 9450 ms gives 9, shown as "(09)". The cast
     * applies to mTimeLeft before the division, and % 60 keeps the result below 60.
     */
    private void UpdateTempo() {
        final String Tempo = getString(R.string.Tempo);
        int secondes = (int) mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");
    }

    /**
     * Updates the score and "n/15" labels, then picks an entry at random; each pick is
     * independent, so a question can repeat within a round.
     */
    public void RenovaPergunta() {
        final String Question = getString(R.string.questions);
        final String Score = getString(R.string.pontuacao);

        score.setText((Score) + (mscore));
        questao.setText((Question) + n + "/15");

        updatePerguntasoma(r.nextInt(mPerguntasomaLenght));
    }

    public void TocarSomCerto() {
      // Sound plays unless the "som" preference is stored as something other than 1; it defaults
      // to 1.
      boolean som = getSharedPreferences("pre", MODE_PRIVATE) .getInt("som", 1)==1;
        if(som) {
            MediaPlayer s = MediaPlayer.create(this, R.raw.certo);
            // Releases the player when playback ends, so each answer's player is freed once its
            // sound finishes.
            s.setOnCompletionListener(MediaPlayer::release);
            s.start();
        }

    }

    public void TocarSomErrado() {
        boolean som = getSharedPreferences("pre", MODE_PRIVATE) .getInt("som", 1)==1;
        if(som) {
            MediaPlayer s = MediaPlayer.create(this, R.raw.errado);
            s.setOnCompletionListener(MediaPlayer::release);
            s.start();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so onFinish cannot advance the quiz or open a dialog after the
        // screen is destroyed.
        mCountDownTimer.cancel();
    }
}
