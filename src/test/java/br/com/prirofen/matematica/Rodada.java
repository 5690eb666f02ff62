package br.com.prirofen.matematica;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Test helper: moves from screen to screen as the app starts them, and answers a level's questions
 * with the answer that its question bank holds for the question on screen.
 */
final class Rodada {

    private static final int[] ESCOLHAS = {R.id.r1, R.id.r2, R.id.r3, R.id.r4};

    private Rodada() {
    }

    /** Runs the activity that the given one started last, with the intent it was started with. */
    static Activity proxima(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The class name of the activity that the given one started last. */
    static String iniciada(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps a dialog's button and lets its listener run. */
    static void tocar(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the choice that holds the right answer, or, when certa is false, one that does not. */
    static void responder(Activity level, boolean certa) throws Exception {
        String resposta = resposta(level);
        for (int id : ESCOLHAS) {
            Button escolha = level.findViewById(id);
            if (escolha.getText().toString().equals(resposta) == certa) {
                escolha.performClick();
                return;
            }
        }
        throw new AssertionError("no choice fits on " + texto(level, R.id.pergunta));
    }

    /** Answers every question right until the game-over dialog shows; returns how many it answered. */
    static int jogar(Activity level) throws Exception {
        int respostas = 0;
        while (fimDeJogo() == null && respostas < 20) {
            responder(level, true);
            respostas++;
        }
        return respostas;
    }

    static Dialog fimDeJogo() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The stored answer of the bank question whose text and four choices are on screen. */
    private static String resposta(Activity level) throws Exception {
        Object banco = null;
        for (Field field : level.getClass().getDeclaredFields()) {
            if (field.getType().getSimpleName().startsWith("Pergunta")) {
                field.setAccessible(true);
                banco = field.get(level);
            }
        }
        int tamanho = 0;
        for (Field field : banco.getClass().getFields()) {
            tamanho = ((String[]) field.get(null)).length;
        }
        for (int i = 0; i < tamanho; i++) {
            boolean igual = ler(banco, "getPergunta", i).equals(texto(level, R.id.pergunta));
            for (int c = 0; c < ESCOLHAS.length; c++) {
                igual &= ler(banco, "getChoice" + (c + 1), i).equals(texto(level, ESCOLHAS[c]));
            }
            if (igual) {
                return ler(banco, "getCorreta", i);
            }
        }
        throw new AssertionError("not in the bank: " + texto(level, R.id.pergunta));
    }

    static String ler(Object banco, String getter, int i) throws Exception {
        for (Method method : banco.getClass().getMethods()) {
            if (method.getName().startsWith(getter)) {
                return (String) method.invoke(banco, i);
            }
        }
        throw new NoSuchMethodException(getter);
    }
}
