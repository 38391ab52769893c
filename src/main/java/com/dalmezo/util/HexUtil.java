/*
 * Converts to hexadecimal text: toHex gives two upper-case digits per byte, high nibble first, and
 * toPaddedHex gives lower-case digits padded on the left with zeros.
 */
package com.dalmezo.util;

/**
 * Hexadecimal string helpers.
 */
public final class HexUtil {
 
    private static char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
 
    public static String toHex(byte[] data) {
        char[] hex = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The mask maps negative bytes to 0–255, so -1 becomes "FF".
            int value = data[i] & 0xff;
            hex[2 * i] = HEX_DIGITS[value >>> 4];
            hex[2 * i + 1] = HEX_DIGITS[value & 0xf];
        }
        return new String(hex);
    }

    // Lower-case hex of the value, left-padded with zeros to 12 characters
    public static String toPaddedHex(long value, int digits) {
        String hex = Long.toHexString(value);
        while (hex.length() < 12)
			hex = "0" + hex;
        return hex;
    }
}
