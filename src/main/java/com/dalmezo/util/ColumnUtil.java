/*
 * Spreadsheet column letters: 0 is A, 25 is Z, 26 is AA.
 */
package com.dalmezo.util;

public final class ColumnUtil {

    public static String toName(int column) {
        String name = "";
        // This is bijective base 26. For column 27, n is 28, and (28-1)%26 gives 'B'; then n
        // becomes 1, giving 'A', so the result is "AB". toNumber("AB") is 1*26+2-1, which is 27.
        for (int n = column + 1; n > 0; n = (n - 1) / 26) {
            name = (char) ('A' + (n - 1) % 26) + name;
        }
        return name;
    }

    public static int toNumber(String letters) {
        int n = 0;
        for (char c : letters.trim().toUpperCase().toCharArray()) {
            n = n * 26 + (c - 'A' + 1);
        }
        return n - 1;
    }
}
