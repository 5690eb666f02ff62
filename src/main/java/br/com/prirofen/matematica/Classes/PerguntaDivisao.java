/*
 * Supplies a fixed bank of whole-number division questions for a multiple-choice quiz, with four
 * answer options and the right answer for each. Three arrays run in parallel: one index picks the
 * question text, its row of four options and its answer string, so an entry must be added, removed
 * or reordered in all three at once. The getters only index into those arrays and do no checking,
 * so the caller chooses the index and must keep it from 0 to one less than the question count.
 * Nothing is computed; every answer is typed in as text.
 */
package br.com.prirofen.matematica.Classes;

/**
 * Holds only constant data; every instance builds the two private arrays with identical contents,
 * so instances differ in nothing.
 */
public class PerguntaDivisao {

    /**
     * Question texts, indexes 0 to 79. Because it is public and static, its length can bound an
     * index without creating an instance, and a write to it from anywhere changes the text every
     * instance returns.
     */
    public static String mPerguntaDivisao[] = {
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
            "25 ÷ 5 = ?",
            "35 ÷ 5 = ?",
            "40 ÷ 5 = ?",
            "55 ÷ 5 = ?",
            "70 ÷ 5 = ?",
            "75 ÷ 5 = ?",
            "90 ÷ 5 = ?",
            "100 ÷ 5 = ?",
            "105 ÷ 5 = ?",
            "250 ÷ 5 = ?",
            "36 ÷ 6 = ?",
            "48 ÷ 6 = ?",
            "72 ÷ 6 = ?",
            "24 ÷ 6 = ?",
            "18 ÷ 6 = ?",
            "66 ÷ 6 = ?",
            "90 ÷ 6 = ?",
            "126 ÷ 6 = ?",
            "120 ÷ 6 = ?",
            "180 ÷ 6 = ?",
            "14 ÷ 7 = ?",
            "21 ÷ 7 = ?",
            "28 ÷ 7 = ?",
            "35 ÷ 7 = ?",
            "42 ÷ 7 = ?",
            "56 ÷ 7 = ?",
            "63 ÷ 7 = ?",
            "49 ÷ 7 = ?",
            "140 ÷ 7 = ?",
            "77 ÷ 7 = ?",
            "16 ÷ 8 = ?",
            "24 ÷ 8 = ?",
            "32 ÷ 8 = ?",
            "40 ÷ 8 = ?",
            "48 ÷ 8 = ?",
            "56 ÷ 8 = ?",
            "64 ÷ 8 = ?",
            "72 ÷ 8 = ?",
            "80 ÷ 8 = ?",
            "88 ÷ 8 = ?",
            "18 ÷ 9 = ?",
            "27 ÷ 9 = ?",
            "36 ÷ 9 = ?",
            "45 ÷ 9 = ?",
            "81 ÷ 9 = ?",
            "90 ÷ 9 = ?",
            "60 ÷ 10 = ?",
            "70 ÷ 10 = ?",
            "80 ÷ 10 = ?",
            "90 ÷ 10 = ?",
            "1000 ÷ 2 = ?",
            "2000 ÷ 2 = ?",
            "500 ÷ 10 = ?",
            "100 ÷ 100 = ?",
            "200 ÷ 2 = ?",
            "1200 ÷ 2 = ?",
            "500 ÷ 2 = ?",
            "300 ÷ 3 = ?",
            "99 ÷ 3 = ?",
            "64 ÷ 4 = ?",
    };

