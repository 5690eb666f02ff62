/*
 * Stores a bank of root and power quiz items as three parallel arrays of question text, four
 * options and expected answer, all addressed by one zero-based index. The items run in blocks:
 * square roots, cube roots, squares, zero powers, first powers, cubes, larger squares and cubes,
 * then mixed roots. Getters only look up slots and compute nothing, so the stored text decides
 * every result. A new item must go at the same position in all three arrays to keep them paired.
 */
package br.com.prirofen.matematica.Classes;

public class PerguntaRaiz {

    /**
     * Static and public, so it is shared by every instance; a caller that picks an index from its
     * length has to keep that index within the shorter of the other two arrays too.
     */
    public static String[] mPerguntaRaiz = {

            "√1 =?",
            "√4 =?",
            "√9 =?",
            "√16 =?",
            "√25 =?",
            "√36 =?",
            "√49 =?",
            "√64 =?",
            "√81 =?",
            "√0 =?",

            "√121 =?",
            "√144 =?",
            "√169 =?",
            "√196 =?",
            "√400 =?",

            "³√8 =?",
            "³√27 =?",
            "³√64 =?",
            "³√125 =?",
            "³√216 =?",

            "1² =?",
            "2² =?",
            "3² =?",
            "4² =?",
            "5² =?",
            "6² =?",
            "7² =?",
            "8² =?",
            "9² =?",
            "10² =?",

            "1⁰ =?",
            "2⁰ =?",
            "3⁰ =?",
            "5⁰ =?",
            "10⁰ =?",

            "0¹ =?",
            "2¹ =?",
            "3¹ =?",
            "12¹ =?",
            "27¹ =?",

            "1³ =?",
            "2³ =?",
            "3³ =?",
            "4³ =?",
            "5³ =?",

            "12² =?",
            "14² =?",
            "15² =?",
            "20² =?",
            "21² =?",

            "8³ =?",
            "12³ =?",
            "13³ =?",
            "25² =?",
            "50² =?",

            "√729 =?",
            "√484 =?",
            "³√729  =?",
            "³√1728 =?",
            "√625 =?",
    };

    /**
     * The "//pN" markers count rows from 1, so row p10 is index 9, "√0 =?", whose options {"0",
     * "1", "10", "-1"} include its stored answer "0" in column 0. Example at index 55: "√729" is
     * 27, found in column 2 of {"9", "13", "27", "79"}.
     */
    private String[][] mChoicesRaiz = {

            {"0", "1", "2", "4"}, //p1
            {"0", "1", "2", "4"}, //p2
            {"4", "1", "2", "3"}, //p3
            {"32", "2", "8", "4"}, //p4
            {"5", "15", "50", "6"}, //p5
            {"7", "6", "12", "16"},  //p6
            {"23", "19", "7", "11"}, //p7
            {"22", "16", "4", "8"}, //p8
            {"9", "7", "13", "29"}, //p9
            {"0", "1", "10", "-1"}, //p10
            {"10", "11", "12", "13"}, //p11
            {"15", "11", "12", "13"}, //p12
            {"14", "11", "12", "13"}, //p13
            {"14", "15", "16", "13"}, //p14
            {"30", "15", "40", "20"}, //p15
            {"2", "6", "4", "16"}, //p16
            {"9", "3", "7", "27"}, //p17
            {"8", "16", "4", "2"}, //p18
            {"10", "7", "15", "5"}, //p19
            {"6", "3", "12", "9"}, //p20
            {"0", "1", "2", "4"}, //p21
            {"8", "1", "2", "4"}, //p22
            {"6", "9", "27", "21"}, //p23
            {"8", "32", "16", "64"}, //p24
            {"10", "15", "40", "25"}, //p25
            {"30", "56", "42", "36"}, //p26
            {"51", "81", "49", "27"}, //p27
            {"64", "72", "48", "32"}, //p28
            {"72", "18", "81", "90"}, //p29
            {"10", "100", "20", "200"}, //p30
            {"0", "1", "2", "10"}, //p31
            {"20", "1", "2", "4"}, //p32
            {"1", "9", "27", "17"}, //p33
            {"0", "5", "25", "1"}, //p34
            {"10", "1", "100", "0"}, //p35
            {"0", "1", "10", "100"}, //p36
            {"0", "1", "2", "4"}, //p37
            {"3", "9", "1", "27"}, //p38
            {"144", "1", "6", "12"}, //p39
            {"54", "1", "3", "27"}, //p40
            {"0", "1", "10", "30"}, //p41
            {"4", "6", "8", "16"}, //p42
            {"9", "81", "27", "21"}, //p43
            {"64", "16", "84", "32"}, //44
            {"10", "25", "125", "225"}, //p45
            {"144", "122", "242", "216"}, //p46
            {"216", "196", "146", "300"}, //p47
            {"15", "50", "155", "225"}, //p48
            {"400", "800", "160", "200"}, //p49
            {"221", "441", "421", "541"}, //p50
            {"64", "256", "512", "1024"}, //P51
            {"1444", "144", "6", "1728"},
            {"700", "2500", "361", "2197"},
            {"1500", "625", "500", "50"},
            {"2500", "1500", "625", "225"},
            {"9", "13", "27", "79"},
            {"12", "18", "44", "22"},
            {"7", "9", "27", "72"},
            {"17", "22", "32", "12"},
            {"25", "50", "21", "65"}


    };

    /**
     * Ten answers per line, each line ending with the one-based marker of its last question.
     * Indexes 30 to 34 are zero powers and all hold "1", while index 35, "0¹", holds "0".
     */
    private String[] mCorretasRaiz = {
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", //p10

            "11", "12", "13", "14", "20", "2", "3", "4", "5", "6", //p20

            "1", "4", "9", "16", "25", "36", "49", "64", "81", "100", //p30

            "1", "1", "1", "1", "1", "0", "2", "3", "12", "27", //p40

            "1", "8", "27", "64", "125", "144", "196", "225", "400", "441", //p50

            "512", "1728", "2197", "625", "2500", "27", "22", "9", "12", "25"  //p60

    };

    /**
     * Does nothing; the private choice and answer arrays come from their initialisers for each new
     * instance.
     */
    public PerguntaRaiz() {
    }

    public String getPerguntaRaiz(int index) {
        // Zero-based lookup; an index below 0 or past the end throws
        // ArrayIndexOutOfBoundsException.
        return mPerguntaRaiz[index];
    }

    public String getChoice1Raiz(int index) {
        // Reads column 0 of the row; the next three getters read columns 1, 2 and 3, so every row
        // needs at least four entries.
        return mChoicesRaiz[index][0];
    }

    public String getChoice2Raiz(int index) {
        return mChoicesRaiz[index][1];
    }

    public String getChoice3Raiz(int index) {
        return mChoicesRaiz[index][2];
    }

    public String getChoice4Raiz(int index) {
        // Column 3 is the last option a caller can show, and the answer text may be in any of the
        // four columns.
        return mChoicesRaiz[index][3];
    }

    /**
     * Returns the answer string for question index, such as "2197" at index 52 ("13³").
     */
    public String getCorretasRaiz(int index) {
        return mCorretasRaiz[index];
    }
}
