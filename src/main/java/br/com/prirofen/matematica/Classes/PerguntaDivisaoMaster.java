/*
 * Stores harder two-step division items, mostly a quotient divided by another quotient, as three
 * parallel arrays of question text, four options and expected answer, all addressed by one
 * zero-based index. Callers read a question, its options and its answer through getters that only
 * look up slots. No value is computed here. A new item has to go into the same position of all
 * three arrays so that the index keeps them paired.
 */
package br.com.prirofen.matematica.Classes;

public class PerguntaDivisaoMaster {

    /**
     * Static and public, so it is shared by all instances. Example at index 1: "(64 ÷ 8) ÷ (10 ÷
     * 5)" is 8 ÷ 2 = 4, and "4" is stored at index 1 of the answer array and in column 1 of choice
     * row 1.
     */
    public static String[] mPerguntaDivisaoMaster = {

            "(78 ÷ 2) ÷ 3 = ?",
            "(64 ÷ 8) ÷ (10 ÷ 5)= ?",
            "(225 ÷ 5) ÷ 3 = ?",
            "(225 ÷ 5) ÷ 5 = ?",
            "(25 ÷ 5) ÷ 5 = ?",
            "(50 ÷ 5) ÷ 5 = ?",
            "(30 ÷ 3) ÷ 1 = ?",
            "(300 ÷ 5) ÷ 12 = ?",
            "(300 ÷ 5) ÷ 6 = ?",
            "(60 ÷ 5) ÷ 4 = ?",
            "(64 ÷ 2) ÷ 4 = ?",
            "(16 ÷ 8) ÷ (5 ÷ 5)= ?",
            "(20 ÷ 2) ÷ 5 = ?",
            "(100 ÷ 5) ÷ 5 = ?",
            "(32 ÷ 4) ÷ 2 = ?",
            "(32 ÷ 2) ÷ 2 = ?",
            "(32 ÷ 8) ÷ 2 = ?",
            "(64 ÷ 4) ÷ 2 = ?",
            "(64 ÷ 4) ÷ 4 = ?",
            "(64 ÷ 8) ÷ 4 = ?",
            "(64 ÷ 2) ÷ (64 ÷ 16)= ?",
            "(30 ÷ 3) ÷ (10 ÷ 2)= ?",
            "(36 ÷ 6) ÷ (64 ÷ 32) = ?",
            "(100 ÷ 5) ÷ (100 ÷ 50) = ?",
            "(320 ÷ 4) ÷ (110 ÷ 11) = ?",
            "(32 ÷ 2) ÷ (64 ÷ 2) = ?",
            "(49 ÷ 7) ÷ (21 ÷ 3) = ?",
            "(20 ÷ 4) + (25 ÷ 5) = ?",
            "(15 ÷ 3) + (10 ÷ 2) = ?",

            "(42 ÷ 7) ÷ (12 ÷ 6) = ?"

    };

    /**
     * The trailing markers count rows from 1, while the getters count from 0, so the row marked
     * "11th" is read with index 10, for "(64 ÷ 2) ÷ 4", with answer "8".
     */
    private String[][] mChoicesDivisaoMaster = {

            {"13", "11", "7", "15"},    //1
            {"2", "4", "6", "8"},     //2
            {"3", "5", "15", "17"},   //3
            {"3", "7", "11", "9"},  //4
            {"1", "2", "5", "10"},    //5

            {"1", "2", "4", "5"},         //from 6 to 10
            {"20", "2", "5", "10"},
            {"5", "2", "7", "9"},
            {"2", "5", "10", "20"},
            {"12", "6", "3", "30"},

            {"2", "4", "8", "1"},       //11th
            {"2", "4", "8", "1"},      //12th
            {"2", "4", "8", "6"},
            {"2", "4", "8", "6"},   //14th
            {"2", "4", "8", "6"},

            {"2", "4", "8", "6"},
            {"2", "4", "8", "16"},    //17th
            {"2", "4", "8", "16"},
            {"2", "4", "8", "6"},
            {"2", "4", "8", "16"},      //20th

            {"2", "4", "8", "1"},   //21th
            {"2", "4", "8", "1"},
            {"2", "3", "7", "6"},
            {"1/2", "20", "18", "10"},
            {"12", "4", "8", "6"},

            {"1/2", "1", "-1", "6"},
            {"1", "2", "8", "16"},
            {"1", "3", "10", "50"},
            {"1", "10", "5", "15"},

            {"2", "3", "6", "12"}


    };

    /**
     * Answers are text, so a fraction fits: index 25, "(32 ÷ 2) ÷ (64 ÷ 2)", is 16 ÷ 32, stored as
     * "1/2", which matches choice row 25, column 0, character for character.
     */
    private String[] mCorretaDivisaoMaster = {

            "13", "4", "15", "9", "1",
            "2", "10", "5", "10", "3",
            "8", "2", "2", "4", "4",
            "8", "2", "8", "4", "2",
            "8", "2", "3", "10", "8",
            "1/2", "1", "10", "10", "3"

    };


    /**
     * Does nothing; the private arrays come from their field initialisers for each new instance.
     */
    public PerguntaDivisaoMaster() {
    }

    /**
     * An out-of-range index throws ArrayIndexOutOfBoundsException. No check is made here or in the
     * other getters.
     */
    public String getPerguntaDivisaoMaster(int index) {
        return mPerguntaDivisaoMaster[index];
    }

    public String getChoice1DivisaoMaster(int index) {
        // Each choice getter reads one fixed column, so options keep their stored order on screen.
        return mChoicesDivisaoMaster[index][0];
    }

    public String getChoice2DivisaoMaster(int index) {
        return mChoicesDivisaoMaster[index][1];
    }

    public String getChoice3DivisaoMaster(int index) {
        return mChoicesDivisaoMaster[index][2];
    }

    public String getChoice4DivisaoMaster(int index) {
        return mChoicesDivisaoMaster[index][3];
    }


    /**
     * Returns the answer string at this index of the answer array, the same index used for the
     * question and its choices.
     */
    public String getCorretaDivisaoMaster(int index) {

        return mCorretaDivisaoMaster[index];

    }
}
