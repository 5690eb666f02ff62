/*
 * Runs a timed 15-question subtraction quiz. Each question is drawn at random from a
 * PerguntaSubtracaoFacil bank, shown with four answer buttons and given 46 seconds on a
 * CountDownTimer. A button press or a timeout both advance the shared counter n, and only a press
 * whose label matches mAnswer raises mscore. Each path loads the next question through
 * RenovaPergunta until n passes 15. At that point potuacao records a star, gameOver shows the end
 * dialog and StopTempo cancels the timer. The "pre" SharedPreferences file holds both the star
 * count and the sound switch read before each effect.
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

public class SubtracaoFacil extends AppCompatActivity {

    TextView pergunta;
    Button r1, r2, r3, r4;
    TextView score;
    TextView tempo;
    TextView questao;
    /**
     * Number of the question on screen, starting at 1. It passes 15 only after the fifteenth
     * answer or timeout, and that is the signal to end the round.
     */
    private int n;
    /**
     * Count of correct presses in this round, 0 to 15. Timeouts and wrong presses leave it
     * unchanged.
     */
    private int mscore;
    Random r;
    /**
     * Milliseconds left on the current question, as last reported by onTick and read by
     * UpdateTempo. Its starting value also sets the timer's length when onCreate builds the timer.
     */
    private long mTimeLeft = StartTempo;
    /**
     * Per-question limit in milliseconds. A tick reading just under 46000, such as 45998, shows as
     * 45 seconds.
     */
    private static final long StartTempo = 46000;
    private CountDownTimer mCountDownTimer;
    /**
     * Text of the correct choice for the current question, compared by string equality with the
     * pressed button's label.
     */
    private String mAnswer;
    private int pontos;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private PerguntaSubtracaoFacil mPerguntaSubtracaoFacil = new PerguntaSubtracaoFacil();
    /**
     * Length of the bank's question array, read once when the activity is constructed. It is the
     * exclusive upper bound for the random index in RenovaPergunta, so it must be at least 1.
     */
    private int mPerguntaSubtracaoFacilLenght = mPerguntaSubtracaoFacil.mPerguntaSubtracaoFacil.length;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        r = new Random();
        // n must be 1 before the first RenovaPergunta so that the counter reads 1/15.
        n = 1;
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);

        tempo = findViewById(R.id.tempo);
        pergunta = findViewById(R.id.pergunta);
        score = findViewById(R.id.score);
        questao = findViewById(R.id.questao);

        // Puts the first question on screen before the timer is created and started.
        RenovaPergunta();

        if (n > 15){
            potuacao();
            gameOver();
        }

        // One timer object serves the whole round, ticking every 1000 ms over StartTempo.
        // ResetTempo cancels and restarts this same object for each new question.
        mCountDownTimer = new CountDownTimer(mTimeLeft,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeft = millisUntilFinished;
                // This raw millisecond text is replaced straight away by the formatted seconds
                // from UpdateTempo.
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // Running out of time counts as an unanswered question: n advances, but mscore
                // does not and no sound plays.
                n++;
                if (n > 15){
                    potuacao();
                    gameOver();
                    StopTempo();
                }else {
                    // Gives the next question a fresh 46 seconds. After the last question the
                    // timer is stopped instead.
                    ResetTempo();
                    RenovaPergunta();
                }
            }
        }.start();

        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dorme();
                // The timer restarts before the answer is checked, so the next question gets the
                // full limit. The end-of-round branch then cancels it again.
                ResetTempo();

                // Matches only when the label text equals mAnswer exactly, for example "7" against
                // "7".
                if (r1.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;
                    TocarSomCerto();
                    // After the fifteenth answer n becomes 16. The star is recorded, the end
                    // dialog opens and the timer restarted above is cancelled.
                    if (n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }
                }else {

                    TocarSomErrado();
                    n++;

                    if (n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }
                }
            }
        });

        // Second choice button, handled like r1: the wrong-answer branch advances n before playing
        // the sound.
        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dorme();
                ResetTempo();

                if (r2.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if (n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }
                }else {
                    n++;
                    TocarSomErrado();
                    if (n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }
                }
            }
        });

        // Third choice button, handled like r2.
        r3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dorme();
                ResetTempo();

                if (r3.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if (n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }
                }else {
                    n++;
                    TocarSomErrado();
                    if (n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }
                }
            }
        });

        // Fourth choice button, handled like r2.
        r4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dorme();
                ResetTempo();

                if (r4.getText().toString().equals(mAnswer)){
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if (n > 15){
                        potuacao();
                        gameOver();
                        StopTempo();
                    }else {
                        RenovaPergunta();
                    }
                }else {
                    n++;
                    TocarSomErrado();
                    if (n > 15){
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
     * Fills the question text, the four buttons and mAnswer from one index of the bank. All five
     * values therefore describe the same question.
     */
    private void updatePerguntaSubtracaoFacil(int num){
        pergunta.setText(mPerguntaSubtracaoFacil.getPerguntaSubtracaoFacil(num));
        r1.setText(mPerguntaSubtracaoFacil.getChoice1SubtracaoFacil(num));
        r2.setText(mPerguntaSubtracaoFacil.getChoice2SubtracaoFacil(num));
        r3.setText(mPerguntaSubtracaoFacil.getChoice3SubtracaoFacil(num));
        r4.setText(mPerguntaSubtracaoFacil.getChoice4SubtracaoFacil(num));
        mAnswer = mPerguntaSubtracaoFacil.getCorretaSubtracaoFacil(num);
    }

    /**
     * Ends the round. It offers the interstitial, shows the final score, and opens a dialog that
     * back presses or outside taps cannot dismiss, so the player must choose one of its two
     * buttons.
     */
    private void gameOver() {

        AcabouAds();

        String acabou = getString(R.string.jogoacabou1);
        String jogardenovo = getString(R.string.jogardenovo);
        String sair = getString(R.string.sair);
        String spontos = getString(R.string.spontos);
        score.setText(spontos + mscore);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setMessage(acabou + mscore)

                .setCancelable(false)

                .setPositiveButton(jogardenovo,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Finishing this screen and starting a new instance of the same
                                // activity gives the replay fresh counters and a fresh timer.
                                finish();
                                startActivity(new Intent(getApplicationContext(), SubtracaoFacil.class));
                            }
                        })

                .setNegativeButton(sair,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Closes the quiz and returns to MainActivity.
                                finish();
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * Awards a star only for a perfect round. It reads the stored count (0 if absent), and when
     * mscore is 15 it writes the count plus one back, so 3 becomes 4. Any lower score leaves the
     * preference untouched.
     */
    private void potuacao() {

        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        pontos = prefs.getInt("pontuacaoSubFacil", 0);

        SharedPreferences.Editor ed;
        ed = prefs.edit();
        if (mscore == 15) {

            pontos++;
            ed.putInt("pontuacaoSubFacil", pontos);
            // apply writes to disk asynchronously, so the round ends without waiting for storage.
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the interstitial only if its load from onCreate has completed. Otherwise the round
     * ends without it.
     */
    public void AcabouAds() {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Pauses the calling thread for 100 ms.
     */
    private void dorme(){

        try {
            Thread.sleep(100);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the running countdown and starts it again from its full length. It also resets the
     * stored remaining time to the limit.
     */
    private void ResetTempo(){

        mCountDownTimer.cancel();

        mTimeLeft = StartTempo;

        mCountDownTimer.start();
    }

    private void StopTempo() {

        mCountDownTimer.cancel();
    }

    /**
     * Shows mTimeLeft as two-digit seconds after the localized label. For example, 9400 ms gives
     * 9, shown as (09). Within the 46-second limit the % 60 never alters the value.
     */
    private void UpdateTempo(){

        String Tempo = getString(R.string.Tempo);

        int secondes = (int) (mTimeLeft / 1000) % 60 ;
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");
    }

    /**
     * Refreshes the score and the "n/15" counter, then draws a random index in [0, length). A
     * question can therefore appear more than once in a round.
     */
    public void RenovaPergunta() {

        String Question = getString(R.string.questions);
        String Score= getString(R.string.pontuacao);

        score.setText(Score + mscore);
        questao.setText(Question + n + "/15");
        updatePerguntaSubtracaoFacil(r.nextInt(mPerguntaSubtracaoFacilLenght));
    }

    /**
     * Plays the correct-answer sound unless the "som" preference holds a value other than 1; a
     * missing key counts as on. Each call creates its own player, which is released when playback
     * completes.
     */
    public void TocarSomCerto() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int som = prefs.getInt("som", 1);

        if (som == 1) {
            final MediaPlayer tocaCerto = MediaPlayer.create(this, R.raw.certo);
            tocaCerto.setOnCompletionListener(MediaPlayer::release);
            tocaCerto.start();
        }
    }

    /**
     * Works like TocarSomCerto, using the wrong-answer sound.
     */
    public void TocarSomErrado() {
        SharedPreferences prefs = getSharedPreferences("pre", MODE_PRIVATE);
        int som = prefs.getInt("som", 1);

        if (som == 1) {
            final MediaPlayer tocaErrado = MediaPlayer.create(this, R.raw.errado);
            tocaErrado.setOnCompletionListener(MediaPlayer::release);
            tocaErrado.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onFinish from advancing questions or opening a dialog for a
        // destroyed activity.
        mCountDownTimer.cancel();
    }
}
