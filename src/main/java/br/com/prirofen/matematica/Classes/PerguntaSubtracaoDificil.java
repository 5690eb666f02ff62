/*
 * Serves a bank of subtraction multiple-choice items as text: a prompt, four answer options and
 * the expected answer, each kept in its own array and looked up by one shared index. Nothing is
 * computed, and each getter is a single array read. The item at index i is therefore
 * mPerguntaSubtracaoDificil[i] together with row i of mChoicesSubtracaoDificil and
 * mCorretaSubtracaoDificil[i]. The prompt array is public and static, so it can be read without an
 * instance. The options and answers are private instance fields, reachable only through the
 * getters of an object of this class.
 */
package br.com.prirofen.matematica.Classes;

/**
 * With no explicit constructor, the default one builds an instance whose two private tables come
 * from the literals below; no code in this class writes to them afterwards.
 */
public class PerguntaSubtracaoDificil {
    /**
     * Prompts in the same order as the option rows and answers below. Adding, removing or moving
     * one means doing the same at the same position in both other arrays; otherwise later indices
     * pair a prompt with another prompt's options. Entries range from "14 - 9 = ?" to signed
     * operands in parentheses such as "( 134 ) - ( -77 ) = ?", whose stored answer "211" is 134 +
     * 77. Being public, static and not final, the array can be reassigned, or have elements
     * replaced, from outside this class.
     */
    public static String mPerguntaSubtracaoDificil[] = {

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

            "36 - 15 = ?",

            "134 - 77 = ?",

            "135 - 55 = ?",

            "78 - 25 = ?",

            "77 - 56 = ?",

            "55 - 46 = ?",

            "32 - 27 = ?",

            "33 - 21 = ?",

            "34 - 22 = ?",

            "35 - 19 = ?",

            "36 - 18 = ?",

            "( 134 ) - ( -77 ) = ?",

            "( 135 ) - ( 55 )= ?",

            "( -78 ) - ( -25 )= ?",

            "( 77 ) - ( -56 )= ?",

            "( -55 ) - ( -46 )= ?",

            "( -12 ) - ( 27 )= ?",

            "( -33 ) - ( -21 )= ?",

            "( -34 ) - ( -42 )= ?",

            "( -15 ) - ( 29 )= ?",

            "( -36 ) - ( 18 )= ?",

            "134 - 277 = ?",

            "155 - 128 = ?",

            "66 - 25 = ?",

            "250 - 556 = ?",

            "155 - 146? = ",

            "132 - 127 = ?",

            "83 - 61 = ?",

            "34 - 92 = ?",

            "55 - 79 = ?",

            "26 - 88 = ?",

    };

    /**
     * Four options per prompt, read by column 0 to 3 through the choice getters; each row here has
     * four strings, so those columns exist. The correct value sits in no fixed column. For "14 - 9
     * = ?" at index 0, the row {"4","5","6","7"} has "5" in column 1. For "16 - 9 = ?" at index 2,
     * the row {"8","5","6","7"} has "7" in column 3. The right option has to be identified through
     * the answers array, not by position.
     */
    private String mChoicesSubtracaoDificil[][] = {


            {"4", "5", "6", "7"},

            {"4", "5", "6", "7"},

            {"8", "5", "6", "7"},

            {"9", "11", "13", "7"},

            {"2", "3", "4", "5"},

            {"6", "4", "3", "7"},

            {"4", "3", "6", "5"},

            {"4", "9", "5", "7"},

            {"6", "4", "5", "7"},

            {"6", "4", "5", "7"},

            {"4", "5", "6", "7"},

            {"4", "5", "8", "7"},

            {"8", "9", "6", "7"},

            {"9", "11", "13", "7"},

            {"2", "3", "4", "5"},

            {"5", "4", "3", "7"},

            {"4", "3", "6", "5"},

            {"8", "3", "6", "7"},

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

            {"20", "21", "24", "22"},

            {"28", "18", "23", "22"},

            {"17", "15", "19", "21"},

            {"20", "25", "15", "33"},

            {"15", "21", "25", "27"},

            {"47", "57", "61", "71"},

            {"65", "70", "80", "90"},

            {"63", "67", "47", "53"},

            {"21", "33", "17", "11"},

            {"12", "11", "10", "9"},

            {"3", "8", "11", "5"},

            {"8", "11", "12", "14"},

            {"7", "12", "11", "14"},

            {"12", "18", "23", "16"},

            {"15", "16", "25", "18"},

            {"47", "57", "211", "171"},

            {"65", "70", "80", "190"},

            {"-3", "3", "-103", "-53"},

            {"21", "133", "123", "11"},

            {"-9", "101", "-101", "9"},

            {"-17", "15", "-39", "39"},

            {"44", "-12", "54", "-44"},

            {"-8", "12", "76", "8"},

            {"27", "-38", "-34", "-44"},

            {"22", "18", "-44", "-54"},

            {"-143", "411", "-121", "73"},

            {"17", "27", "15", "7"},

            {"27", "33", "41", "53"},

            {"-318", "-296", "-416", "-306"},

            {"9", "3", "23", "7"},

            {"15", "5", "35", "25"},

            {"14", "32", "22", "28"},

            {"-48", "-46", "-72", "-58"},

            {"6", "-4", "-24", "-26"},

            {"-62", "-72", "-52", "-58"},

    };


    /**
     * Expected answers, written in the same text form as the options, with a leading minus for
     * negative results. For example, "-4" for "11 - 15 = ?" at index 24 also appears in that row's
     * options {"4","-3","-4","5"}.
     */
    private String mCorretaSubtracaoDificil[] = {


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

            "21",

            "57",

            "80",

            "53",

            "21",

            "9",

            "5",

            "12",

            "12",

            "16",

            "18",

            "211",

            "80",

            "-53",

            "133",

            "-9",

            "-39",

            "-12",

            "8",

            "-44",

            "-54",

            "-143",

            "27",

            "41",

            "-306",

            "9",

            "5",

            "22",

            "-58",

            "-24",

            "-62",

    };


    /**
     * Returns the prompt at index. An index below 0, or at or past the array length, throws
     * ArrayIndexOutOfBoundsException; no other check is made.
     */
    public String getPerguntaSubtracaoDificil(int index) {

        return mPerguntaSubtracaoDificil[index];
    }

    /**
     * Returns column 0 of the options row at index; the row lookup runs first, so an out-of-range
     * index fails there with the same exception as the prompt getter.
     */
    public String getChoice1SubtracaoDificil(int index) {

        return mChoicesSubtracaoDificil[index][0];

    }


    /**
     * Column 1 of the row; for index 0 this is "5", the expected answer to "14 - 9 = ?".
     */
    public String getChoice2SubtracaoDificil(int index) {

        return mChoicesSubtracaoDificil[index][1];

    }


    /**
     * Column 2 of the row; for index 0 this is "6".
     */
    public String getChoice3SubtracaoDificil(int index) {

        return mChoicesSubtracaoDificil[index][2];

    }


    /**
     * Column 3 of the row; for "16 - 9 = ?" at index 2 this is "7", which is also that prompt's
     * expected answer.
     */
    public String getChoice4SubtracaoDificil(int index) {

        return mChoicesSubtracaoDificil[index][3];

    }


    /**
     * Returns the expected answer for the same index; for index 0 it is "5", equal to
     * getChoice2SubtracaoDificil(0).
     */
    public String getCorretaSubtracaoDificil(int index) {

        return mCorretaSubtracaoDificil[index];

    }

}
