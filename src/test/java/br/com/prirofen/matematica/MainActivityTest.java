/*
 * Builds the home screen under Robolectric and checks its toolbar menu and its buttons. The
 * buttons are gathered by a depth-first walk of the view tree, so they come in layout order. Each
 * one is clicked in turn and must start the picker at the same position in the pickers array, read
 * back with Rodada.iniciada.
 */
package br.com.prirofen.matematica;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import br.com.prirofen.matematica.Divisao.Divisao_dificuldade;
import br.com.prirofen.matematica.Multiplicacao.Multiplicacao_dificuldade;
import br.com.prirofen.matematica.Raiz.RaizDificuldade;
import br.com.prirofen.matematica.Sistemas.SistemasDificuldade;
import br.com.prirofen.matematica.Soma.Soma_dificuldade;
import br.com.prirofen.matematica.Subtracao.SubtracaoDificuldade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeScreenShowsTheMenuAndOpensTheSixPickers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        Menu menu = toolbar.getMenu();
        // Exactly three items, in this order: reset, settings and rules. These are the ids that
        // MenuTest opens.
        assertEquals(3, menu.size());
        assertEquals(R.id.action_settings, menu.getItem(0).getItemId());
        assertEquals(R.id.action_settings2, menu.getItem(1).getItemId());
        assertEquals(R.id.action_settings3, menu.getItem(2).getItemId());

        List<Button> buttons = new ArrayList<>();
        collectButtons(main.getWindow().getDecorView(), buttons);
        Class<?>[] pickers = {Soma_dificuldade.class, SubtracaoDificuldade.class,
                Multiplicacao_dificuldade.class, Divisao_dificuldade.class,
                RaizDificuldade.class, SistemasDificuldade.class};
        // Equal counts mean the screen holds no button besides the six picker buttons, so the i-th
        // button found must start the i-th picker.
        assertEquals(pickers.length, buttons.size());
        for (int i = 0; i < pickers.length; i++) {
            buttons.get(i).performClick();
            // Robolectric hands out started intents one at a time, oldest first. Reading right
            // after each click pairs each button with its own intent.
            assertEquals(pickers[i].getName(), Rodada.iniciada(main));
        }
    }

    /**
     * A Button is collected and its children are not searched, while any other ViewGroup is
     * searched in child order and plain views are skipped. Subclasses of Button, such as a Switch
     * or CheckBox, would be counted too.
     */
    private static void collectButtons(View view, List<Button> buttons) {
        if (view instanceof Button) {
            buttons.add((Button) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectButtons(group.getChildAt(i), buttons);
            }
        }
    }
}
