/*
 * Serves multiplication multiple-choice items as text, mostly single-digit and small two-digit
 * factors, in three arrays under one index. The public static array holds the prompts. Two private
 * instance arrays hold four options per prompt and the expected answer. Each getter returns one
 * element for the given index, with no arithmetic, so the stored answer strings are the only
 * source of what counts as correct. An index outside the arrays throws
 * ArrayIndexOutOfBoundsException from whichever getter is called.
 */
package br.com.prirofen.matematica.Classes;

public class PerguntaX {
    /**
     * Prompts in the order shared with the options and answers. Some prompts occur twice at
     * different indices: "10 x 3 = ?" is at 54 and 57, with options {"30","15","20","13"} and
     * {"10","13","29","30"}. Both rows have answer "30", so one prompt text can show different
     * options depending on the index chosen. Zero factors such as "7 x 0 = ?" at index 38 are
     * included and stored with answer "0".
     */
    public static String mPerguntaX[] = {

            "1 x 1 = ?",

            "1 x 2 = ?",

            "1 x 3 = ?",

            "1 x 4 = ?",

            "1 x 5 = ?",

            "1 x 6 = ?",

            "1 x 7 = ?",

            "1 x 8 = ?",

            "2 x 1 = ?",

            "2 x 2 = ?",

            "2 x 3 = ?",

            "2 x 4 = ?",

            "2 x 5 = ?",

            "3 x 1 = ?",

            "3 x 2 = ?",

            "3 x 3 = ?",

            "3 x 4 = ?",

            "3 x 5 = ?",

            "3 x 6 = ?",

            "4 x 1 = ?",

            "4 x 2 = ?",

            "4 x 3 = ?",

            "4 x 4 = ?",

            "4 x 5 = ?",

            "4 x 6 = ?",

            "4 x 7 = ?",

            "5 x 1 = ?",

            "5 x 2 = ?",

            "5 x 3 = ?",

            "5 x 4 = ?",

            "6 x 1 = ?",

            "6 x 2 = ?",

            "6 x 3 = ?",

            "6 x 6 = ?",

            "7 x 1 = ?",

            "7 x 2 = ?",

            "7 x 3 = ?",

            "7 x 4 = ?",

            "7 x 0 = ?",

            "8 x 0 = ?",

            "8 x 1 = ?",

            "8 x 2 = ?",

            "9 x 1 = ?",

            "9 x 2 = ?",

            "9 x 3 = ?",

            "9 x 4 = ?",

            "9 x 5 = ?",

            "9 x 6 = ?",

            "9 x 7 = ?",

            "9 x 8 = ?",

            "9 x 9 = ?",

            "9 x 10 = ?",

            "10 x 1 = ?",

            "10 x 2 = ?",

            "10 x 3 = ?",

            "10 x 4 = ?",

            "10 x 5 = ?",

            "10 x 3 = ?",

            "10 x 4 = ?",

            "10 x 5 = ?",

            "10 x 6 = ?",

            "10 x 7 = ?",

            "10 x 8 = ?",

            "10 x 9 = ?",

            "10 x 10 = ?",

            "10 x 11 = ?",

            "10 x 12 = ?",

            "10 x 13 = ?",

            "10 x 14 = ?",

            "10 x 15 = ?",

            "11 x 6 = ?",

            "11 x 7 = ?",

            "11 x 8 = ?",

            "11 x 11 = ?",

            "11 x 10 = ?",

            "12 x 12 = ?",

            "12 x 5 = ?",

            "12 x 3 = ?",

            "12 x 10 = ?",

            "12 x 2 = ?",

            "15 x 15 = ?",

            "15 x 20 = ?",

            "13 x 15 = ?",

            "12 x 20 = ?",

    };

