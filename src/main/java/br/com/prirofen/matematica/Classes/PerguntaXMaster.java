/*
 * Serves 30 harder multiplication questions, some with signed factors and bracketed groups joined
 * by + or x, each with four text options and one text answer. The question array, the option table
 * and the answer array are parallel, so position i in each describes the same question. Rows must
 * be added, removed or reordered in all three together. The getters only index into these arrays,
 * and none of them evaluates the expression.
 */
package br.com.prirofen.matematica.Classes;

public class PerguntaXMaster {

    /**
     * Shared static array of 30 questions, and the expressions follow ordinary precedence, with
     * brackets worked out first. For example, index 8, "-1 x (3 x -1) x (-4 x -2)", is -1 x -3 x 8
     * = 24, the value stored at index 8 of mCorretaXMaster.
     */
    public static String mPerguntaXMaster[] = {
            "8 x 1 x 3 = ?",
            "7 x 7 x -2 = ?",
            "9 x -1 x 4 = ?",
            "5 x 5 x 4 = ?",
            "9 x 3 x 3 x 2 = ?",
            "-2 x -2 x -3 = ?",
            "(2 x 5) + (1 x 0) = ?",
            "(2 x 5) x (1 x 4) = ?",
            "-1 x (3 x -1) x (-4 x -2) = ?",
            "5 x 1 x 2 x 5 = ?",
            "1 x 2 x 3 = ?",
            "3 x 4 x 3 x -1 = ?",
            "2 x 3 x 1 x 3 = ?",
            "33 x 2 x 4 = ?",
            "7 x 7 x -1 = ?",
            "-9 x -1 x 4 = ?",
            "-5 x 5 x 4 = ?",
            "-8 x 3 x 3 x 2 = ?",
            "-2 x -12 x -3 = ?",
            "8 x 10 x 3 = ?",
            "7 x 4 x -4 = ?",
            "1 x -1 x 4 = ?",
            "6 x 6 x 10 = ?",
            "10 x 10 x 3 x 2 = ?",
            "-10 x -2 x -5 = ?",
            "(3 x -2) + (12 x 3) = ?",
            "(3 x -3) + (6 x 3) = ?",
            "(5 x -5) x (4 x -2) = ?",
            "(4 x -2) + (2 x 2) = ?",
            "(4 x 2) x (2 x -1) = ?",
    };
    /**
     * Each row is laid out one option per line but still holds exactly four strings, read as
     * columns 0 to 3. Negative values keep their minus sign in the text, so "-98" and "98" in row
     * 1 are distinct options. For index 1, 7 x 7 x -2 = -98 sits in the second column.
     */
    private String mChoicesXMaster[][] = {
            {"12",
                    "16",
                    "24",
                    "32"},
            {"49",
                    "-98",
                    "98",
                    "-72"},
            {"-36",
                    "24",
                    "-24",
                    "36"},
            {"50",
                    "25",
                    "200",
                    "100"},
            {"54",
                    "81",
                    "172",
                    "162"},
            {"12",
                    "-12",
                    "14",
                    "-14"},
            {"10",
                    "20",
                    "15",
                    "0"},
            {"20",
                    "30",
                    "40",
                    "60"},
            {"32",
                    "24",
                    "-34",
                    "-16"},
            {"25",
                    "51",
                    "50",
                    "100"},
            {"6",
                    "7",
                    "9",
                    "12"},
            {"-36",
                    "-24",
                    "24",
                    "46"},
            {"16",
                    "18",
                    "24",
                    "23"},
            {"196",
                    "264",
                    "284",
                    "166"},
            {"-49",
                    "48",
                    "-48",
                    "-42"},
            {"-36",
                    "24",
                    "-72",
                    "36"},
            {"-40",
                    "20",
                    "100",
                    "-100"},
            {"-144",
                    "164",
                    "-164",
                    "-124"},
            {"-54",
                    "-68",
                    "-72",
                    "-84"},
            {"84",
                    "140",
                    "240",
                    "280"},
            {"102",
                    "-112",
                    "112",
                    "-222"},
            {"-6",
                    "-8",
                    "-4",
                    "4"},
            {"336",
                    "240",
                    "320",
                    "360"},
            {"450",
                    "600",
                    "500",
                    "1200"},
            {"100",
                    "-50",
                    "-200",
                    "-100"},
            {"30",
                    "36",
                    "42",
                    "64"},
            {"6",
                    "9",
                    "15",
                    "27"},
            {"17",
                    "-33",
                    "200",
                    "-100"},
            {"-4",
                    "0",
                    "8",
                    "32"},
            {"-8",
                    "18",
                    "16",
                    "-16"},
    };
    /**
     * Answers as text, in question order. For example, index 27, "(5 x -5) x (4 x -2)", is -25 x
     * -8 = 200; it is stored here as "200" and appears in column 2 of row 27.
     */
    private String mCorretaXMaster[] = {
            "24",
            "-98",
            "-36",
            "100",
            "162",
            "-12",
            "10",
            "40",
            "24",
            "50",
            "6",
            "-36",
            "18",
            "264",
            "-49",
            "36",
            "-100",
            "-144",
            "-72",
            "240",
            "-112",
            "-4",
            "360",
            "600",
            "-100",
            "30",
            "9",
            "200",
            "-4",
            "-16",
    };


    // Método para obter as perguntas do modo MASTER
    public String getPerguntaXMaster(int index) {
        // Accepts 0 to 29; any other index throws ArrayIndexOutOfBoundsException.
        return mPerguntaXMaster[index];
    }
    // Método para obter a primeira opção de resposta MASTER
    public String getChoice1XMaster(int index) {
        // Reads column 0 of the option row for the same index used with getPerguntaXMaster.
        return mChoicesXMaster[index][0];
    }
    // Método para obter a segunda opção de resposta MASTER
    public String getChoice2XMaster(int index) {
        return mChoicesXMaster[index][1];
    }
    // Método para obter a terceira opção de resposta MASTER
    public String getChoice3XMaster(int index) {
        return mChoicesXMaster[index][2];
    }
    // Método para obter a quarta opção de resposta MASTER
    public String getChoice4XMaster(int index) {
        // Column 3, the last of the four options every row holds.
        return mChoicesXMaster[index][3];
    }
    // Método para obter a resposta correta MASTER
    public String getCorretaXMaster(int index) {
        // This is the only record of which option is right. For index 29, (4 x 2) x (2 x -1) = 8 x
        // -2, it returns "-16", found in column 3 of that row.
        return mCorretaXMaster[index];
    }
}
