/*
 * Stores harder mixed items that combine roots, cube roots, squares and cubes, some with a
 * coefficient or a leading minus sign, as three parallel arrays of question text, four options and
 * expected answer. All three share one zero-based index. The getters only look up slots and do no
 * arithmetic, so results depend only on the stored strings. A new item must go into the same
 * position of all three arrays, or questions and answers fall out of step.
 */
package br.com.prirofen.matematica.Classes;

public class PerguntaRaizMaster {
    /**
     * Static and public, so it is shared by all instances. Example at index 0: "√1 + ³√8" is 1 + 2
     * = 3, stored as "3" in the answer array and in column 2 of choice row 0.
     */
    public static String[] mPerguntaRaizMaster = {

            "√1 + ³√8 =?",
            "2(√4) + ³√8 =?",
            "√9 + 2(³√8) =?",
            "3(√16) - √144 =?",
            "2(√25) - √144=?",

            "3(√36) - √144=?",
            "2(√49) + √144=?",
            "-2(√64) + ³√27=?",
            "√81 + ³√27=?",
            "√100 - ³√27=?",

            "2(³√8) + ³√27 =?",
            "³√27 - ³√27=?",
            "³√64 =?",
            "³√125 + √9 =?",
            "√144 - √9=?",

            "√169 - √9=?",
            "√225 - 2(√9)=?",
            "√400 + 3(6²)=?",
            "√100 + 2(6²)=?",
            "√121 x √36 =?",

            "0² + 6² =?",
            "1² + 6² =?",
            "2² + 6² =?",
            "3² + (-6²) =?",
            "-4² =?",

            "5² + 5² + 2² =?",
            "6² + 3³ =?",
            "7² - 3³=?",
            "8² - 2³ =?",
            "9² - 2³ =?",

            "0³ + 5³ =?",
            "1³ =?",
            "2³ =?",
            "-3³ =?",
            "4³ =?",

            "-5³ =?",
            "-12² =?",
            "15² =?",
            "-20² =?",
            "10² =?"

    };

    /**
     * The "//pN" markers count from 1, so the row marked p18 is index 17, for "√400 + 3(6²)",
     * which is 20 + 3 × 36 = 128, found in column 2.
     */
    private String[][] mChoicesRaizMaster = {

            {"2", "4", "3", "8"}, //p1
            {"4", "6", "12", "24"}, //p2

            {"5", "9", "15", "7"}, //p3
            {"0", "16", "-16", "4"}, //p4
            {"12", "-12", "-2", "2"}, //p5
            {"12", "-3", "6", "24"}, //p6
            {"8", "14", "48", "26"}, //p7
            {"7", "-3", "27", "-13"}, //p8
            {"12", "7", "28", "8"}, //p9
            {"3", "7", "13", "27"}, //p10

            {"7", "1", "2", "4"}, //p11

            {"3", "1", "2", "0"}, //p12
            {"4", "1", "2", "8"}, //p13
            {"5", "1", "10", "8"}, //p14
            {"6", "1", "12", "9"}, //p15
            {"7", "11", "13", "10"}, //p16
            {"5", "10", "15", "9"}, //p17

            {"10", "12", "128", "20"},//p18
            {"1", "82", "50", "100"},
            {"17", "13", "66", "11"},
            {"36", "6", "12", "40"},
            {"14", "27", "37", "4"},

            {"-23", "36", "20", "40"}, //p23
            {"15", "35", "45", "16"},
            {"4", "12", "16", "24"},
            {"5", "34", "45", "54"},
            {"42", "63", "40", "36"},

            {"14", "22", "27", "48"},
            {"64", "84", "40", "56"},
            {"81", "73", "111", "59"},
            {"125", "50", "225", "-125"},
            {"0", "1", "2", "4"},

            {"4", "6", "8", "16"},
            {"7", "21", "27", "-27"},
            {"128", "32", "64", "8"},
            {"25", "125", "-125", "150"},
            {"144", "124", "84", "138"},

            {"155", "250", "225", "50"},
            {"40", "-200", "-400", "400"},
            {"200", "20", "50", "100"}
    };

    /**
     * The first answer stands alone, so each later line of five covers indexes 1 to 5, 6 to 10 and
     * so on, not the question groups; index 19, "√121 x √36", is 11 × 6 = 66, the fourth entry of
     * its line.
     */
    private String[] mCorretasRaizMaster = {
            "3",
            "6", "7", "0", "-2", "6",
            "26", "-13", "12", "7", "7",
            "0", "4", "8", "9", "10" ,
            "9", "128", "82", "66", "36",
            "37", "40", "45", "16", "54",
            "63", "22", "56", "73", "125",

            "1", "8", "-27", "64", "-125",
            "144", "225", "400", "100"
    };

    /**
     * Does nothing; each instance builds its private arrays from the initialisers above.
     */
    public PerguntaRaizMaster() {
    }

    public String getPerguntaRaizMaster(int index) {
        // Zero-based lookup; out-of-range values throw ArrayIndexOutOfBoundsException here and in
        // every getter below.
        return mPerguntaRaizMaster[index];
    }

    public String getChoice1RaizMaster(int index) {
        // Reads column 0; the other choice getters read columns 1 to 3 in turn, so every row needs
        // four entries.
        return mChoicesRaizMaster[index][0];
    }

    public String getChoice2RaizMaster(int index) {
        return mChoicesRaizMaster[index][1];
    }

    public String getChoice3RaizMaster(int index) {
        return mChoicesRaizMaster[index][2];
    }

    public String getChoice4RaizMaster(int index) {
        return mChoicesRaizMaster[index][3];
    }

    public String getCorretasRaizMaster(int index) {
        return mCorretasRaizMaster[index];
    }
}
