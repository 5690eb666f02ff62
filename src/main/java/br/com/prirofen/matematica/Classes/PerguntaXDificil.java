/*
 * Serves harder multiplication items, ending with two-digit factors such as "22 x 22 = ?", as
 * prompt, four options and expected answer in three arrays under one index. The getters read
 * single elements and compute nothing. Many prompts and option rows match entries of PerguntaX,
 * for example "4 x 2 = ?" with {"6","8","12","16"}. They are separate literals, and changes to one
 * class do not carry over to the other.
 */
package br.com.prirofen.matematica.Classes;

public class PerguntaXDificil {

    /**
     * Prompts in the order shared with the options and answers; the last six, from "22 x 22 = ?"
     * to "33 x 11 = ?", have three-digit results such as 484 and 363.
     */
    public static String mPerguntaXDificil[] = {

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

            "7 x 9 = ?",

            "8 x 9 = ?",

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

            "22 x 22 = ?",

            "25 x 20 = ?",

            "25 x 25 = ?",

            "15 x 14 = ?",

            "22 x 14 = ?",

            "33 x 11 = ?",


    };

    /**
     * Four options per prompt, with the answer in varying columns. Rows 0 to 2 are the same
     * {"6","8","12","16"} and serve "4 x 2", "4 x 3" and "4 x 4", whose answers "8", "12" and "16"
     * sit in columns 1, 2 and 3. At index 59, "33 x 11 = ?" has "363" in column 3 of
     * {"333","369","433","363"}.
     */
    private String mChoicesXDificil[][] = {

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

            {"53", "67", "77", "63"},

            {"67", "84", "72", "68"},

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

            {"284", "244", "484", "444"},

            {"50", "500", "450", "1000"},

            {"250", "450", "625", "650"},

            {"195", "210", "290", "240"},

            {"308", "338", "264", "440"},

            {"333", "369", "433", "363"},

    };

    /**
     * Expected products aligned with the prompts; "63" at index 18 answers "7 x 9 = ?" and again
     * at index 28 answers "9 x 7 = ?".
     */
    private String mCorretaXDificil[] = {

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

            "63",

            "72",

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

            "484",

            "500",

            "625",

            "210",

            "308",

            "363",

    };


    /**
     * Returns the prompt; an index outside the array throws ArrayIndexOutOfBoundsException.
     */
    public String getPerguntaXDificil(int index) {

        return mPerguntaXDificil[index];
    }

    /**
     * Column 0 of the options row at index.
     */
    public String getChoice1XDificil(int index) {

        return mChoicesXDificil[index][0];

    }

    /**
     * Column 1 of the options row at index; "8" for index 0.
     */
    public String getChoice2XDificil(int index) {

        return mChoicesXDificil[index][1];

    }

    /**
     * Column 2 of the options row at index; "484" for index 54, which is 22 x 22.
     */
    public String getChoice3XDificil(int index) {

        return mChoicesXDificil[index][2];
    }

    /**
     * Column 3 of the options row at index; "363" for index 59.
     */
    public String getChoice4XDificil(int index) {

        return mChoicesXDificil[index][3];

    }

    /**
     * Returns the expected product for the same index, such as "8" for index 0.
     */
    public String getCorretaXDificil(int index) {

        return mCorretaXDificil[index];

    }

}
