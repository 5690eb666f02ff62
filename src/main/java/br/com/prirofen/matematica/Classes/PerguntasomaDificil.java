/*
 * Serves 49 addition questions as text, each with four answer options and one correct answer,
 * looked up by index. Three parallel arrays are kept aligned by position, so the question, its
 * option row and its answer at index i belong together. Any change must keep all three in step.
 * The getters do no arithmetic, so the answer is whatever string is stored.
 */
package br.com.prirofen.matematica.Classes;

public class PerguntasomaDificil {
    /**
     * Static, so the question list is shared by all instances and reachable through the class,
     * while the options and answers are instance fields. The text is shown as written and never
     * parsed, so spacing such as "26 +33 = ?" at index 16 has no effect on its answer "59".
     */
    public static String mPerguntasomaDificil[] = {
            "5 + 17 = ?",
            "3 + 18 = ?",
            "10 + 19 = ?",
            "10 + 20 = ?",
            "1 + 21 = ?",
            "7 + 22 = ?",
            "7 + 23 = ?",
            "10 + 24 = ?",
            "25 + 25 = ?",
            "30 + 26 = ?",
            "51 + 27 = ?",
            "62 + 28 = ?",
            "26 + 29 = ?",
            "27 + 30 = ?",
            "27 + 31 = ?",
            "27 + 32 = ?",
            "26 +33 = ?",
            "23 + 34 = ?",
            "23 + 35 = ?",
            "42 + 35 = ?",
            "15 + 36 = ?",
            "4 + 37 = ?",
            "13 + 38 = ?",
            "16 + 39 = ?",
            "10 + 40 = ?",
            "38 + 40 = ?",
            "33 + 40 = ?",
            "45 + 41 = ?",
            "19 + 42 = ?",
            "15 + 42 = ?",
            "15 + 43 = ?",
            "15 + 44 = ?",
            "15 + 45 = ?",
            "13 + 45 = ?",
            "13 + 47 = ?",
            "13 + 48 = ?",
            "15 + 49 = ?",
            "12 + 50 = ?",
            "11 + 60 = ?",
            "1 + 63 = ?",
            "60 + 65 = ?",
            "67 + 68 = ?",
            "23 + 69 = ?",
            "45 + 70 = ?",
            "5 + 9 = ?",
            "7 + 7 = ?",
            "6 + 4 = ?",
            "231 + 48 = ?",
            "102 + 29 = ?",
    };
    /**
     * Four options per question, and the correct one moves between columns. For example, index 47,
     * 231 + 48 = 279, puts "279" in column 2, while index 0, 5 + 17 = 22, puts "22" in column 1.
     */
    private String mChoicesDificil[][] = {
            {"20", "22", "21", "24"},
            {"33", "23", "11", "21"},
            {"27", "29", "31", "34"},
            {"28", "36", "30", "24"},
            {"20", "21", "24", "22"},
            {"17", "37", "21", "29"},
            {"30", "36", "20", "32"},
            {"38", "28", "44", "34"},
            {"65", "50", "60", "63"},
            {"68", "52", "48", "56"},
            {"82", "68", "78", "88"},
            {"100", "86", "98", "90"},
            {"55", "57", "67", "73"},
            {"57", "53", "67", "75"},
            {"58", "68", "62", "48"},
            {"61", "47", "69", "59"},
            {"59", "61", "65", "69"},
            {"65", "59", "57", "45"},
            {"46", "68", "58", "48"},
            {"85", "67", "79", "77"},
            {"51", "49", "43", "40"},
            {"31", "41", "49", "59"},
            {"41", "61", "65", "51"},
            {"55", "45", "65", "61"},
            {"40", "50", "60", "66"},
            {"58", "68", "78", "82"},
            {"59", "61", "71", "73"},
            {"68", "76", "86", "106"},
            {"59", "61", "63", "67"},
            {"57", "69", "59", "63"},
            {"58", "36", "78", "72"},
            {"49", "56", "59", "63"},
            {"56", "58", "60", "72"},
            {"46", "56", "58", "66"},
            {"60", "54", "59", "72"},
            {"51", "55", "81", "61"},
            {"56", "78", "86", "64"},
            {"70", "52", "62", "54"},
            {"71", "83", "81", "93"},
            {"64", "66", "65", "67"},
            {"105", "110", "115", "125"},
            {"105", "115", "120", "135"},
            {"88", "90", "92", "108"},
            {"95", "115", "125", "145"},
            {"16", "14", "12", "24"},
            {"14", "15", "16", "18"},
            {"14", "16", "12", "10"},
            {"254", "247", "279", "311"},
            {"131", "121", "211", "143"},
    };
    /**
     * Expected sums as strings, one per question in the same order; its 49 entries match the other
     * two arrays. For example, index 40, 60 + 65, holds "125".
     */
    private String mCorretasomaDificil[] = {
            "22",
            "21",
            "29",
            "30",
            "22",
            "29",
            "30",
            "34",
            "50",
            "56",
            "78",
            "90",
            "55",
            "57",
            "58",
            "59",
            "59",
            "57",
            "58",
            "77",
            "51",
            "41",
            "51",
            "55",
            "50",
            "78",
            "73",
            "86",
            "61",
            "57",
            "58",
            "59",
            "60",
            "58",
            "60",
            "61",
            "64",
            "62",
            "71",
            "64",
            "125",
            "135",
            "92",
            "115",
            "14",
            "14",
            "10",
            "279",
            "131",
    };

    // Método para obter as perguntas DIFICIL
    public String getPerguntasomaDificil(int index) {
        // Indices 0 to 48 are valid; outside that range the array access throws
        // ArrayIndexOutOfBoundsException.
        return mPerguntasomaDificil[index];
    }
    // Método para obter a primeira opção de resposta DIFICIL
    public String getChoice1Dificil(int index) {
        // Column 0 of the option row; these getter names drop "soma" but index the same rows as
        // the question array.
        return mChoicesDificil[index][0];
    }
    // Método para obter a segunda opção de resposta DIFICIL
    public String getChoice2Dificil(int index) {
        return mChoicesDificil[index][1];
    }
    // Método para obter a terceira opção de resposta DIFICIL
    public String getChoice3Dificil(int index) {
        return mChoicesDificil[index][2];
    }
    // Método para obter a quarta opção de resposta DIFICIL
    public String getChoice4Dificil(int index) {
        // Column 3, the last option in each four-element row.
        return mChoicesDificil[index][3];
    }
    // Método para obter a resposta correta DIFICIL
    public String getCorretasomaDificil(int index) {
        // Textual answer that equals one of the option strings for the same index. Index 44 ("5 +
        // 9 = ?") gives "14", the second option.
        return mCorretasomaDificil[index];
    }

}
