/*
 * Serves a multiple-choice quiz on linear systems in two unknowns from three parallel arrays that
 * share one index: the question text, its four choices and its correct answer. A caller reads one
 * question by passing the same index to every getter. The question array is static and shared by
 * all instances, while the choices and answers belong to each instance.
 */
package br.com.prirofen.matematica.Classes;

public class PerguntaSistemas {
    /**
     * Each entry holds both equations of one system in a single string, split by a newline so they
     * show on two lines. Index 0 is x - 3y = 1 over 2x + 5y = 13, met by x = 4, y = 1 (4 - 3 = 1,
     * 8 + 5 = 13).
     */
    public static String [] mPerguntaSistemas = {"x - 3y = 1\n" +
            "2x +5y = 13", "2x + y = 10\n" +
            "x + 3y = 15", "3x + y = 13\n" +
            "2x - y = 12", "2x + 7y = 17\n" +
            "5x - y = -13", "2x + y = 4\n" +
            "4x - 3y = 3", "x + y = 2\n" +
            "3x + 2y = 6", "x/2 + y/3 = 3\n" +
            "x - y = 1", "x - y =5\n" +
            "x +y = 7", "x - y =2\n" +
            "2x +y = 4", "x + y =3\n" +
            "2x +3y = 8", "x - 3 = 0\n" +
            "2x - y = 1", "3x + y =5\n" +
            "2x +y = 4", "x = y - 2\n" +
            "2x +y = -1", "x - y -2 = 0\n" +
            "2x +y – 7= 0", "x + y = 7\n" +
            "x -y = 1", "x + y = 6\n" +
            "2x +y = 4", "2x + y = 5\n" +
            "x + 2y = 4", "x + y = 11\n" +
            "x - y = 3", "x - y = 16\n" +
            "x +y = 74", "x - y = 1\n" +
            "x +y = 9", "2x - y = 20\n" +
            "2x +y = 48", "x + y = 1\n" +
            "x - y = 7", "x + y = 3\n" +
            "x - y = -5", "x + y = 5\n" +
            "x- y = -5",};

    /**
     * Row i gives the four choices for question i in display order; there are 24 rows for the 24
     * questions, each with exactly four entries.
     */
    private String[][] mChoicesSistemas = {
            {"x=4,y=1", "x=1,y=4", "x=2,y=-2", "x=1,y=0"},
            {"x=4,y=1", "x=3,y=4", "x=3,y=-1", "x=4,y=0"},
            {"x=5,y=5", "x=5,y=-4", "x=5,y=-2", "x=-2,y=3"},
            {"x=5,y=5", "x=5,y=-4", "x=5,y=-2", "x=-2,y=3"},
            {"x=2,y=-2", "x=0,y=3", "x=3/2,y=-1", "x=3/2,y=1"},
            {"x=4,y=3", "x=3,y=4", "x=2,y=-4", "x=2,y=0"},
            {"x=4,y=3", "x=1,y=4", "x=3,y=-2", "x=1,y=4"},
            {"x=6,y=12", "x=6,y=1", "x=1,y=-6", "x=4,y=4"},
            {"x=0,y=1", "x=1,y=-2", "x=2,y=-2", "x=2,y=0"},
            {"x=1,y=2", "x=1,y=4", "x=2,y=-2", "x=1,y=0"},
            {"x=4,y=-5", "x=5,y=3", "x=3,y=5", "x=1,y=0"},
            {"x=0,y=3", "x=1,y=0", "x=1,y=-2", "x=1,y=2"},
            {"x=-1,y=1", "x=1,y=1", "x=2,y=-2", "x=0,y=1"},
            {"x=4,y=1", "x=3,y=4", "x=3,y=1", "x=1,y=-3"},
            {"x=3,y=-4", "x=4,y=2", "x=4,y=-2", "x=4,y=3"},
            {"x=-2,y=8", "x=8,y=2", "x=2,y=-2", "x=6,y=-4"},
            {"x=3,y=1", "x=2,y=1", "x=2,y=-1", "x=1,y=0"},
            {"x=4,y=7", "x=5,y=-4", "x=7,y=-4", "x=7,y=4"},
            {"x=41,y=12", "x=27,y=49", "x=2,y=25", "x=45,y=29"},
            {"x=4,y=1", "x=-4,y=5", "x=3,y=-4", "x=5,y=4"},
            {"x=17,y=14", "x=-14,y=15", "x=14,y=17", "x=3,y=11"},
            {"x=4,y=1", "x=4,y=-3", "x=3,y=-4", "x=2,y=-3"},
            {"x=-1,y=1", "x=1,y=4", "x=-4,y=1", "x=-1,y=4"},
            {"x=4,y=1", "x=1,y=5", "x=0,y=5", "x=5,y=0"}
    };

    /**
     * Answers use the same compact, space-free text as the choices; index 0 holds "x=4,y=1", the
     * same text as row 0's first choice.
     */
    private String[] mCorretasSistemas = {
            "x=4,y=1", "x=3,y=4", "x=5,y=-2", "x=-2,y=3", "x=3/2,y=1", "x=2,y=0", "x=4,y=3", "x=6,y=1", "x=2,y=0", "x=1,y=2",
            "x=3,y=5", "x=1,y=2", "x=-1,y=1", "x=3,y=1", "x=4,y=3", "x=-2,y=8", "x=2,y=1", "x=7,y=4", "x=45,y=29", "x=5,y=4",
            "x=17,y=14", "x=4,y=-3", "x=-1,y=4", "x=0,y=5"
    };


    /**
     * No getter checks bounds: indexes run from 0 to 23, and any other value, negative included,
     * throws ArrayIndexOutOfBoundsException.
     */
    public String getPerguntaSistemas(int index) {
        return mPerguntaSistemas[index];
    }

    /**
     * The four choice getters read columns 0 to 3 of one row, so index 0 yields x=4,y=1, x=1,y=4,
     * x=2,y=-2 and x=1,y=0.
     */
    public String getChoice1Sistemas(int index) {
        return mChoicesSistemas[index][0];
    }
    public String getChoice2Sistemas(int index) {
        return mChoicesSistemas[index][1];
    }
    public String getChoice3Sistemas(int index) {
        return mChoicesSistemas[index][2];
    }
    public String getChoice4Sistemas(int index) {
        return mChoicesSistemas[index][3];
    }
    public String getCorretasSistemas(int index) {
        return mCorretasSistemas[index];
    }
}
