/*
 * Supplies a subtraction quiz of 80 entries from three arrays kept in step by index: the question
 * text, four answer choices and the correct answer, all stored as strings. A caller passes one
 * index, from 0 to 79, to the question getter, the four choice getters and the answer getter to
 * assemble a single item. The questions are in a public static array shared by every instance,
 * while each instance holds its own choice and answer arrays. No getter checks its index, so the
 * arrays must keep equal lengths.
 */
package br.com.prirofen.matematica.Classes;

public class PerguntaSubtracao {

    /**
     * Index 0 is "3 - 3 = ?" and index 79 is "36 - 15 = ?". Some questions repeat, such as "5 - 4
     * = ?" at indexes 10 and 12 and "0 - 0 = ?" at 28 and 34. Each repeat is still a separate
     * index with its own choice row and answer, so both rows must be kept in step when one is
     * edited.
     */
    public static String [] mPerguntaSubtracao = {"3 - 3 = ?",
            "4 - 3 = ?",
            "5 - 3 = ?",
            "6 - 3 = ?",
            "7 - 3 = ?",
            "8 - 3 = ?",
            "9 - 3 = ?",
            "10 - 3 = ?",
            "10 - 4 = ?",
            "9 - 4 = ?",
            "5 - 4 = ?",
            "4 - 4 = ?",
            "5 - 4 = ?",
            "6 - 4 = ?",
            "7 - 4 = ?",
            "8 - 4 = ?",
            "9 - 4 = ?",
            "10 - 4 = ?",
            "5 - 5 = ?",
            "6 - 5 = ?",
            "7 - 5 = ?",
            "8 - 5 = ?",
            "9 - 5 = ?",
            "10 - 5 = ?",
            "11 - 5 = ?",
            "15 - 5 = ?",
            "5 - 5 = ?",
            "10 - 5 = ?",
            "0 - 0 = ?",
            "2 - 0 = ?",
            "10 - 0 = ?",
            "1 - 0 = ?",
            "3 - 0 = ?",
            "4 - 0 = ?",
            "0 - 0 = ?",
            "11 - 9 = ?",
            "11 - 8 = ?",
            "9 - 9 = ?",
            "12 - 8 = ?",
            "12 - 7 = ?",
            "14 - 9 = ?",
            "15 - 9 = ?",
            "16 - 9 = ?",
            "20 - 9 = ?",
            "11 - 9 = ?",
            "12 - 9 = ?",
            "13 - 9 = ?",
            "14 - 9 = ?",
            "15 - 9 = ?",
            "16 - 9 = ?",
            "14 - 7 = ?",
            "15 - 7 = ?",
            "16 - 7 = ?",
            "20 - 7 = ?",
            "11 - 7 = ?",
            "12 - 7 = ?",
            "13 - 10 = ?",
            "14 - 11 = ?",
            "15 - 11 = ?",
            "16 - 11 = ?",
            "14 - 11 = ?",
            "15 - 11 = ?",
            "16 - 11 = ?",
            "20 - 11 = ?",
            "11 - 15 = ?",
            "12 - 12 = ?",
            "13 - 12 = ?",
            "24 - 15 = ?",
            "35 - 8 = ?",
            "36 - 8 = ?",
            "34 - 7 = ?",
            "35 - 7 = ?",
            "36 - 7 = ?",
            "30 - 7 = ?",
            "31 - 9 = ?",
            "32 - 11 = ?",
            "33 - 15 = ?",
            "34 - 15 = ?",
            "35 - 15 = ?",
            "36 - 15 = ?"};