    /**
     * Four options per prompt, with the correct one in varying columns. At index 38, "7 x 0 = ?"
     * has row {"0","7","14","70"} with "0" in column 0. At index 1, "1 x 2 = ?" has row
     * {"0","1","2","4"} with "2" in column 2. The same row text also appears under index 0, where
     * "1 x 1 = ?" gives "1" in column 1.
     */
    private String mChoicesX[][] = {

            {"0", "1", "2", "4"},

            {"0", "1", "2", "4"},

            {"3", "4", "6", "9"},

            {"4", "6", "8", "12"},

            {"1", "5", "10", "15"},

            {"0", "6", "12", "16"},

            {"1", "5", "7", "14"},

            {"1", "6", "8", "12"},

            {"1", "4", "2", "6"},

            {"2", "3", "4", "6"},

            {"3", "6", "5", "12"},

            {"6", "8", "12", "16"},

            {"2", "7", "10", "15"},

            {"3", "4", "6", "9"},

            {"3", "5", "6", "9"},

            {"3", "6", "7", "9"},

            {"7", "9", "12", "14"},

            {"10", "12", "15", "20"},

            {"12", "16", "18", "24"},

            {"1", "3", "4", "8"},

            {"6", "8", "12", "16"},

            {"6", "8", "12", "16"},

            {"6", "8", "12", "16"},

            {"15", "20", "24", "25"},

            {"10", "22", "24", "32"},

            {"24", "28", "32", "44"},

            {"1", "4", "5", "10"},

            {"0", "10", "15", "20"},

            {"5", "10", "15", "20"},

            {"9", "16", "30", "20"},

            {"0", "1", "6", "12"},

            {"8", "6", "10", "12"},

            {"12", "14", "18", "24"},

            {"25", "24", "42", "36"},

            {"7", "1", "14", "24"},

            {"2", "12", "24", "14"},

            {"21", "19", "27", "31"},

            {"21", "28", "32", "40"},

            {"0", "7", "14", "70"},

            {"0", "8", "1", "4"},

            {"0", "8", "4", "9"},

            {"10", "18", "24", "16"},

            {"9", "10", "19", "17"},

            {"9", "14", "16", "18"},

            {"34", "12", "29", "27"},

            {"27", "33", "36", "42"},

            {"40", "45", "55", "75"},

            {"48", "64", "74", "54"},

            {"63", "89", "81", "51"},

            {"62", "93", "75", "72"},

            {"73", "79", "101", "81"},

            {"19", "99", "90", "109"},

            {"10", "1", "100", "20"},

            {"2", "10", "20", "30"},

            {"30", "15", "20", "13"},

            {"50", "60", "40", "25"},

            {"25", "70", "60", "50"},

            {"10", "13", "29", "30"},

            {"14", "60", "40", "80"},

            {"34", "50", "29", "27"},

            {"20", "60", "80", "10"},

            {"70", "60", "7", "27"},

            {"60", "40", "10", "80"},

            {"90", "99", "29", "190"},

            {"10", "200", "100", "110"},

            {"111", "110", "210", "101"},

            {"80", "100", "140", "120"},

            {"23", "230", "130", "113"},

            {"144", "140", "114", "40"},

            {"115", "150", "250", "50"},

            {"66", "33", "72", "106"},

            {"37", "104", "77", "65"},

            {"77", "88", "98", "108"},

            {"111", "101", "121", "133"},

            {"100", "120", "101", "110"},

            {"164", "144", "104", "84"},

            {"40", "60", "29", "27"},

            {"36", "12", "26", "46"},

            {"120", "102", "80", "222"},

            {"24", "34", "44", "33"},

            {"123", "215", "225", "250"},

            {"250", "300", "350", "150"},

            {"215", "175", "195", "205"},

            {"280", "194", "290", "240"},
    };
    /**
     * Expected products as strings aligned with the prompts. Equal values recur, such as "30" at
     * 54 and 57 or "0" at 38 and 39, so an answer string alone does not identify its prompt.
     */
    private String mCorretaX[] = {

            "1",

            "2",

            "3",

            "4",

            "5",

            "6",

            "7",

            "8",

            "2",

            "4",

            "6",

            "8",

            "10",

            "3",

            "6",

            "9",

            "12",

            "15",

            "18",

            "4",

            "8",

            "12",

            "16",

            "20",

            "24",

            "28",

            "5",

            "10",

            "15",

            "20",

            "6",

            "12",

            "18",

            "36",

            "7",

            "14",

            "21",

            "28",

            "0",

            "0",

            "8",

            "16",

            "9",

            "18",

            "27",

            "36",

            "45",

            "54",

            "63",

            "72",

            "81",

            "90",

            "10",

            "20",

            "30",

            "40",

            "50",

            "30",

            "40",

            "50",

            "60",

            "70",

            "80",

            "90",

            "100",

            "110",

            "120",

            "130",

            "140",

            "150",

            "66",

            "77",

            "88",

            "121",

            "110",

            "144",

            "60",

            "36",

            "120",

            "24",

            "225",

            "300",

            "195",

            "240",
    };


    /**
     * Returns the prompt at index; the array is also public and static, so its length is readable
     * without an instance.
     */
    public String getPerguntaX(int index) {

        return mPerguntaX[index];
    }

    /**
     * Column 0 of the options row at index; for index 38 this is "0".
     */
    public String getChoice1X(int index) {

        return mChoicesX[index][0];

    }

    /**
     * Column 1 of the options row at index; for index 0 this is "1", the product of 1 x 1.
     */
    public String getChoice2X(int index) {

        return mChoicesX[index][1];

    }

    /**
     * Column 2 of the options row at index.
     */
    public String getChoice3X(int index) {

        return mChoicesX[index][2];
    }

    /**
     * Column 3 of the options row at index.
     */
    public String getChoice4X(int index) {

        return mChoicesX[index][3];

    }

    /**
     * Returns the expected product for the same index, for example "0" for index 38 and "30" for
     * index 54.
     */
    public String getCorretaX(int index) {

        return mCorretaX[index];

    }

}
