/*
 * Stores a bank of multi-term addition items, some with negative terms and brackets, as three
 * parallel arrays of question text, four options and expected answer, all sharing one zero-based
 * index. The getters only look up slots and do no arithmetic, so a caller that reads question,
 * options and answer for the same index gets one consistent item. Editing one item means changing
 * the same position in all three arrays.
 */
package br.com.prirofen.matematica.Classes;

public class PerguntaMaster {

    /**
     * Static and public, so it can be read without an instance; the trailing markers such as "//7"
     * count from 1, so that line is index 6.
     */
    public static String[] mPerguntaMaster = {

            "80 + 33 + 9 = ?",
            "7 + 7 + 2 +4  =  ?",
            "9 + 1 + 56 = ?",
            "50 + 50 + 40 = ?",
            "900 + 300 + 100 + 700 = ?",
            "20 + 25 + 45 + 85 = ?",
            "22 + 52 + (1 + 0) = ?",  //7
            "(12 + 15) + (1 + 4) = ?",
            "6 + (31 + 1) + (100 + 13) = ?",
            "51 + 1 + 2 + 5 = ?",
            "10 + 20 + 30 = ?",  //11
            "33 + 44 + 33 + 4 = ?",   //12
            "12 + 13 + 11 + 13 = ?",
            "33 + 2 + 54 = ?",
            "7 + 7 + 50 = ?",
            "-9 + 1 + 543 = ?",  //16
            "-5 +5 + 5 +44 = ?",
            "-9 + 6 + 3 + 10 = ?",    //18
            "-2 + (-12 + 3) = ?",
            "-8 + (10 + 3) = ?",
            "77 + 74  + 74 = ?",
            "200 + 250 + 32 = ?",
            "-300 + 301 + 10 = ?",
            "(10 + 10) + 3 + 2 = ?",
            "(-10  -2) + (-5) = ?",
            "(3 + 33) + (12 + 3) = ?",
            "(3 + 3) + (60 + 12) = ?",
            "(5 + 0) + (43 + 55) = ?",
            "(48 + 12) + (21 + 2) = ?",
            "(14 + 2) + (22 + 11) = ?"
    };

    /**
     * Row i gives the options for question i in the order the choice getters return them. Example:
     * index 18, "-2 + (-12 + 3)", is -2 + (-9) = -11, found in column 3 of row 18.
     */
    private String mChoicesMaster[][] = {
            {"132", "102", "112", "122"},
            {"20", "30", "16", "24"},
            {"63", "65", "66", "68"},
            {"130", "140", "150", "120"},
            {"2000", "1200", "1800", "2400"},    //5
            {"155", "175", "190", "165"},
            {"77", "64", "75", "74"},             //7
            {"21", "28", "32", "40"},
            {"151", "167", "149", "181"},
            {"65", "55", "69", "59"},            //10
            {"40", "50", "60", "70"},           //11
            {"128", "108", "144", "114"},          //12
            {"43", "51", "49", "53"},
            {"102", "89", "77", "93"},          //14
            {"64", "52", "69", "72"},
            {"553", "650", "535", "545"},            //16
            {"73", "41", "54", "49"},
            {"19", "10", "9", "28"},           //18
            {"12", "5", "-9", "-11"},
            {"-8", "1", "5", "7"},               //20
            {"211", "225", "240", "205"},           //21
            {"450", "444", "482", "472"},         //22
            {"11", "101", "10", "9"},        //23
            {"25", "20", "5", "19"},           //24
            {"13", "-17", "-13", "-27"},           //25
            {"69", "41", "49", "51"},        //26
            {"78", "86", "71", "63"},
            {"100", "103", "130", "115"},     //28
            {"99", "85", "81", "83"},     //29
            {"39", "47", "49", "59"}
    };

    /**
     * Ten answers per line, with the marker giving the one-based count at the end of the line, so
     * index 18 is the ninth entry of the second line, "-11".
     */
    private String mCorretaMaster[] = {
            "122", "20", "66", "140", "2000", "175", "75", "32", "151", "59",    //10
            "60", "114", "49", "89", "64", "535", "49", "10", "-11", "5",      //20
            "225", "482", "11", "25", "-17", "51", "78", "103", "83", "49"

    };

    /**
     * Does nothing; each instance takes its private arrays from the field initialisers.
     */
    public PerguntaMaster() {
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for an index below 0 or past the end. The choice and
     * answer getters behave the same way.
     */
    public String getPerguntaMaster(int index) {
        return mPerguntaMaster[index];
    }

    public String getChoice1Master(int index) {
        // Returns column 0 of row index; the other choice getters read columns 1 to 3 the same
        // way.
        return mChoicesMaster[index][0];
    }

    public String getChoice2Master(int index) {
        return mChoicesMaster[index][1];
    }

    public String getChoice3Master(int index) {
        return mChoicesMaster[index][2];
    }

    public String getChoice4Master(int index) {
        // Every row needs at least four entries, since column 3 is read here without a length
        // check.
        return mChoicesMaster[index][3];
    }

    public String getCorretaMaster(int index) {
        return mCorretaMaster[index];
    }
}