    /**
     * Row i holds the four choices shown for question i, in display order. For index 0, "3 - 3 =
     * ?", the row is 0, 1, 2 and 4, and the right answer is the first choice. Because every getter
     * reads a fixed column from 0 to 3, each row needs exactly four entries.
     */
    private String[][] mChoicesSubtracao = {
            {"0", "1", "2", "4"},
            {"0", "1", "2", "4"},
            {"2", "1", "3", "4"},
            {"1", "2", "3", "4"},
            {"2", "4", "6", "5"},
            {"4", "6", "7", "5"},
            {"5", "6", "4", "7"},
            {"4", "6", "7", "8"},
            {"4", "5", "8", "6"},
            {"4", "5", "6", "3"},
            {"0", "1", "2", "4"},
            {"0", "1", "2", "4"},
            {"0", "1", "2", "3"},
            {"1", "2", "3", "4"},
            {"2", "4", "3", "5"},
            {"5", "6", "7", "4"},
            {"6", "5", "4", "7"},
            {"4", "5", "6", "8"},
            {"0", "3", "4", "5"},
            {"3", "2", "1", "0"},
            {"4", "1", "2", "3"},
            {"2", "3", "4", "5"},
            {"2", "3", "4", "5"},
            {"2", "3", "4", "5"},
            {"5", "8", "7", "6"},
            {"1", "13", "10", "5"},
            {"0", "1", "5", "10"},
            {"15", "10", "1", "5"},
            {"3", "2", "1", "0"},
            {"0", "1", "2", "3"},
            {"0", "5", "8", "10"},
            {"0", "1", "2", "10"},
            {"0", "1", "30", "3"},
            {"0", "2", "4", "6"},
            {"0", "1", "2", "10"},
            {"8", "5", "6", "2"},
            {"2", "4", "5", "3"},
            {"9", "10", "90", "0"},
            {"16", "2", "6", "4"},
            {"7", "4", "3", "5"},
            {"4", "5", "6", "7"},
            {"4", "5", "6", "7"},
            {"8", "5", "6", "7"},
            {"9", "11", "13", "7"},
            {"2", "3", "4", "5"},
            {"6", "4", "3", "7"},
            {"4", "3", "6", "5"},
            {"8", "9", "5", "7"},
            {"6", "4", "5", "7"},
            {"6", "4", "5", "7"},
            {"4", "5", "6", "7"},
            {"4", "5", "8", "7"},
            {"8", "9", "6", "7"},
            {"9", "11", "13", "7"},
            {"2", "3", "4", "5"},
            {"5", "4", "3", "7"},
            {"4", "3", "6", "5"},
            {"8", "3", "5", "7"},
            {"6", "5", "4", "7"},
            {"6", "4", "5", "7"},
            {"3", "5", "6", "2"},
            {"4", "5", "8", "7"},
            {"8", "9", "6", "5"},
            {"9", "11", "13", "7"},
            {"4", "-3", "-4", "5"},
            {"0", "1", "12", "24"},
            {"3", "1", "9", "11"},
            {"7", "13", "9", "11"},
            {"25", "18", "28", "27"},
            {"26", "25", "28", "27"},
            {"19", "17", "27", "25"},
            {"18", "28", "32", "26"},
            {"29", "19", "21", "25"},
            {"27", "23", "17", "25"},
            {"12", "14", "22", "24"},
            {"20", "18", "21", "22"},
            {"28", "18", "23", "22"},
            {"17", "15", "19", "21"},
            {"20", "25", "15", "33"},
            {"15", "21", "25", "27"}};

    /**
     * Answers are text, not numbers, so one whose result is below zero keeps its sign. Index 64,
     * "11 - 15 = ?", stores "-4", which is also the third choice in row 64. The order must follow
     * the questions exactly, since a shift of one entry would pair every later question with the
     * wrong answer.
     */
    private String[] mCorretaSubtracao = {"0",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "6",
            "5",
            "1",
            "0",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "0",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "10",
            "0",
            "5",
            "0",
            "2",
            "10",
            "1",
            "3",
            "4",
            "0",
            "2",
            "3",
            "0",
            "4",
            "5",
            "5",
            "6",
            "7",
            "11",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "7",
            "8",
            "9",
            "13",
            "4",
            "5",
            "3",
            "3",
            "4",
            "5",
            "3",
            "4",
            "5",
            "9",
            "-4",
            "0",
            "1",
            "9",
            "27",
            "28",
            "27",
            "28",
            "29",
            "23",
            "22",
            "21",
            "18",
            "19",
            "20",
            "21"};


    /**
     * Any index below 0 or above 79 throws ArrayIndexOutOfBoundsException straight from the array
     * access.
     */
    public String getPerguntaSubtracao(int index) {
        return mPerguntaSubtracao[index];
    }

    /**
     * Each choice getter returns one fixed column of row index, from column 0 here to column 3 in
     * the fourth getter.
     */
    public String getChoice1Subtracao(int index) {
        return mChoicesSubtracao[index][0];
    }
    public String getChoice2Subtracao(int index) {
        return mChoicesSubtracao[index][1];
    }
    public String getChoice3Subtracao(int index) {
        return mChoicesSubtracao[index][2];
    }
    public String getChoice4Subtracao(int index) {
        return mChoicesSubtracao[index][3];
    }

    /**
     * This returns the answer text for the index, which is one of that row's four choices; for
     * index 64 it is "-4".
     */
    public String getCorretaSubtracao(int index) {
        return mCorretaSubtracao[index];
    }
}