    /**
     * Four options per question, kept in the row with the same index as the question. Row 1 is
     * {"10", "6", "8", "4"} for "20 ÷ 5 = ?", with the answer "4" in the fourth column; row 0 has
     * its answer "3" in the first column, so no fixed column holds the answer.
     */
    private String mChoicesDivisao[][] = {
            {"3", "1", "10", "5"},
            {"10", "6", "8", "4"},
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
            {"2", "5", "15", "3"},
            {"2", "4", "8", "10"},
            {"5", "3", "7", "10"},
            {"12", "11", "8", "10"},
            {"7", "12", "6", "4"},
            {"3", "5", "6", "4"},
            {"3", "5", "6", "7"},
            {"4", "6", "8", "7"},
            {"7", "15", "11", "13"},
            {"8", "16", "12", "14"},
            {"15", "10", "11", "25"},
            {"22", "12", "6", "18"},
            {"20", "12", "24", "10"},
            {"11", "21", "16", "31"},
            {"5", "50", "25", "100"},
            {"4", "6", "8", "7"},
            {"4", "6", "8", "7"},
            {"16", "8", "10", "12"},
            {"4", "6", "8", "7"},
            {"3", "4", "5", "7"},
            {"7", "9", "13", "11"},
            {"11", "13", "17", "15"},
            {"17", "21", "11", "31"},
            {"30", "40", "10", "20"},
            {"20", "15", "30", "35"},
            {"1", "2", "6", "3"},
            {"2", "3", "8", "5"},
            {"4", "6", "8", "7"},
            {"5", "6", "8", "7"},
            {"4", "6", "8", "7"},
            {"4", "6", "8", "7"},
            {"6", "7", "9", "11"},
            {"4", "6", "8", "7"},
            {"10", "16", "20", "28"},
            {"11", "13", "9", "7"},
            {"1", "2", "6", "3"},
            {"1", "2", "6", "3"},
            {"4", "2", "6", "3"},
            {"7", "5", "6", "3"},
            {"8", "2", "6", "3"},
            {"1", "11", "6", "7"},
            {"4", "16", "8", "12"},
            {"12", "13", "9", "3"},
            {"10", "12", "16", "30"},
            {"11", "21", "15", "22"},
            {"1", "3", "6", "2"},
            {"1", "3", "6", "2"},
            {"1", "2", "6", "4"},
            {"10", "3", "5", "2"},
            {"9", "3", "6", "12"},
            {"10", "30", "5", "20"},
            {"40", "3", "6", "12"},
            {"3", "7", "9", "14"},
            {"2", "4", "6", "8"},
            {"9", "30", "15", "19"},
            {"2000", "500", "100", "200"},
            {"2000", "500", "1000", "100"},
            {"5", "25", "50", "100"},
            {"0", "1", "10", "100"},
            {"100", "50", "25", "20"},
            {"60", "300", "600", "800"},
            {"250", "500", "150", "50"},
            {"3", "30", "100", "150"},
            {"33", "77", "30", "3"},
            {"20", "24", "16", "8"}
    };

    /**
     * Expected answer for each question, written exactly like the option texts, so a chosen option
     * can be matched by plain string equality rather than by parsing numbers. Entry 1 is "4", the
     * result of 20 ÷ 5 and equal to mChoicesDivisao[1][3].
     */
    private String mCorretaDivisao[] = {
            "3",
            "4",
            "6",
            "7",
            "10",
            "3",
            "4",
            "2",
            "10",
            "11",
            "5",
            "5",
            "1",
            "10",
            "5",
            "2",
            "10",
            "5",
            "12",
            "7",
            "5",
            "7",
            "8",
            "11",
            "14",
            "15",
            "18",
            "20",
            "21",
            "50",
            "6",
            "8",
            "12",
            "4",
            "3",
            "11",
            "15",
            "21",
            "20",
            "30",
            "2",
            "3",
            "4",
            "5",
            "6",
            "8",
            "9",
            "7",
            "20",
            "11",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10",
            "11",
            "2",
            "3",
            "4",
            "5",
            "9",
            "10",
            "6",
            "7",
            "8",
            "9",
            "500",
            "1000",
            "50",
            "1",
            "100",
            "600",
            "250",
            "100",
            "33",
            "16"

    };

    /**
     * Returns the question text at indice; an index below 0 or past the end throws
     * ArrayIndexOutOfBoundsException rather than returning null, and the getters below behave the
     * same way.
     */
    public String getPerguntaDivisao(int indice) {
        return mPerguntaDivisao[indice];
    }

    /**
     * The four choice getters read columns 0 to 3 of one row, so getChoice1Divisao(1) to
     * getChoice4Divisao(1) give "10", "6", "8" and "4".
     */
    public String getChoice1Divisao(int indice) {
        return mChoicesDivisao[indice][0];
    }

    public String getChoice2Divisao(int indice) {
        return mChoicesDivisao[indice][1];
    }

    public String getChoice3Divisao(int indice) {
        return mChoicesDivisao[indice][2];
    }

    public String getChoice4Divisao(int indice) {
        return mChoicesDivisao[indice][3];
    }

    /**
     * Returns the answer text for indice; getCorretaDivisao(1).equals(getChoice4Divisao(1)) is
     * true, which is how an answer and an option line up.
     */
    public String getCorretaDivisao(int indice) {
        return mCorretaDivisao[indice];
    }

}
