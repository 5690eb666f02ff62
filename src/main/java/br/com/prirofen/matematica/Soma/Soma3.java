/*
 * Runs a timed quiz of 15 addition questions, each with four choice buttons and a 46-second
 * countdown that restarts whenever a question is answered or its time runs out. The question
 * counter n, the score mscore and the expected answer mAnswer are shared by the button listeners,
 * the timer callbacks and RenovaPergunta, which draws a random question from Perguntasoma. Each
 * listener path and the timeout path that move n past 15 call potuacao, then gameOver, then
 * StopTempo. That order records a perfect round before the end dialog opens and keeps the timer
 * from firing behind the dialog. Sounds play only when the shared "som" preference is 1.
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

public class Soma3 extends AppCompatActivity {

    private AdView mAdView;
    /**
     * Shown at the end of the round only if it has finished loading by then; see AcabouAds.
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
     * Star total that potuacao reads from and writes back to the "pontuacao3" preference.
     */
    private int pontos;
    /**
     * Text of the correct choice for the question on screen, compared with the pressed button's
     * label by exact string equality.
     */
    private String mAnswer;
    private CountDownTimer mCountDownTimer;
    /**
     * Correct answers in this round, from 0 to 15; only a new activity instance resets it.
     */
    private int mscore;
    /**
     * Number of the question on screen, starting at 1; a value above 15 means all 15 questions
     * were answered or timed out.
     */
    private int n;
    /**
     * Milliseconds left on the current question, updated on each tick; StartTempo is a
     * compile-time constant, so it can be used here even though it is declared below.
     */
    private long mTimeLeft = StartTempo;
    private Perguntasoma mPerguntasoma = new Perguntasoma();
    /**
     * Computed during field initialization, so it depends on mPerguntasoma being declared and
     * created above it; it is the exclusive upper bound for the random question index.
     */
    private int mPerguntasomaLenght = mPerguntasoma.mPerguntasoma.length;

    /**
     * Time allowed per question: 46000 ms.
     */
    private static final long StartTempo = 46000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the layout named activity_multiplicacao, which supplies every view looked up
        // below.
        setContentView(R.layout.activity_multiplicacao);
        // Keeps the current orientation; a recreation would run onCreate again and set n back to
        // 1.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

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

        // Shows question 1 and the score labels before any button can be pressed, so mAnswer is
        // already set.
        RenovaPergunta();
        if (n > 15) {
            potuacao();
            gameOver();
            }

       // mTimeLeft still equals StartTempo here; the CountDownTimer keeps this duration for every
       // later start() in ResetTempo.
       mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stored so UpdateTempo can format it; UpdateTempo then replaces the raw
                // millisecond text with the formatted seconds.
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();

            }

            @Override
            public void onFinish() {
                // A timeout counts as an unanswered question: n advances, mscore does not, and no
                // sound plays.
                n++;
                if (n>15){
                    potuacao();
                    gameOver();
                    StopTempo();
                }
                else
                {
                    // Restarts the countdown for the next question before that question is drawn.
                    ResetTempo();
                    RenovaPergunta();
                }
            }
        }.start();





       r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pauses 100 ms before the timer is restarted and the answer is checked.
                dorme();
                // The timer restarts before the outcome is known; if this answer ends the round,
                // StopTempo below cancels it again.
                ResetTempo();
                // Correct only when the label equals mAnswer exactly, e.g. label "12" against
                // answer "12"; a label " 12" would count as wrong.
                if (r1.getText().toString().equals(mAnswer)) {
                    n ++;
                    mscore ++;
                    TocarSomCerto();
                    // Example: answering question 15 moves n to 16, so the round ends here.
                    if (n > 15) {
                        potuacao();
                        gameOver();
                        // Cancels the timer restarted above, so no onFinish arrives after the end
                        // dialog is shown.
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

       // Same flow as r1; here n is incremented before the wrong-answer sound, which does not
       // change the result.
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

       // Same answer handling as r1, for the third button.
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

        // Same answer handling as r1, for the fourth button.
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
     * Fills the question text, the four button labels and mAnswer from entry num of Perguntasoma;
     * num must lie between 0 and the array length minus 1.
     */
    private void updatePerguntasoma(int num) {
        pergunta.setText(mPerguntasoma.getPerguntasoma(num));
        r1.setText(mPerguntasoma.getChoice1(num));
        r2.setText(mPerguntasoma.getChoice2(num));
        r3.setText(mPerguntasoma.getChoice3(num));
        r4.setText(mPerguntasoma.getChoice4(num));
        mAnswer = mPerguntasoma.getCorretasoma(num);
    }

    private void gameOver() {
        // The interstitial appears only if it has already loaded; the dialog is built and shown
        // either way.
        AcabouAds();
        String acabou = getString(R.string.jogoacabou1);
        String jogardenovo = getString(R.string.jogardenovo);
        String sair = getString(R.string.sair);
        String spontos =  getString(R.string.spontos);
        // Puts the final score in the score label behind the dialog.
        score.setText(spontos + mscore);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // Not cancelable, so the player has to choose replay or exit; both choices finish this
        // activity.
        alertDialogBuilder.setMessage(acabou + mscore )
                .setCancelable(false)
                .setPositiveButton(jogardenovo,


                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                // Closes this round and starts a fresh Soma3 with n = 1 and mscore = 0.
                                Soma3.this.finish();
                                Soma3.this.startActivity(new Intent(getApplicationContext(), Soma3.class));
                            }
                        })
                .setNegativeButton(sair, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id)
                    {
                        // Ends this round, then opens MainActivity.
                        Soma3.this.finish();
                        Soma3.this.startActivity(new Intent(getApplicationContext(), MainActivity.class));}
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void potuacao() {
        // The same "pre" preference file also holds the "som" sound flag.
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt("pontuacao3", 0);
        SharedPreferences.Editor ed = prefs.edit();
        // A star is added only for a perfect round of 15 correct out of 15, e.g. a stored 2
        // becomes 3; any lower score leaves the stored value as it was.
        if (mscore == 15) {
            pontos = pontos + 1;
            ed.putInt("pontuacao3", pontos);
            ed.apply();
            Toast toast = Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public void AcabouAds(){
        // If the ad has not loaded yet, nothing is shown and the game simply ends.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }}

    // Short pause before the answer is handled
    private void dorme() {
        // Thread.sleep runs on the main thread, so taps and timer callbacks wait until it returns.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void ResetTempo() {
        // Cancelling first stops the running count from also reaching onFinish; start() then
        // begins a fresh 46-second count.
        mCountDownTimer.cancel();
        mTimeLeft = StartTempo;
        mCountDownTimer.start();
    }

    private void StopTempo() {
        // Called once the round is over, so no later onFinish pushes n further.
        mCountDownTimer.cancel();
        }


    private void UpdateTempo() {
        String Tempo = getString(R.string.Tempo);
        // The cast binds to mTimeLeft before the division; e.g. 32450 ms gives 32450 / 1000 = 32
        // and 32 % 60 = 32, shown as "(32)", while 5000 ms shows "(05)".
        int secondes = (int) mTimeLeft / 1000 % 60;
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo  + "(" +timeLeftFormatted +")");
    }

    public void RenovaPergunta() {
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);
        score.setText(Score + mscore);
        // n is the number of the question about to be shown, e.g. "3/15" for the third.
        questao.setText(Question + n +"/15");
        // Picks a random index from 0 to the length minus 1; the same question can be drawn more
        // than once in a round.
        updatePerguntasoma(r.nextInt(mPerguntasomaLenght));

    }

    public void TocarSomCerto () {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int som = prefs.getInt("som", 0);
        // Sound plays only when the stored "som" value is 1; the default of 0 keeps it silent.
        if (som ==  1) {
            final MediaPlayer player = MediaPlayer.create(this, R.raw.certo);
            // A new player is created for each answer, so each one releases itself when its clip
            // ends.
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
        // Stops the countdown so its callbacks do not update views or advance n after the activity
        // is destroyed.
        mCountDownTimer.cancel();
    }
}
