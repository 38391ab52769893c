package com.dalmezo.util;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;

/**
 * Number format that writes and reads values carrying a trailing magnitude
 * suffix K, M, B, T or Q (powers of 1000).
 */
public final class AbbreviatedNumberFormat extends DecimalFormat {

    static String SUFFIX_PATTERN = "\\d+\\.?\\d* ?[KMBTQkmbtq]";
    
    private static char[] SUFFIXES = {'K', 'M', 'B', 'T', 'Q'};

    /**
     * Truncates to long; see formatAbbreviated
     */
    @Override
    public final StringBuffer format(double number, StringBuffer result, FieldPosition fieldPosition) {
        return format((long)number, result, fieldPosition);
    }

    /**
     * Formats the decimal digits of the long; see formatAbbreviated
     */
    @Override
    public final StringBuffer format(long number, StringBuffer result, FieldPosition fieldPosition) {
        return formatAbbreviated("" + number, result, fieldPosition);
    }

    private StringBuffer formatAbbreviated(String arg, StringBuffer result, FieldPosition fieldPosition) {
        fieldPosition.setBeginIndex(0);
        fieldPosition.setEndIndex(0);
        int groups = 0;
        int len = arg.length();
        String save = "";
        // split off groups of three digits, keeping the last one removed
        while(len > 3) {
            save = arg.substring(len - 3);
            arg = arg.substring(0, len - 3);
            groups++;
            len -= 3;
        }
        int suffix = Math.min(groups, 6);
        if(suffix > 0) {
            if (len + 3 > 0) {
                save = save.substring(0, 3 - len);
            }
            arg = arg + (save.length() > 0 ? Character.valueOf('.') : "") + save + SUFFIXES[suffix - 1];
        }
        return result.append(arg);
    }

    /**
     * Strips a trailing magnitude suffix, if present, before parsing the rest, and multiplies the
     * result by the suffix's power of 1000.
     */
    @Override
    public final Number parse(String string, ParsePosition position) {
        if(string.matches(SUFFIX_PATTERN)) {
            char suffix = string.charAt(string.length() - 1);
            long scale = suffixScale(suffix);
            string = string.substring(0, string.length() - 1).trim();
            Number value = super.parse(string, position);
            return value == null ? null : value.doubleValue() * scale;
        }
        return super.parse(string, position);
    }

    /**
     * Returns the power of 1k specified by the given suffix, or 1 if not a
     * valid suffix.
     */
    public static long suffixScale(char suffix) {
        long pow = 1L;
        char toUpperCase = Character.toUpperCase(suffix);
        for(int i = 0; i < SUFFIXES.length; i++) {
            pow *= 1000L;
            if(SUFFIXES[i] == toUpperCase) {
                return pow;
            }
        }
        return 1L;
    }
}
