/*
 * Holds a fixed bank of easy addition questions in three parallel arrays: the question text, four
 * answer choices, and the correct answer, all as strings. One shared index ties them together, so
 * question, choices and answer stay matched only while every array keeps the same length and
 * order. The getters are plain indexed reads and do no range checks. With 61 entries, valid
 * indices run from 0 to 60.
 */
package br.com.prirofen.matematica.Classes;

public class PerguntasomaFacil {
    /**
     * Public and static, so its length can be read without an instance. The choices and answers
     * are instance fields, reached only through the getters.
     */
    public static String mPerguntasomaFacil[] = {
            "1 + 1 = ?","2 + 1 = ?","3 + 1 = ?","4 + 1 = ?","5 + 1 = ?",
            "7 + 1 = ?","8 + 1 = ?","9 + 1 = ?",
            "1 + 2 = ?","2 + 2 = ?","3 + 2 = ?","4 + 2 = ?",
            "5 + 2 = ?","6 + 2 = ?","7 + 2 = ?","8 + 2 = ?",
            "9 + 2 = ?","10 + 2 = ?",
            "1 + 3 = ?","2 + 3 = ?","3 + 3 = ?","4 + 3 = ?",
            "5 + 3 = ?","6 + 3 = ?","7 + 3 = ?","8 + 3 = ?",
            "9 + 3 = ?","10 + 3 = ?",
            "1 + 4 = ?","2 + 4 = ?","3 + 4 = ?","4 + 4 = ?",
            "5 + 4 = ?","6 + 4 = ?","7 + 4 = ?","8 + 4 = ?",
            "9 + 4 = ?","10 + 4 = ?",
            "1 + 5 = ?","2 + 5 = ?","3 + 5 = ?","4 + 5 = ?",
            "5 + 5 = ?","6 + 5 = ?","7 + 5 = ?","8 + 5 = ?",
            "9 + 5 = ?","10 + 5 = ?",
            "0+ 0 = ?","2 + 0 = ?","10 + 0 = ?","1 + 0 = ?",
            "3 + 0 = ?","4 + 8 = ?","0 + 1 = ?","11 + 9 = ?",
            "11 + 8 = ?","9 + 9 = ?","12 + 8 = ?","5 + 7 = ?",
            "8 + 12 = ?",
    };


    /**
     * Row i holds the four choices shown for question i, in display order. For example, index 9 is
     * "2 + 2 = ?", its row is {"8","6","4","5"}, and the correct answer "4" sits in the third
     * slot.
     */
    private String mChoicesFacil[][] = {
            // Pergunta nivel Facil corretas abaixo
            {"1","2","3","4"},{"1","2","3","5"},{"4","5","6","7"},{"5","7","9","4"},
            {"3","4","6","8"},{"8","10","14","16"},{"9","7","4","11"},{"8","6","10","12"},
            {"3","2","4","6"},{"8","6","4","5"},{"3","9","7","5"},{"6","5","3","9"},
            {"7","11","8","9"},{"6","7","8","9"},{"6","7","8","9"},{"6","16","12","10"},
            {"11","13","9","15"},{"8","18","10","12"},{"4","2","8","3"},{"4","8","7","5"},
            {"8","6","5","4"},{"4","9","5","7"},{"11","12","6","8"},{"5","7","9","8"},
            {"9","10","13","15"},{"10","15","11","19"},{"11","12","14","13"},{"17","12","13","15"},
            {"4","5","7","11"},{"6","8","7","9"},{"7","8","6","9"},{"7","9","8","10"},
            {"7","19","9","15"},{"12","6","8","10"},{"11","9","7","13"},{"11","10","12","16"},
            {"13","15","17","11"},{"12","23","18","14"},{"9","10","8","6"},{"7","6","11","10"},
            {"8","9","12","13"},{"8","9","11","12"},{"8","9","10","11"},{"8","9","10","11"},
            {"9","10","11","12"},{"11","10","13","15"},{"13","12","14","15"},{"15","17","19","18"},
            {"0","2","10","100"},{"0","1","2","20"},{"0","5","8","10"},{"0","1","2","10"},
            {"0","1","30","3"},{"8","10","11","12"},{"0","1","2","10"},{"19","20","22","24"},
            {"19","20","21","23"},{"17","18","21","28"},{"16","17","18","20"},{"10","22","18","12"},
            {"10","16","28","20"},
    };
    /**
     * Entry i is the correct answer to question i, stored as text so it can be compared directly
     * with a choice string. For example, index 9 gives "4".
     */
    private String mCorretasomaFacil[] = {
            "2","3","4","5","6","8","9","10","3","4","5","6","7","8","9","10","11","12","4","5","6","7",
            "8","9","10","11","12","13","5","6","7","8","9","10","11","12","13","14","6","7","8","9","10",
            "11","12","13","14","15",
            "0","2","10","1","3","12","1","20","19","18","20","12","20" };
            /**
             * An index outside 0 to 60 throws ArrayIndexOutOfBoundsException. The same holds for
             * every getter below.
             */
            public String getPerguntasomaFacil (int index){
                return mPerguntasomaFacil[index];
            }
            /**
             * Slot 0 of row index. The next three getters read slots 1, 2 and 3 of the same row.
             */
            public String getChoice1Facil (int index){
                return mChoicesFacil[index][0];
              }
              public String getChoice2Facil (int index){
               return mChoicesFacil[index][1];
              }
        public String getChoice3Facil (int index){
           return mChoicesFacil[index][2];
    }
    public String getChoice4Facil (int index){
         return mChoicesFacil[index][3];
    }
    /**
     * Returns the answer string for the question at the same index in the question and choices
     * arrays.
     */
    public String getCorretasomaFacil (int index){
        return mCorretasomaFacil[index];
    }
        }
