/*
 * Whole-number parsing with a default for text that is not a number.
 */
package com.dalmezo.util;

public final class Numbers {

    public static int toInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
