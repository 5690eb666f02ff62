package br.com.prirofen.matematica.Classes;

/**
 * Question bank of 40 easy subtractions with results from 0 to 10. The three arrays are parallel:
 * index a in each refers to the same question, so they must stay the same length and be edited
 * together.
 */
public class PerguntaSubtracaoFacil {
    /**
     * Public and static, so callers can read its length without an instance.
     */
    public static String[] mPerguntaSubtracaoFacil = {

            "1 - 0 = ?",
            "1 - 1 = ?",
            "3 - 2 = ?",
            "3 - 3 = ?",
            "4 - 0 = ?",
            "4 - 1 = ?",
            "4 - 2 = ?",
            "4 - 3 = ?",
            "5 - 0 = ?",
            "5 - 2 = ?",
            "5 - 3 = ?",
            "5 - 4 = ?",
            "6 - 0 = ?",
            "6 - 1 = ?",
            "6 - 2 = ?",
            "6 - 4 = ?",
            "7 - 1 = ?",
            "7 - 2 = ?",
            "7 - 3 = ?",
            "7 - 4 = ?",
            "7 - 6 = ?",
            "8 - 3 = ?",
            "8 - 4 = ?",
            "8 - 5 = ?",
            "8 - 7 = ?",
            "8 - 8 = ?",
            "9 - 0 = ?",
            "9 - 1 = ?",
            "9 - 2 = ?",
            "9 - 3 = ?",
            "9 - 6 = ?",
            "9 - 7 = ?",
            "10 - 0 = ?",
            "10 - 1 = ?",
            "10 - 2 = ?",
            "10 - 3 = ?",
            "10 - 4 = ?",
            "10 - 7 = ?",
            "10 - 8 = ?",
            "10 - 9 = ?",

    };

    /**
     * Row a holds the four choices for question a, one of which is the answer at index a.
     */
    private String[][] mChoicesSubtracaoFacil = {
            {"3", "0", "1", "2"},
            {"3", "0", "2", "1"},
            {"3", "1", "2", "0"},
            {"0", "2", "1", "3"},
            {"4", "3", "6", "5"},
            {"5", "3", "4", "2"},
            {"3", "1", "4", "2"},
            {"2", "0", "1", "3"},
            {"7", "5", "6", "4"},
            {"2", "3", "5", "4"},
            {"1", "2", "3", "4"},
            {"2", "1", "3", "0"},
            {"5", "8", "6", "7"},
            {"7", "5", "6", "4"},
            {"3", "5", "4", "6"},
            {"4", "2", "1", "3"},
            {"5", "7", "8", "6"},
            {"5", "6", "4", "7"},
            {"4", "6", "3", "5"},
            {"2", "4", "3", "5"},
            {"2", "1", "3", "0"},
            {"4", "5", "6", "7"},
            {"3", "5", "6", "4"},
            {"2", "4", "3", "5"},
            {"3", "2", "0", "1"},
            {"3", "2", "0", "1"},
            {"10", "11", "8", "9"},
            {"8", "10", "7", "9"},
            {"6", "9", "7", "8"},
            {"8", "5", "7", "6"},
            {"5", "2", "4", "3"},
            {"1", "2", "3", "4"},
            {"9", "11", "10", "12"},
            {"11", "10", "9", "8"},
            {"9", "10", "7", "8"},
            {"6", "8", "7", "9"},
            {"6", "7", "5", "8"},
            {"3", "4", "5", "2"},
            {"3", "4", "2", "1"},
            {"2", "1", "3", "0"}
    };

    /**
     * Answer text for each question, five per line, so line k starts at index 5k.
     */
    private String[] mCorretaSubtracaoFacil = {

            "1", "0", "1", "0", "4",
            "3", "2", "1", "5", "3",
            "2", "1", "6", "5", "4",
            "2", "6", "5", "4", "3",
            "1", "5", "4", "3", "1",
            "0", "9", "8", "7", "6",
            "3", "2", "10", "9", "8",
            "7", "6", "3", "2", "1"

    };

    public PerguntaSubtracaoFacil() {
    }

    public String getPerguntaSubtracaoFacil(int index) {
        return mPerguntaSubtracaoFacil[index];
    }

    public String getChoice1SubtracaoFacil(int index) {
        return mChoicesSubtracaoFacil[index][0];
    }

    public String getChoice2SubtracaoFacil(int index) {
        return mChoicesSubtracaoFacil[index][1];
    }

    public String getChoice3SubtracaoFacil(int index) {
        return mChoicesSubtracaoFacil[index][2];
    }

    public String getChoice4SubtracaoFacil(int index) {
        return mChoicesSubtracaoFacil[index][3];
    }

    public String getCorretaSubtracaoFacil(int index) {
        return mCorretaSubtracaoFacil[index];
    }
}
