/*
 * Outcome of one conversion: the number of transactions converted and a message for the console.
 */
package com.dalmezo.convert;

public final class ConversionResult {
    public int count;
    public String message;

    public ConversionResult(int count) {
        this(count, null);
    }

    public ConversionResult(int count, String message) {
        this.count = count;
        this.message = message;
    }
}
