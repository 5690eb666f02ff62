/*
 * Plays the game's levels end to end under Robolectric, starting either from the home screen or
 * from a level or picker built directly. Six tests run one operation each through primeiraEstrela,
 * passing the home button's method name, the star's preference key and the second easy level's
 * class. Other tests cover a wrong answer and the per-question timer, the master level's lock, and
 * a sweep over every level in the manifest. Answers go through Rodada, which looks up the right
 * choice in the level's own question bank. Scores are read from the same "pre" preferences the
 * levels write.
 */
package br.com.prirofen.matematica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import br.com.prirofen.matematica.Divisao.DivisaoFacil2;
import br.com.prirofen.matematica.Multiplicacao.MultiplicacaoMaster;
import br.com.prirofen.matematica.Multiplicacao.Multiplicacao_Facil2;
import br.com.prirofen.matematica.Multiplicacao.Multiplicacao_dificuldade;
import br.com.prirofen.matematica.Raiz.Raiz2;
import br.com.prirofen.matematica.Raiz.RaizMaster;
import br.com.prirofen.matematica.Sistemas.Sistemas2;
import br.com.prirofen.matematica.Soma.SomaFacil2;
import br.com.prirofen.matematica.Subtracao.SubtracaoFacil2;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NiveisTest {

    /**
     * The home screen is the starting point of the button flows, and its context supplies the
     * strings and preferences.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final SharedPreferences prefs = main.getSharedPreferences("pre", 0);

    @Before
    public void hostMedia() {
        // Each answer plays a sound, and Robolectric's MediaPlayer only prepares sources it has
        // info for. Every source gets 100 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @Test
    public void addition() throws Exception {
        primeiraEstrela("Soma", "pontuacaoFacil", SomaFacil2.class);
    }

    @Test
    public void subtraction() throws Exception {
        primeiraEstrela("Subtrair", "pontuacaoSubFacil", SubtracaoFacil2.class);
    }

    @Test
    public void multiplication() throws Exception {
        primeiraEstrela("vezes", "pontuacaoXFacil", Multiplicacao_Facil2.class);
    }

    @Test
    public void division() throws Exception {
        primeiraEstrela("divisao", "pontuacaoDivisaoFacil", DivisaoFacil2.class);
    }

    @Test
    public void roots() throws Exception {
        primeiraEstrela("tudo", "pontuacaoRaiz", Raiz2.class);
    }

    @Test
    public void systemsOfEquations() throws Exception {
        primeiraEstrela("sistemas", "pontuacaoSistemas", Sistemas2.class);
    }

    /**
     * From the home screen's button to the picker, where the second level is refused; a perfect
     * round of the first level saves its star, and the picker then shows it and opens the second.
     */
    private void primeiraEstrela(String botao, String chave, Class<?> segundo) throws Exception {
        // Home button handlers are public methods named after the button that take the clicked
        // View. Here they are invoked by name with a null view.
        MainActivity.class.getMethod(botao, View.class).invoke(main, (View) null);
        Activity picker = Rodada.proxima(main);
        // With no star on the first level, the second level is refused with a toast and no screen
        // starts.
        tocar(picker, "facil2");
        assertEquals(main.getString(R.string.ganharumaestrela), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());

        tocar(picker, "facil1");
        Activity level = Rodada.proxima(picker);
        // The level's layout holds an AdView banner.
        assertTrue(level.findViewById(R.id.adView) instanceof AdView);
        // jogar answers right until the end dialog shows, so respostas is the round's length. The
        // counter and the score must then reach that length; a five-question round reads "5/5" and
        // 5 points.
        int respostas = Rodada.jogar(level);
        assertEquals(main.getString(R.string.questions) + respostas + "/" + respostas,
                Rodada.texto(level, R.id.questao));
        assertEquals(main.getString(R.string.spontos) + respostas, Rodada.texto(level, R.id.score));
        // The end dialog's message ends with the score.
        AlertDialog fim = (AlertDialog) Rodada.fimDeJogo();
        assertEquals(main.getString(R.string.jogoacabou1) + respostas,
                ((TextView) fim.findViewById(android.R.id.message)).getText().toString());
        // A perfect round stores 1, the first star, under the level's key and shows the "New Star"
        // toast.
        assertEquals(1, prefs.getInt(chave, 0));
        assertEquals("New Star", ShadowToast.getTextOfLatestToast());
        Rodada.tocar(fim, DialogInterface.BUTTON_POSITIVE);
        // The positive button starts the same level class again.
        assertEquals(level.getClass().getName(), Rodada.iniciada(level));

        // A fresh picker reads the stored score in onCreate. With 1 stored, facil1 shows at full
        // alpha and facil2 is dimmed to 0.25, as master2 and master3 are for a master score of 2.
        picker = Robolectric.buildActivity(picker.getClass()).setup().get();
        assertEquals(1f, picker.findViewById(R.id.facil1).getAlpha(), 0);
        assertEquals(0.25f, picker.findViewById(R.id.facil2).getAlpha(), 0);
        tocar(picker, "facil2");
        // With the star earned, the second level now opens.
        assertEquals(segundo.getName(), Rodada.iniciada(picker));
    }

    @Test
    public void wrongAnswerAndTimeOutAdvanceWithoutAPointAndSairGoesHome() throws Exception {
        // RaizMaster is built directly; its round has five questions, as the "2/5" counter shows.
        Activity level = Robolectric.buildActivity(RaizMaster.class).setup().get();
        String pontos = main.getString(R.string.pontuacao) + 0;
        // A wrong tap moves on to question 2 with the score still 0.
        Rodada.responder(level, false);
        assertEquals(main.getString(R.string.questions) + "2/5", Rodada.texto(level, R.id.questao));
        assertEquals(pontos, Rodada.texto(level, R.id.score));

        // One second in, the countdown shows "(80)".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(main.getString(R.string.Tempo) + "(80)", Rodada.texto(level, R.id.tempo));
        // 81 more seconds run the clock out. The level then moves to question 3 without a point,
        // just as it does on a wrong answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(81));
        assertEquals(main.getString(R.string.questions) + "3/5", Rodada.texto(level, R.id.questao));
        assertEquals(pontos, Rodada.texto(level, R.id.score));

        // The three remaining questions are answered right. Three points out of five is not a
        // perfect round, so no star is stored.
        assertEquals(3, Rodada.jogar(level));
        assertEquals(0, prefs.getInt("pontuacaoRaizMaster", 0));
        // The negative button leads back to the home screen.
        Rodada.tocar((AlertDialog) Rodada.fimDeJogo(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(MainActivity.class.getName(), Rodada.iniciada(level));
    }

    @Test
    public void masterNeedsThreeStarsOnEveryLevelAndShowsItsOwnStars() throws Exception {
        SharedPreferences.Editor ed = prefs.edit();
        // Each of the nine multiplication level keys, "pontuacaoX" plus a suffix, gets three
        // stars.
        for (String nivel : new String[] {"Facil", "Facil2", "Facil3", "", "2", "3",
                "Dificil", "Dificil2", "Dificil3"}) {
            ed.putInt("pontuacaoX" + nivel, 3);
        }
        // Hard 3 then drops to two, so one level short of three stars keeps the master locked. The
        // master's own score of 2 drives its star views.
        ed.putInt("pontuacaoXDificil3", 2).putInt("pontuacaoXMaster", 2).commit();

        Activity picker = Robolectric.buildActivity(Multiplicacao_dificuldade.class).setup().get();
        assertEquals(1f, picker.findViewById(R.id.master2).getAlpha(), 0);
        assertEquals(0.25f, picker.findViewById(R.id.master3).getAlpha(), 0);
        tocar(picker, "master");
        assertEquals(main.getString(R.string.ganhar3estrela), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());

        // With every level at three stars, the master opens.
        prefs.edit().putInt("pontuacaoXDificil3", 3).commit();
        tocar(picker, "master");
        assertEquals(MultiplicacaoMaster.class.getName(), Rodada.iniciada(picker));
    }

    /**
     * Every level releases each answer sound once it has played, runs no timer once the player
     * has left with back, and closes the ended round when "play again" opens a new one.
     */
    @Test
    public void everyLevelReleasesItsSoundsStopsItsTimerWhenLeftAndClosesOnReplay() throws Exception {
        // Sound is switched on so that every answer creates a player.
        prefs.edit().putInt("som", 1).commit();
        List<ShadowMediaPlayer> tocados = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> tocados.add(shadow));
        int niveis = 0;
        // Every activity in the manifest counts as a level, except those in the app's root package
        // and the difficulty pickers; 48 are expected.
        for (ActivityInfo info : main.getPackageManager().getPackageInfo(main.getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            Class<? extends Activity> tipo = Class.forName(info.name).asSubclass(Activity.class);
            if (tipo.getPackage() == MainActivity.class.getPackage() || info.name.contains("ificuldade")) {
                continue;
            }
            niveis++;
            tocados.clear();
            // Each level gets one right and one wrong tap. One second of looper time lets both 100
            // ms sounds finish, and each player must then be released (END), not merely completed.
            ActivityController<? extends Activity> saiu = Robolectric.buildActivity(tipo).setup();
            Rodada.responder(saiu.get(), true);
            Rodada.responder(saiu.get(), false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(tipo.getSimpleName(), 2, tocados.size());
            for (ShadowMediaPlayer tocado : tocados) {
                assertEquals(tipo.getSimpleName(), ShadowMediaPlayer.State.END, tocado.getState());
            }
            // Back is pressed, then the activity is paused, stopped and destroyed. After an hour
            // of looper time no end dialog may show, which catches a timer still running after the
            // player left.
            saiu.get().onBackPressed();
            saiu.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
            assertNull(tipo.getSimpleName(), Rodada.fimDeJogo());

            // A second instance is left idle for an hour until its end dialog shows. "Play again"
            // must then finish it and start the same class.
            Activity level = Robolectric.buildActivity(tipo).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
            Rodada.tocar((AlertDialog) Rodada.fimDeJogo(), DialogInterface.BUTTON_POSITIVE);
            assertTrue(tipo.getSimpleName(), level.isFinishing());
            assertEquals(tipo.getName(), Rodada.iniciada(level));
        }
        assertEquals(48, niveis);
    }

    private static void tocar(Activity picker, String nivel) throws Exception {
        // Picker handlers, like the home buttons, are public methods taking a View, invoked by
        // name with a null view.
        picker.getClass().getMethod(nivel, View.class).invoke(picker, (View) null);
    }
}
