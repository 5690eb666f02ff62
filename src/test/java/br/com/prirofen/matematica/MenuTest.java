/*
 * Drives the home screen's three toolbar items. The helper menu() fires an item through the
 * toolbar and returns the newest dialog. The reset test seeds scores and tries both dialog
 * buttons. The settings test flips the "som" switch and records the MediaPlayers a level creates.
 * The rules test reads the dialog's title and text. A last test checks that the purchase test
 * screen is declared in the manifest and sets a content view.
 */
package br.com.prirofen.matematica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import br.com.prirofen.matematica.Multiplicacao.Multiplicacao_Facil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets a fresh home
     * activity. prefs opens the same "pre" file that Settings writes, with mode 0, which is
     * MODE_PRIVATE.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final SharedPreferences prefs = main.getSharedPreferences("pre", 0);

    private AlertDialog menu(int item) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(item, 0);
        // The item shows a dialog rather than returning one, so the dialog is taken from
        // Robolectric's record of the latest dialog. For the settings item, which starts an
        // activity instead, the result is ignored.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void resetZeroesTheScoresOfEveryOperationAndCancelOnlyClosesTheDialog() {
        // One key from each operation, at different levels, is seeded with 3 so that a reset to 0
        // is visible. Reading with -1 as the default tells a stored zero apart from a missing key.
        String[] keys = {"pontuacaoFacil", "pontuacaoSub2", "pontuacaoXMaster",
                "pontuacaoDivisaoDificil3", "pontuacaoRaizMaster", "pontuacaoSistemas3"};
        SharedPreferences.Editor ed = prefs.edit();
        for (String key : keys) {
            ed.putInt(key, 3);
        }
        // commit writes synchronously, so the values are stored before the dialog clears them.
        ed.commit();

        AlertDialog reset = menu(R.id.action_settings);
        // The reset dialog cannot be dismissed by back or an outside touch; only its buttons close
        // it.
        assertFalse(shadowOf(reset).isCancelable());
        Rodada.tocar(reset, DialogInterface.BUTTON_POSITIVE);
        for (String key : keys) {
            assertEquals(key, 0, prefs.getInt(key, -1));
        }

        // A second dialog is opened because the first one closed on its positive button. Cancel
        // must close it and start no screen.
        AlertDialog cancelar = menu(R.id.action_settings);
        Rodada.tocar(cancelar, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(cancelar.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void settingsSwitchTurnsTheLevelSoundsOffAndOn() throws Exception {
        // Robolectric's MediaPlayer can only prepare sources it has info for. Every source is
        // given a 100 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        List<ShadowMediaPlayer> tocados = new ArrayList<>();
        // Every MediaPlayer created from here on is recorded, so the list counts the players the
        // level creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> tocados.add(shadow));

        menu(R.id.action_settings2);
        Activity settings = Rodada.proxima(main);
        Switch som = settings.findViewById(R.id.som);
        // With no "som" stored yet, the switch starts on.
        assertTrue(som.isChecked());
        som.performClick();
        assertEquals(0, prefs.getInt("som", -1));

        // The same level instance is reused after the switch goes back on. Sound therefore follows
        // the preference at answer time, not only when the level starts.
        Activity level = Robolectric.buildActivity(Multiplicacao_Facil.class).setup().get();
        Rodada.responder(level, true);
        // No player is created at all while sound is off.
        assertTrue(tocados.isEmpty());

        som.performClick();
        assertEquals(1, prefs.getInt("som", -1));
        Rodada.responder(level, true);
        Rodada.responder(level, false);
        // One right and one wrong answer create two players, in that order, each with its own
        // sound. The last is still STARTED because no looper time has passed; NiveisTest advances
        // one second and then expects END.
        assertEquals(2, tocados.size());
        assertEquals(R.raw.certo, tocados.get(0).getSourceResId());
        assertEquals(R.raw.errado, tocados.get(1).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, tocados.get(1).getState());
    }

    @Test
    public void rulesShowTheTipsUntilGo() {
        AlertDialog regras = menu(R.id.action_settings3);
        // The title view comes from the AppCompat alert layout and the message from the platform
        // id, because this is the support-library AlertDialog.
        TextView titulo = regras.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        TextView texto = regras.findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.regras), titulo.getText().toString());
        assertEquals(main.getString(R.string.dicas), texto.getText().toString());
        Rodada.tocar(regras, DialogInterface.BUTTON_POSITIVE);
        assertFalse(regras.isShowing());
    }

    @Test
    public void purchaseTestScreenIsRegisteredAndOpensWithItsLayout() throws Exception {
        // Resolving the component through the package manager throws unless the manifest declares
        // the activity.
        assertEquals(Testes_compra.class.getName(), main.getPackageManager()
                .getActivityInfo(new ComponentName(main, Testes_compra.class), 0).name);
        Activity compra = Robolectric.buildActivity(Testes_compra.class).setup().get();
        // The content frame holds exactly one child, which shows that onCreate set a content view.
        assertEquals(1, ((ViewGroup) compra.findViewById(android.R.id.content)).getChildCount());
    }
}
