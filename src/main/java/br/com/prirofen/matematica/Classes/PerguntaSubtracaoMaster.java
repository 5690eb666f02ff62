/*
 * Serves harder subtraction items, many chaining several subtractions and additions, as a prompt,
 * four options and an expected answer held in three arrays under one index. Each getter reads one
 * element and computes nothing. The first ten entries repeat the last ten of
 * PerguntaSubtracaoDificil with identical options and answers. They are separate literals, so
 * editing one copy leaves the other as it was.
 */
package br.com.prirofen.matematica.Classes;

public class PerguntaSubtracaoMaster {

    /**
     * The stored answers follow left-to-right evaluation. For "277 - 134 + 65 = ?": 277 - 134 =
     * 143, then 143 + 65 = 208. For "5 - 7 + 9 - 4 + 3 = ?" the steps give -2, 7, 3 and then 6.
     */
    public static String mPerguntaSubtracaoMaster[] = {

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

            "277 - 134 + 65 = ?",

            "155 - 18 - 14 = ?",

            "66 - 25 - 12 = ?",

            "250 - 56 - 56 - 43 = ?",

            "155 - 1 - 46 - 18? = ",

            "132 - 17 - 50 - 4= ?",

            "83 - 6 - 6 - 4 - 20 = ?",

            "34 - 92 - 43 + 13 = ?",

            "5 - 7 + 9 - 4 + 3 = ?",

            "26 - 8 - 8 - 14 = ?",

            "277 - 134 + 75 = ?",

            "155 - 18 - 24 = ?",

            "66 - 25 - 22 = ?",

            "250 - 56 - 56 - 53 = ?",

            "155 - 1 - 46 - 28? = ",

            "132 - 17 - 50 - 14= ?",

            "83 - 6 - 6 - 4 - 30 = ?",

            "34 - 92 - 43 + 23 = ?",

            "5 - 7 + 9 - 4 + 13 = ?",

            "26 - 8 - 8 - 24 = ?",
    };

    /**
     * Four options per prompt, with the answer in varying columns: "208" is column 1 of
     * {"78","208","108","182"} at index 10.
     */
    private String mChoicesSubtracaoMaster[][] = {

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

            {"78", "208", "108", "182"},

            {"123", "125", "112", "142"},

            {"27", "33", "29", "41"},

            {"81", "75", "115", "95"},

            {"90", "80", "71", "105"},

            {"41", "61", "55", "105"},

            {"39", "67", "47", "28"},

            {"48", "-46", "-72", "-88"},

            {"6", "-4", "12", "9"},

            {"0", "-4", "-12", "4"},

            {"78", "208", "218", "182"},

            {"123", "125", "113", "142"},

            {"27", "13", "29", "19"},

            {"81", "85", "105", "75"},

            {"90", "80", "71", "105"},

            {"51", "61", "55", "105"},

            {"37", "57", "47", "28"},

            {"48", "-46", "-72", "-78"},

            {"16", "4", "12", "9"},

            {"0", "-4", "-12", "-14"},

    };


    /**
     * Expected answers aligned by index with the prompts. Index 17, "34 - 92 - 43 + 13 = ?", gives
     * 34 - 92 = -58, then -58 - 43 = -101, then -101 + 13 = -88.
     */
    private String mCorretaSubtracaoMaster[] = {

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

            "208",

            "123",

            "29",

            "95",

            "90",

            "61",

            "47",

            "-88",

            "6",

            "-4",

            "218",

            "113",

            "19",

            "85",

            "80",

            "51",

            "37",

            "-78",

            "16",

            "-14",

    };


    /**
     * Returns the prompt; an index outside the array throws ArrayIndexOutOfBoundsException.
     */
    public String getPerguntaSubtracaoMaster(int index) {

        return mPerguntaSubtracaoMaster[index];
    }

    /**
     * Column 0 of the options row at index.
     */
    public String getChoice1SubtracaoMaster(int index) {

        return mChoicesSubtracaoMaster[index][0];

    }


    /**
     * Column 1; for index 10 this is "208", the expected answer.
     */
    public String getChoice2SubtracaoMaster(int index) {

        return mChoicesSubtracaoMaster[index][1];

    }


    /**
     * Column 2 of the options row at index.
     */
    public String getChoice3SubtracaoMaster(int index) {

        return mChoicesSubtracaoMaster[index][2];

    }


    /**
     * Column 3 of the options row at index.
     */
    public String getChoice4SubtracaoMaster(int index) {

        return mChoicesSubtracaoMaster[index][3];

    }


    /**
     * Returns the expected answer for the same index; "208" for index 10.
     */
    public String getCorretaSubtracaoMaster(int index) {

        return mCorretaSubtracaoMaster[index];

    }

}
