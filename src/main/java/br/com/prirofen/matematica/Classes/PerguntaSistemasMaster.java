/*
 * Holds a second copy of the same 24 linear-system questions, choice rows and answers as
 * PerguntaSistemas, served through getters with a Master suffix. Because the arrays are separate
 * literals, an edit to one class does not reach the other. The question array is static and
 * shared, while the choices and answers are per instance, and all three arrays line up by index.
 */
package br.com.prirofen.matematica.Classes;

public class PerguntaSistemasMaster {


    /**
     * Each string packs both equations, separated by a newline, so one index shows one whole
     * system. Index 6 is x/2 + y/3 = 3 with x - y = 1, whose stored answer is x=4,y=3 (2 + 1 = 3,
     * 4 - 3 = 1).
     */
    public static String [] mPerguntaSistemasMaster = {
        "x - 3y = 1\n" +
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
        "x- y = -5",

    };

    /**
     * Rows align with the questions by position, and each holds four choices; inserting a question
     * means inserting its row at the same place.
     */
    private String[][] mChoicesSistemasMaster = {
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
     * Entry i is the answer text for question i, matching one of that row's choices; for index 6
     * it is the first choice, x=4,y=3.
     */
    private String[] mCorretasSistemasMaster = {
            "x=4,y=1", "x=3,y=4", "x=5,y=-2", "x=-2,y=3", "x=3/2,y=1", "x=2,y=0", "x=4,y=3", "x=6,y=1", "x=2,y=0", "x=1,y=2",
            "x=3,y=5", "x=1,y=2", "x=-1,y=1", "x=3,y=1", "x=4,y=3", "x=-2,y=8", "x=2,y=1", "x=7,y=4", "x=45,y=29", "x=5,y=4",
            "x=17,y=14", "x=4,y=-3", "x=-1,y=4", "x=0,y=5"
    };


    /**
     * Indexes 0 to 23 are valid; anything outside throws ArrayIndexOutOfBoundsException, because
     * the arrays are read directly.
     */
    public String getPerguntaSistemasMaster(int index) {
        return mPerguntaSistemasMaster[index];
    }

    /**
     * Columns 0 to 3 of the chosen row come back through the four numbered getters in order.
     */
    public String getChoice1SistemasMaster(int index) {
        return mChoicesSistemasMaster[index][0];
    }
    public String getChoice2SistemasMaster(int index) {
        return mChoicesSistemasMaster[index][1];
    }
    public String getChoice3SistemasMaster(int index) {
        return mChoicesSistemasMaster[index][2];
    }
    public String getChoice4SistemasMaster(int index) {
        return mChoicesSistemasMaster[index][3];
    }
    public String getCorretasSistemasMaster(int index) {
        return mCorretasSistemasMaster[index];
    }
}
