/*
 * Runs a 15-question timed subtraction quiz that draws multiple-choice questions at random from
 * the PerguntaSubtracaoDificil bank and shows a banner and an interstitial ad. onCreate binds the
 * views, puts up the first question with RenovaPergunta, starts a single CountDownTimer and
 * attaches handlers to four answer buttons. A press or a timeout moves the shared counter n
 * forward and restarts the countdown. The game then either asks a new question or, once n exceeds
 * 15, runs potuacao, gameOver and StopTempo in that order. Stars for perfect runs are kept in
 * preferences under this activity's own key.
 */
package br.com.prirofen.matematica.Subtracao;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import br.com.prirofen.matematica.Classes.PerguntaSubtracaoDificil;
import br.com.prirofen.matematica.MainActivity;
import br.com.prirofen.matematica.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class SubtracaoDificil2 extends AppCompatActivity {

    TextView score, pergunta, questao, tempo;
    Button r1, r2, r3, r4;
    Random r;
    /**
     * Correct answers so far, from 0 to 15. Only the value 15 earns a star in potuacao.
     */
    private int mscore;
    /**
     * Current question number, starting at 1. It rises by one per answer or timeout, and the value
     * 16 means all 15 questions are done.
     */
    private int n;
    /**
     * Remaining milliseconds for the question on screen. It starts at StartTempo because static
     * fields are initialized before any instance.
     */
    private long mTimeLeft = StartTempo;
    /**
     * Countdown per question, 46000 ms, so the first tick displays close to 45 seconds.
     */
    private static final long StartTempo = 46000;
    /**
     * Expected answer text, compared with the pressed button's label.
     */
    private String mAnswer;
    /**
     * Star count loaded from and written back to preferences by potuacao.
     */
    private int pontos;
    private PerguntaSubtracaoDificil mPerguntaSubtracaoDificil = new PerguntaSubtracaoDificil();
    /**
     * Size of the question bank. This works because the bank field above is initialized first, and
     * RenovaPergunta draws indices from 0 up to this value, exclusive.
     */
    private int mPerguntaSubtracaoDificilLenght = mPerguntaSubtracaoDificil.mPerguntaSubtracaoDificil.length;
    /**
     * The single timer controlled by ResetTempo, StopTempo and onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplicacao);
        //ADS
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial starts loading at launch so it may be ready when AcabouAds runs; if it
        // is not ready, nothing is shown.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        r = new Random();
        // The first question is number 1, so the label starts at 1/15.
        n = 1;


        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);
        tempo = findViewById(R.id.tempo);
        pergunta = findViewById(R.id.pergunta);
        score = findViewById(R.id.score);
        questao = findViewById(R.id.questao);
        // Runs after all view lookups, since it fills score, questao, pergunta and the four
        // buttons.
        RenovaPergunta();
        if (n > 15) {
            potuacao();
            gameOver();
        }


        /**
         * Começa a contar o tempo e criar as questões
         */

        mCountDownTimer = new CountDownTimer(mTimeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stores the remaining time so UpdateTempo can display it in seconds.
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // A timeout uses up the question without scoring, so n rises and mscore does not.
                n++;
                if (n > 15) {
                    potuacao();
                    gameOver();
                    StopTempo();
                } else {
                    // The timer restarts before a new question is drawn, giving it the full
                    // countdown.
                    ResetTempo();
                    RenovaPergunta();
                }
            }
        }.start();

        /**
         * Verifica se tem uma resposta do botão
         */
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler pauses 100 ms, restarts the countdown, then checks the pressed
                // label against mAnswer.
                dorme();
                ResetTempo();
                // When the texts are equal the answer counts as correct: n and mscore rise and the
                // right-answer sound plays.
                if (r1.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if (n > 15) {
                        potuacao();
                        gameOver();
                        // This cancels the countdown that ResetTempo just restarted, so no timeout
                        // fires while the end dialog is open.
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                } else {
                    // On a miss only n rises, so a perfect score is no longer possible this run.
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
        // The second button follows the same steps as r1.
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
     * @param num Numero randomico
     *            Serve para cada vez q o jogo startar, começar uma questão diferente e atualizar as questões das alternativas
     */
    private void updatePerguntaSubtracaoDificil(int num) {
        pergunta.setText(mPerguntaSubtracaoDificil.getPerguntaSubtracaoDificil(num));
        r1.setText(mPerguntaSubtracaoDificil.getChoice1SubtracaoDificil(num));
        r2.setText(mPerguntaSubtracaoDificil.getChoice2SubtracaoDificil(num));
        r3.setText(mPerguntaSubtracaoDificil.getChoice3SubtracaoDificil(num));
        r4.setText(mPerguntaSubtracaoDificil.getChoice4SubtracaoDificil(num));
        // The expected answer is updated together with the labels, so the next press is judged
        // against this question.
        mAnswer = mPerguntaSubtracaoDificil.getCorretaSubtracaoDificil(num);
    }


    /**
     * Mostra o anúncio e o diálogo de fim de jogo com a pontuação
     */
    private void gameOver() {
        // Shows the interstitial if it is loaded, then builds the non-cancelable end dialog with
        // the final score.
        AcabouAds();
        String acabou = getString(R.string.jogoacabou1);
        String jogardenovo = getString(R.string.jogardenovo);
        String sair = getString(R.string.sair);
        String spontos = getString(R.string.spontos);
        score.setText(spontos + mscore);
        final android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(acabou + mscore).setCancelable(false).setPositiveButton(jogardenovo, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // Play again finishes this activity and opens a new SubtracaoDificil2, which
                // starts over from question 1 with a score of 0.
                finish();
                Intent myIntent = new Intent(SubtracaoDificil2.this.getApplicationContext(), SubtracaoDificil2.class);
                startActivity(myIntent);
            }
        }).setNegativeButton(sair, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Exit closes this activity and returns to MainActivity.
                finish();
                Intent myIntent = new Intent(SubtracaoDificil2.this.getApplicationContext(), MainActivity.class);
                startActivity(myIntent);
            }
        });

        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Soma uma estrela salva quando todas as 15 questões foram acertadas
     */
    private void potuacao() {
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        // Reads this activity's star count from the private "pre" preferences, or 0 if none has
        // been saved.
        pontos = prefs.getInt("pontuacaoSubDificil2", 0);
        SharedPreferences.Editor ed = prefs.edit();
        // A star is added only for 15 correct out of 15. For example, a stored 4 becomes 5, while
        // a 13-correct run leaves it at 4.
        if (mscore == 15) {
            pontos = pontos + 1;
            ed.putInt("pontuacaoSubDificil2", pontos);
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }

    public void AcabouAds() {
        // The interstitial appears only once loading has finished.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Pausa a thread atual por 100 ms
     */
    private void dorme() {
        try {
            // Blocks the calling thread for 100 ms at the start of every answer handler.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serve para resetar o tempo
     */
    private void ResetTempo() {
        // Cancelling before start ensures one countdown at a time. start replays the full
        // construction-time duration, and mTimeLeft is reset to match until the next tick.
        mCountDownTimer.cancel();
        mTimeLeft = StartTempo;
        mCountDownTimer.start();
    }

    /**
     * Serve para parar o tempo quando atingir uma condição
     */
    private void StopTempo() {
        // After cancel neither onTick nor onFinish runs, so the quiz stays on the end dialog.
        mCountDownTimer.cancel();
    }

    /**
     * Serve para atualizar o tempo
     */
    private void UpdateTempo() {
        String Tempo = getString(R.string.Tempo);
        // The cast binds to mTimeLeft before dividing. For example, 32400 ms gives 32400 / 1000 =
        // 32, and 32 % 60 = 32.
        int secondes = (int) mTimeLeft / 1000 % 60;
        // Zero-pads to two digits, so 5 seconds appears as 05.
        String timeLeftFormatted = String.format("%02d", secondes);
        tempo.setText(Tempo + "(" + timeLeftFormatted + ")");
    }

    /**
     * Atualiza a pontuação e o número da questão e sorteia uma nova pergunta
     */
    public void RenovaPergunta() {
        String Question = getString(R.string.questions);
        String Score = getString(R.string.pontuacao);
        score.setText(Score + mscore);
        // Shows progress out of 15, for example "7/15" on the seventh question.
        questao.setText(Question + n + "/15");
        // Any index in the bank can come up on every call, so questions may repeat during one run.
        updatePerguntaSubtracaoDificil(r.nextInt(mPerguntaSubtracaoDificilLenght));
    }

    public void TocarSomCerto() {
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        // Audio plays only when the stored "som" value equals 1; when it is unset, the default of
        // 0 means silence.
        int som = prefs.getInt("som", 0);
        if (som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
            // The player frees itself when playback completes, so each call creates its own
            // MediaPlayer.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    public void TocarSomErrado() {
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        // Follows the same "som" switch as TocarSomCerto.
        int som = prefs.getInt("som", 0);
        if (som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.errado);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer touch views after the activity is
        // destroyed.
        mCountDownTimer.cancel();
    }
}
