/*
 * Loads each question bank class by reflection and checks, for every question index, that the
 * stored answer equals one of that question's four choices. Failures name the bank, the index and
 * the question text. All reading goes through Rodada.ler, which matches getters by name prefix, so
 * a bank needs a public no-argument constructor and getters whose names start with getPergunta,
 * getChoice1 to getChoice4 and getCorreta.
 */
package br.com.prirofen.matematica;

import static org.junit.Assert.assertTrue;

import br.com.prirofen.matematica.Classes.*;

import org.junit.Test;

import java.lang.reflect.Field;

public class BancosTest {

    /**
     * The levels score a tap when the tapped choice's text equals the answer, so every question's
     * answer has to be one of its four choices.
     */
    @Test
    public void everyAnswerIsOneOfItsFourChoices() throws Exception {
        Class<?>[] bancos = {PerguntasomaFacil.class, Perguntasoma.class, PerguntasomaDificil.class,
                PerguntaMaster.class, PerguntaSubtracaoFacil.class, PerguntaSubtracao.class,
                PerguntaSubtracaoDificil.class, PerguntaSubtracaoMaster.class, PerguntaXFacil.class,
                PerguntaX.class, PerguntaXDificil.class, PerguntaXMaster.class,
                PerguntaDivisaoFacil.class, PerguntaDivisao.class, PerguntaDivisaoDificil.class,
                PerguntaDivisaoMaster.class, PerguntaRaiz.class, PerguntaRaizMaster.class,
                PerguntaSistemas.class, PerguntaSistemasMaster.class};
        for (Class<?> tipo : bancos) {
            // The getters are instance methods even though the question array is static, so one
            // instance per bank is built.
            Object banco = tipo.getConstructor().newInstance();
            // Only public fields come back, and their values are read with a null receiver, so
            // they must be static. In PerguntaSubtracaoFacil that is the question array, whose
            // length bounds the index.
            for (Field perguntas : tipo.getFields()) {
                for (int i = 0; i < ((String[]) perguntas.get(null)).length; i++) {
                    String resposta = Rodada.ler(banco, "getCorreta", i);
                    boolean achou = false;
                    for (int c = 1; c <= 4; c++) {
                        // The |= keeps achou true once any choice matches, so the answer may sit
                        // in any slot. For PerguntaSubtracaoFacil index 0, the answer "1" is found
                        // at choice 3.
                        achou |= Rodada.ler(banco, "getChoice" + c, i).equals(resposta);
                    }
                    assertTrue(tipo.getSimpleName() + " " + i + ": " + Rodada.ler(banco, "getPergunta", i), achou);
                }
            }
        }
    }
}
