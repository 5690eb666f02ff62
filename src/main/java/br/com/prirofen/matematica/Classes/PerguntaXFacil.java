/*
 * Serves a fixed bank of 53 easy multiplication questions as text, each with four answer options
 * and one correct answer, through getters that take an index. Three parallel arrays share one
 * index: position i in the question array, the option table and the answer array all describe the
 * same question. Any edit must therefore change all three at the same position. Nothing computes
 * or parses the arithmetic, so the correct answer is only the stored string.
 */
package br.com.prirofen.matematica.Classes;

public class PerguntaXFacil {

    /**
     * Public and static, so this one array is shared and reachable without an instance, while the
     * option and answer arrays below belong to each instance. Its 53 entries match the 53 rows of
     * the other two arrays. Some questions repeat as separate entries, such as "2 x 5 = ?" at
     * indices 12 and 46, and each copy has its own option row.
     */
    public static String mPerguntaXFacil[] = {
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
            "10 x 2 = ?",
            "2 x 5 = ?",
            "0 x 10 = ?",
            "0 x 7 = ?",
            "0 x 5 = ?",
            "2 x 0 = ?",
            "2 x 0 = ?",
            "1 x 0 = ?",
    };
    /**
     * Each row holds exactly four option strings, read as columns 0 to 3 by the getChoice methods.
     * The correct value sits in no fixed column: for index 0 ("1 x 1 = ?") it is "1" in column 1,
     * and for index 2 ("1 x 3 = ?") it is "3" in column 0.
     */
    private String mChoicesXFacil[][] = {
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
            {"10", "20", "5", "40"},
            {"10", "7", "5", "20"},
            {"0", "10", "1", "15"},
            {"5", "0", "7", "1"},
            {"0", "1", "5", "05"},
            {"1", "0", "2", "4"},
            {"0", "1", "2", "4"},
            {"0", "1", "2", "10"},
    };
    /**
     * Stored as text, so a match against an option is textual: "05" and "0" in option row 49 are
     * different strings, and only "0" equals the answer stored at index 49.
     */
    private String mCorretaXFacil[] = {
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
            "20",
            "10",
            "0",
            "0",
            "0",
            "0",
            "0",
            "0",
    };


    // Método para obter as perguntas do modo FÁCIL
    public String getPerguntaXFacil(int index) {
       // Valid indices run from 0 to 52; any other value, negative included, throws
       // ArrayIndexOutOfBoundsException.
       return mPerguntaXFacil[index];
    }
    // Método para obter a primeira opção de resposta FÁCIL
    public String getChoice1XFacil(int index) {
      // Column 0 of the row for this index; the same index passed to getCorretaXFacil gives the
      // answer it is checked against.
      return mChoicesXFacil[index][0];
    }
    // Método para obter a segunda opção de resposta FÁCIL
    public String getChoice2XFacil(int index) {
      return mChoicesXFacil[index][1];
    }
    // Método para obter a terceira opção de resposta FÁCIL
    public String getChoice3XFacil(int index) {
       return mChoicesXFacil[index][2];
    }
    // Método para obter a quarta opção de resposta FÁCIL
    public String getChoice4XFacil(int index) {
        return mChoicesXFacil[index][3];
    }
    // Método para obter a resposta correta FÁCIL
    public String getCorretaXFacil(int index) {
        // With index 3 ("1 x 4 = ?") this returns "4", which is the option in column 0 of that
        // row.
        return mCorretaXFacil[index];
    }

}
