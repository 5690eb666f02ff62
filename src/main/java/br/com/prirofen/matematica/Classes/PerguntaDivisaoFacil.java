/*
 * Stores a fixed bank of easy one-step division quiz items in three parallel arrays: question
 * text, four options per question, and the expected answer text. All three arrays are addressed by
 * the same zero-based index. The getters only look up array slots and do no arithmetic, so the
 * stored strings alone decide what is shown and what is expected. Adding or removing an item means
 * editing all three arrays at the same position, or an index will pair one question with another
 * item's options or answer.
 */
package br.com.prirofen.matematica.Classes;

public class PerguntaDivisaoFacil {
    /**
     * Public and static, so it can be read without an instance and its length gives the range of
     * usable indexes; a change to any entry is seen by every instance.
     */
    public static String[] mPerguntaDivisaoFacil = {

            "1 ÷ 1 = ?",
            "2 ÷ 1 = ?",
            "3 ÷ 1 = ?",
            "4 ÷ 1 = ?",
            "5 ÷ 1 = ?",
            "2 ÷ 2 = ?",
            "4 ÷ 2 = ?",
            "6 ÷ 2 = ?",
            "8 ÷ 2 = ?",
            "10 ÷ 2 = ?",
            "3 ÷ 3 = ?",
            "6 ÷ 3 = ?",
            "9 ÷ 3 = ?",
            "12 ÷ 3 = ?",
            "25 ÷ 5 = ?",
            "4 ÷ 4 = ?",
            "8 ÷ 4 = ?",
            "16 ÷ 4 = ?",
            "5 ÷ 5 = ?",
            "10 ÷ 5 = ?",
            "15 ÷ 5 = ?",
            "20 ÷ 5 = ?",
            "6 ÷ 1 = ?",
            "7 ÷ 1 = ?",
            "10 ÷ 1 = ?",
            "30 ÷ 10 = ?",
            "40 ÷ 10 = ?",
            "20 ÷ 10 = ?",
            "20 ÷ 2 = ?",
            "22÷ 2 = ?",
            "15 ÷ 3 = ?",
            "20 ÷ 4 = ?",
            "6 ÷ 6 = ?",
            "50 ÷ 5 = ?",
            "10 ÷ 2 = ?",
            "30 ÷ 15 = ?",
            "40 ÷ 4 = ?",
            "20 ÷ 4 = ?",
            "24 ÷ 2 = ?",
            "14 ÷ 2 = ?",

    };

    /**
     * Row i holds the options for question i in display order, and the expected answer can sit in
     * any column: index 14 ("25 ÷ 5 = ?") has "5" in column 3.
     */
    private String[][] mChoicesDivisaoFacil = {
            {"0", "1", "2", "4"},
            {"0", "1", "2", "4"},
            {"0", "1", "2", "3"},
            {"0", "1", "2", "4"},
            {"0", "1", "5", "10"},

            {"0", "1", "2", "4"},
            {"1", "2", "4", "8"},
            {"9", "3", "6", "12"},
            {"16", "8", "4", "2"},
            {"2", "20", "5", "10"},

            {"1", "3", "6", "9"},
            {"1", "2", "3", "6"},
            {"3", "1", "9", "18"},
            {"2", "4", "3", "6"},
            {"7", "4", "15", "5"},


            {"1", "2", "4", "5"},
            {"1", "2", "4", "6"},
            {"2", "3", "5", "4"},
            {"1", "3", "4", "5"},
            {"2", "5", "4", "20"},

            {"1", "3", "10", "5"},
            {"6", "4", "8", "10"},
            {"6", "4", "1", "10"},
            {"1", "3", "7", "14"},
            {"1", "5", "2", "10"},

            {"3", "33", "40", "10"},
            {"2", "4", "8", "10"},
            {"2", "5", "10", "20"},
            {"2", "5", "10", "20"},
            {"2", "9", "11", "20"},

            {"2", "3", "4", "5"},
            {"3", "4", "5", "6"},
            {"0", "1", "6", "36"},
            {"5", "10", "15", "20"},
            {"2", "4", "5", "10"},

            {"3", "5", "15", "2"},
            {"2", "4", "8", "10"},
            {"10", "3", "7", "5"},
            {"11", "12", "8", "10"},
            {"6", "12", "7", "4"}


    };

    /**
     * Kept in question order and laid out five per line, so the third line covers indexes 10 to
     * 14, ending with "5" for "25 ÷ 5 = ?".
     */
    private String[] mCorretaDivisaoFacil = {

            "1", "2", "3", "4", "5",
            "1", "2", "3", "4", "5",
            "1", "2", "3", "4", "5",
            "1", "2", "4", "1", "2",
            "3", "4", "6", "7", "10",

            "3", "4", "2", "10", "11",
            "5", "5", "1", "10", "5",
            "2", "10", "5", "12", "7"

    };

    /**
     * Does nothing; each instance gets its own choice and answer arrays built from the literals
     * above, while the question array stays shared.
     */
    public PerguntaDivisaoFacil() {
    }

    public String getPerguntaDivisaoFacil(int index) {
        // Index is zero-based, and a negative or too-large value throws
        // ArrayIndexOutOfBoundsException.
        return mPerguntaDivisaoFacil[index];
    }

    /**
     * Column 0 of row index. The same bounds rule applies to index, as it does for all getters
     * here.
     */
    public String getChoice1DivisaoFacil(int index) {
        return mChoicesDivisaoFacil[index][0];
    }

    public String getChoice2DivisaoFacil(int index) {
        return mChoicesDivisaoFacil[index][1];
    }

    public String getChoice3DivisaoFacil(int index) {
        return mChoicesDivisaoFacil[index][2];
    }

    public String getChoice4DivisaoFacil(int index) {
        // Column 3 is the highest column any getter reads, so every row needs at least four
        // entries or this call throws.
        return mChoicesDivisaoFacil[index][3];
    }


    /**
     * Returns the stored answer text for question index, such as "5" for index 4 ("5 ÷ 1 = ?").
     */
    public String getCorretaDivisaoFacil(int index) {

        return mCorretaDivisaoFacil[index];

    }
}
