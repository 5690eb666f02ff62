/*
 * Runs a timed quiz of 15 multiple-choice subtraction questions, drawn at random from the
 * PerguntaSubtracaoDificil bank, with a banner ad and an interstitial ad. onCreate binds the
 * views, shows the first question through RenovaPergunta, then starts one CountDownTimer and wires
 * the four answer buttons. Each button press or timer expiry advances the shared counter n and
 * restarts the countdown. It then either asks a new question or, once n passes 15, calls potuacao,
 * gameOver and StopTempo in that order. The score mscore, the expected answer mAnswer and the
 * single timer are shared by every handler.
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

public class SubtracaoDificil extends AppCompatActivity {

    TextView score, pergunta, questao, tempo;
    Button r1, r2, r3, r4;
    Random r;
    /**
     * Count of correct answers in this run. It only grows, so it stays between 0 and 15, and a
     * star is saved only when it reaches 15.
     */
    private int mscore;
    /**
     * Number of the question on screen, starting at 1. Each answer or timeout adds one, so after
     * the fifteenth question it becomes 16 and the game ends.
     */
    private int n;
    /**
     * Milliseconds left on the current question, as formatted by UpdateTempo. Static fields are
     * set before any instance exists, so this starts at StartTempo.
     */
    private long mTimeLeft = StartTempo;
    /**
     * Countdown length for each question, 46000 ms, so the first tick shows close to 45 seconds.
     */
    private static final long StartTempo = 46000;
    /**
     * Text of the correct choice for the question on screen, compared by string equality with the
     * pressed button's text.
     */
    private String mAnswer;
    /**
     * Star count read back from preferences by potuacao.
     */
    private int pontos;
    private PerguntaSubtracaoDificil mPerguntaSubtracaoDificil = new PerguntaSubtracaoDificil();
    /**
     * Bank size, read once. The bank field above is declared first, so it already exists when this
     * initializer runs. Random indices are drawn from 0 up to this value, exclusive.
     */
    private int mPerguntaSubtracaoDificilLenght = mPerguntaSubtracaoDificil.mPerguntaSubtracaoDificil.length;
    /**
     * The only timer; ResetTempo, StopTempo and onDestroy all act on this instance.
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

        // The interstitial is loaded now so it may be ready when gameOver calls AcabouAds; if it
        // is not loaded by then, nothing is shown.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        r = new Random();
        // Counting starts at 1 so the label reads 1/15 for the first question.
        n = 1;

        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);
        tempo = findViewById(R.id.tempo);
        pergunta = findViewById(R.id.pergunta);
        score = findViewById(R.id.score);
        questao = findViewById(R.id.questao);
        // Must come after every findViewById call, because it writes to score, questao, pergunta
        // and the four buttons.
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
                // Keeps the remaining time in mTimeLeft so UpdateTempo can turn it into whole
                // seconds.
                mTimeLeft = millisUntilFinished;
                tempo.setText(String.valueOf(mTimeLeft));
                UpdateTempo();
            }

            @Override
            public void onFinish() {
                // Time ran out: the question counts as asked but not as correct, so only n
                // advances.
                n++;
                if (n > 15) {
                    potuacao();
                    gameOver();
                    StopTempo();
                } else {
                    // The countdown is restarted before the next question is drawn so the new
                    // question gets the full time.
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
                // Each handler waits 100 ms, restarts the countdown, then compares the pressed
                // button's text with mAnswer.
                dorme();
                ResetTempo();
                // A match counts as correct, so n and mscore both advance and the right-answer
                // sound plays.
                if (r1.getText().toString().equals(mAnswer)) {
                    n++;
                    mscore++;
                    TocarSomCerto();
                    if (n > 15) {
                        potuacao();
                        gameOver();
                        // ResetTempo restarted the timer at the top of the handler, so this
                        // cancels that fresh countdown and no onFinish fires behind the end
                        // dialog.
                        StopTempo();
                    } else {
                        RenovaPergunta();
                    }
                } else {
                    // On a wrong answer only n advances, so mscore stays below 15 and no star can
                    // be saved this run.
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
        // Same flow as r1, checked against the second button's text.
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
        // mAnswer is set together with the button texts, so the next press is checked against the
        // question now shown.
        mAnswer = mPerguntaSubtracaoDificil.getCorretaSubtracaoDificil(num);
    }

    /**
     * Mostra o anúncio e o diálogo de fim de jogo com a pontuação
     */
    private void gameOver() {
        // The interstitial is shown first if it is loaded; the end dialog is then built and shown.
        AcabouAds();
        String acabou = getString(R.string.jogoacabou1);
        String jogardenovo = getString(R.string.jogardenovo);
        String sair = getString(R.string.sair);
        String spontos = getString(R.string.spontos);
        score.setText(spontos + mscore);
        final android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        // setCancelable(false) blocks dismissal by back press or outside tap, so the player must
        // choose play again or exit.
        alertDialogBuilder.setMessage(acabou + mscore).setCancelable(false).setPositiveButton(jogardenovo, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // Play again finishes this activity and starts a new SubtracaoDificil, which
                // starts over with n at 1, mscore at 0 and a new timer.
                finish();
                Intent myIntent = new Intent(SubtracaoDificil.this.getApplicationContext(), SubtracaoDificil.class);
                startActivity(myIntent);
            }
        }).setNegativeButton(sair, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Exit finishes this activity and opens MainActivity.
                finish();
                Intent myIntent = new Intent(SubtracaoDificil.this.getApplicationContext(), MainActivity.class);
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
        // Reads the stored star count from the private "pre" preferences, defaulting to 0 when the
        // key is absent.
        pontos = prefs.getInt("pontuacaoSubDificil", 0);
        SharedPreferences.Editor ed = prefs.edit();
        // Only a perfect run earns a star. For example, 15 correct raises a stored 2 to 3, while
        // 14 correct writes nothing.
        if (mscore == 15) {
            pontos = pontos + 1;
            ed.putInt("pontuacaoSubDificil", pontos);
            ed.apply();
            Toast.makeText(getBaseContext(), "New Star", Toast.LENGTH_SHORT).show();
        }
    }

    public void AcabouAds() {
        // The ad shows only if its load has completed; otherwise the game ends without one.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Pausa a thread atual por 100 ms
     */
    private void dorme() {
        try {
            // Blocks the calling thread for 100 ms; it is called at the start of each answer
            // handler.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serve para resetar o tempo
     */
    private void ResetTempo() {
        // Cancelling first keeps a single countdown running. start restarts the full duration
        // given at construction, and mTimeLeft is reset to match until the next tick.
        mCountDownTimer.cancel();
        mTimeLeft = StartTempo;
        mCountDownTimer.start();
    }

    /**
     * Serve para parar o tempo quando atingir uma condição
     */
    private void StopTempo() {
        // A cancelled timer fires neither onTick nor onFinish, so the screen stays on the end
        // dialog.
        mCountDownTimer.cancel();
    }

    /**
     * Serve para atualizar o tempo
     */
    private void UpdateTempo() {
        String Tempo = getString(R.string.Tempo);
        // The cast applies to mTimeLeft before the division. For example, 9800 ms gives 9800 /
        // 1000 = 9, and 9 % 60 = 9.
        int secondes = (int) mTimeLeft / 1000 % 60;
        // Pads to two digits, so 9 seconds shows as 09.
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
        // Shows the question number out of 15, for example "3/15" on the third question.
        questao.setText(Question + n + "/15");
        // The index is drawn from the whole bank on every call, so a question can repeat within
        // one run.
        updatePerguntaSubtracaoDificil(r.nextInt(mPerguntaSubtracaoDificilLenght));
    }

    public void TocarSomCerto() {
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        // The sound plays only when the stored "som" value is exactly 1; the default of 0 keeps
        // the game silent.
        int som = prefs.getInt("som", 0);
        if (som == 1) {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.certo);
            // Each player releases itself when playback completes, so every sound uses a new
            // MediaPlayer.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    public void TocarSomErrado() {
        SharedPreferences prefs = getSharedPreferences("pre", Context.MODE_PRIVATE);
        // Uses the same "som" switch as TocarSomCerto.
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
        // Cancels the countdown so that onTick and onFinish stop updating views once the activity
        // is destroyed.
        mCountDownTimer.cancel();
    }
}
