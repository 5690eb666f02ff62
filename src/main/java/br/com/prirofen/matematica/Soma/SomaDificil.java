/*
 * Runs the hard variant of the timed addition quiz: 15 questions drawn at random from
 * PerguntasomaDificil, each with four choice buttons and a 46-second countdown. The button
 * listeners and the timer's onFinish share n, mscore and mAnswer. Each listener path and the
 * timeout path raise n by one and call RenovaPergunta for the next question until n passes 15. At
 * that point potuacao, gameOver and StopTempo run in that order. A perfect round adds a star under
 * the "pontuacaoDificil" preference, kept apart from the other quiz's key in the same "pre" file.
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

public class SomaDificil extends AppCompatActivity {

    private AdView mAdView;
    /**
     * Full-screen ad shown by AcabouAds at the end of the round, and only if it has loaded.
     */
    private InterstitialAd mInterstitialAd;

    TextView score;
    TextView tempo;
    TextView questao;
    TextView pergunta;
    Random r;
    Button r1;
    Button r2;
    Button r3;
    Button r4;
    /**
     * Star total for this hard quiz, read and rewritten only in potuacao.
     */
    private int pontos;
    /**
     * Correct choice text for the current question; it must match a button label character for
     * character to count.
     */
    private String mAnswer;
    private CountDownTimer mCountDownTimer;
    /**
     * Correct answers so far, from 0 up to 15.
     */
    private int mscore;
    /**
     * Question counter, starting at 1 from this initializer; once it passes 15 the round is over.
     */
    int n = 1;
    /**
     * Milliseconds left on the current question; it starts at StartTempo and onTick lowers it.
     */
    private long mTimeLeft = StartTempo;
    private PerguntasomaDificil mPerguntasomaDificil = new PerguntasomaDificil();
    /**
     * Relies on mPerguntasomaDificil being initialized on the line above; it is the exclusive
     * bound passed to Random.nextInt.
     */
    private int mPerguntasomaDificilLenght = mPerguntasomaDificil.mPerguntasomaDificil.length;

    /**
     * Each question gets 46000 ms.
     */
    private static final long StartTempo = 46000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the activity_multiplicacao layout, which provides the buttons and labels looked
        // up below.
        setContentView(R.layout.activity_multiplicacao);
        // Keeps the current orientation, since a recreation would start the round over with n at
        // 1.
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

        // Fills the counter labels for question 1; n is 1 here in every new instance, so
        // RenovaPergunta below always runs and sets mAnswer before any tap.
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);
        score.setText(Score + mscore);
        questao.setText(Question + n + "/15");
        if (n == 1) {
            RenovaPergunta();
        }
        if (n > 15) {
            potuacao();
            gameOver();
        }

       // Built with the full 46000 ms; ResetTempo reuses this same timer, so every restart counts
       // down the same span.
       mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // UpdateTempo reads this value and overwrites the label with the formatted
                // seconds.
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();

            }

            @Override
            public void onFinish() {
                // Running out of time counts as a missed question: n advances, mscore stays, and
                // no sound plays.
                n++;
                if (n>15){
                    potuacao();
                    gameOver();
                    StopTempo();
                }
                else
                {
                    // Starts a new countdown for the question drawn next.
                    ResetTempo();
                    RenovaPergunta();
                }
            }
        }.start();





       r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Holds the main thread for 100 ms before the answer is processed.
                dorme();
                // The countdown restarts for every answer, even the last; StopTempo cancels it
                // again when the round ends.
                ResetTempo();
                // Compares the label with mAnswer by exact string equality.
                if (r1.getText().toString().equals(mAnswer)) {
                    n ++;
                    mscore ++;
                    TocarSomCerto();
                    // Example: after question 15, n becomes 16 and the round ends.
                    if (n > 15) {
                        potuacao();
                        gameOver();
                        // Cancelled after gameOver so the timeout cannot fire while the end dialog
                        // is open.
                        StopTempo();
                    }
                    else
                    {
                        RenovaPergunta();
                    }
                }

                else {
                    TocarSomErrado();
                    n++;
                    if (n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    }
                    else
                    {
                        RenovaPergunta();
                    }
                }

            }
        });

       // Same handling as r1; the order of n++ and the wrong-answer sound differs but has no
       // effect.
       r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dorme();
                ResetTempo();
                if (r2.getText().toString().equals(mAnswer)) {
                    n ++;
                    mscore ++;
                    TocarSomCerto();
                    if (n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    }
                    else {
                        RenovaPergunta();
                    }
                }
                else {
                    n++;
                    TocarSomErrado();
                    if (n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    }
                    else {
                        RenovaPergunta();
                    }
                }

            }
        });

       // Third choice, handled like r1.
       r3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dorme();
                ResetTempo();
                if (r3.getText().toString().equals(mAnswer)) {
                    n ++;
                    mscore ++;
                    TocarSomCerto();
                    if (n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    }
                    else {
                        RenovaPergunta();
                    }
                }
                else
                {
                    n++;
                    TocarSomErrado();
                    if (n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    }
                    else {
                        RenovaPergunta();
                    }
                }

            }
        });

        // Fourth choice, handled like r1.
        r4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dorme();
                ResetTempo();
                if (r4.getText().toString().equals(mAnswer)) {
                    n ++;
                    mscore ++;
                    TocarSomCerto();
                    if (n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    }
                    else {
                        RenovaPergunta();
                    }
                }
                else
                {
                    n++;
                    TocarSomErrado();
                    if (n > 15) {
                        potuacao();
                        gameOver();
                        StopTempo();
                    }
                    else {
                        RenovaPergunta();
                    }
                }

            }
        });
    }

    /**
     * Loads entry num of PerguntasomaDificil into the question text, the four buttons and mAnswer;
     * num must be a valid array index.
     */
    private void updatePerguntasomaDificil(int num) {
        pergunta.setText(mPerguntasomaDificil.getPerguntasomaDificil(num));
        r1.setText(mPerguntasomaDificil.getChoice1Dificil(num));
        r2.setText(mPerguntasomaDificil.getChoice2Dificil(num));
        r3.setText(mPerguntasomaDificil.getChoice3Dificil(num));
        r4.setText(mPerguntasomaDificil.getChoice4Dificil(num));
        mAnswer = mPerguntasomaDificil.getCorretasomaDificil(num);
    }

    private void gameOver() {
        // Shows the interstitial first if it is ready; otherwise only the dialog appears.
        AcabouAds();
        String acabou = getString(R.string.jogoacabou1);
        String jogardenovo = getString(R.string.jogardenovo);
        String sair = getString(R.string.sair);
        String spontos =  getString(R.string.spontos);
        // Writes the final score into the score label.
        score.setText(spontos + mscore);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // The dialog cannot be dismissed by back or an outside tap; each button finishes this
        // activity and starts another one.
        alertDialogBuilder.setMessage(acabou + mscore )
                .setCancelable(false)
                .setPositiveButton(jogardenovo,


                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                // Starting a new SomaDificil instance brings n back to 1 and
                                // mscore back to 0.
                                SomaDificil.this.finish();
                                SomaDificil.this.startActivity(new Intent(getApplicationContext(), SomaDificil.class));
                            }
                        })
                .setNegativeButton(sair, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id)
                    {SomaDificil.this.finish();
                        // Leaves the quiz for MainActivity.
                        SomaDificil.this.startActivity(new Intent(getApplicationContext(), MainActivity.class));}
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void potuacao() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        // Reads the current star count, defaulting to 0 when the key has never been written.
        pontos = prefs.getInt("pontuacaoDificil", 0);
        SharedPreferences.Editor ed = prefs.edit();
        // Only a perfect 15 earns a star, e.g. 4 stored stars become 5; with 14 or fewer nothing
        // is written.
        if (mscore == 15) {
            pontos = pontos + 1;
            ed.putInt("pontuacaoDificil", pontos);
            ed.apply();
            Toast toast = Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public void AcabouAds(){
        // With no loaded ad, the round ends without one.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }}

    // Short pause before the answer is handled
    private void dorme() {
        // The sleep blocks the UI thread for 100 ms, so nothing responds during it.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void ResetTempo() {
        // Cancel, then start, gives a full new count and drops the old one, so one question cannot
        // trigger two onFinish calls.
        mCountDownTimer.cancel();
        mTimeLeft = StartTempo;
        mCountDownTimer.start();
    }

    private void StopTempo() {
        // Stops the count once the round is over.
        mCountDownTimer.cancel();
        }


    private void UpdateTempo() {
        String Tempo = getString(R.string.Tempo);
        // The cast applies to mTimeLeft before the division: 9800 ms gives 9800 / 1000 = 9,
        // formatted as "09".
        int secondes = (int) mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo  + "(" +timeLeftFormatted +")");
    }

    public void RenovaPergunta() {
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);
        score.setText(Score + mscore);
        // Shows the number of the question being drawn, e.g. "15/15" for the last.
        questao.setText(Question + n +"/15");
        // The index is random in 0 to the length minus 1, so questions can repeat within a round.
        updatePerguntasomaDificil(r.nextInt(mPerguntasomaDificilLenght));

    }

    public void TocarSomCerto () {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int som = prefs.getInt("som", 0);
        // Plays only when the saved "som" flag is 1; when the key is absent the value is 0 and
        // nothing plays.
        if (som ==  1) {
            final MediaPlayer player = MediaPlayer.create(this, R.raw.certo);
            // Releases the player when its clip completes, since a new player is made for each
            // answer.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    public void TocarSomErrado(){
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int som = prefs.getInt("som", 0);
        if (som ==  1) {
            final MediaPlayer player = MediaPlayer.create(this, R.raw.errado);
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick or onFinish reaches views after the activity is gone.
        mCountDownTimer.cancel();
    }
}
