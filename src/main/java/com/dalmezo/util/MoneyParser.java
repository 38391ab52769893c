/*
 * Turns formatted money text into numbers. normalize strips currency symbols and thousands
 * separators, treats a comma as the decimal point, reads surrounding parentheses as negative and a
 * trailing % as a percentage. parseAmount or parseFloatAmount then parse the text and apply the
 * scale and sign. normalize hands the sign and percent flags to them through static fields, so
 * each parse must read them right after its own normalize call.
 */
package com.dalmezo.util;

import java.util.regex.Pattern;

public final class MoneyParser {
    private static String separatorRegex = "[., ']";
    private static String thousandsRegex;
    static {
        Pattern.compile(separatorRegex + "(?=\\d{3}" + separatorRegex + ")");
        // Matches a period, comma, space or apostrophe only when three digits and another such
        // separator follow it. In "1.234.567,89" both periods match and the comma does not, which
        // leaves "1234567,89".
        thousandsRegex = separatorRegex + "(?=\\d{3}" + separatorRegex + ")";
    }
    /**
     * Both flags are set by normalize and read right afterward by the parse methods.
     */
    private static boolean isNegative;
    private static boolean isPercent;


    /**
     * Returns 0.0 for null or blank text and NaN when the cleaned text will not parse. For
     * example, "(12.50%)" is cleaned to "12.50", divided to 0.125 and negated to -0.125.
     */
    public static double parseAmount(String s) {
        double d;
        String t = normalize(s);
        if (t.length() <= 0) {
            return 0.0;
        }
        try {
            d = Double.parseDouble(t);
            if (isPercent) {
                d /= 100.0;
            }
            if (isNegative) {
                d = -d;
            }
        }
        catch (NumberFormatException nfe) {
            return Double.NaN;
        }
        return d;
    }

    /**
     * Maps NaN to 0.0, so callers cannot tell an unparseable amount from a real zero.
     */
    public static double parseAmountOrZero(String s) {
        double d = parseAmount(s);
        if (Double.isNaN(d)) {
            d = 0.0;
        }
        return d;
    }

    private static String normalize(String s) {
        if (s == null || s.length() < 0) {
            return "";
        }
        String t = s;
        t = stripCurrency(t);
        isNegative = t.startsWith("(") && t.endsWith(")");
        t = t.replaceAll("^\\(", "");
        t = t.replaceAll("\\)$", "");
        isPercent = false;
        if (t.matches(".*%$")) {
            isPercent = true;
            t = t.replaceAll("%$", "");
        }
        t = t.trim();
        return t;
    }

    /**
     * Strips any non-numerical currency-like symbols so that
     * the string representing the given number can be parsed.
     */
    private static String stripCurrency(String t) {
        // A "-$ " prefix collapses to "-" so that "-$ 5" becomes "-5". The class then removes the
        // dollar sign and the characters U+00A0, U+0080, U+00A3, U+00A4 and U+00A5, and drops a
        // leading "--" entirely.
        String r = t.replace("-$ ", "-");
        r = r.replaceAll("[$" + '\u00A0' + '\u0080' +  '\u00A3' +
                '\u00A4' + '\u00A5' + "]", "");
        r = r.trim();
        if (r.startsWith("--")) {
            r = r.substring(2);
        }
        // remove separators that are followed by a three-digit group and another separator
        r = r.replaceAll(thousandsRegex, "");
        // replace comma with period for parsing float.
        r = r.replaceAll(",", ".");
        return r;
    }

    /**
     * The float counterpart of parseAmount, with the same cleaning and the same empty, NaN,
     * percent and sign rules.
     */
    private static float parseFloatAmount(String s) {
        float f;
         String t = normalize(s);
        if (t.length() <= 0) {
            return 0;
        }
        try {
            f = Float.parseFloat(t);
            if (isPercent) {
                f = (float) (f / 100.0);
            }
            if (isNegative) {
                f = -f;
            }
        }
        catch (NumberFormatException nfe) {
             return Float.NaN;
        }
        return f;
    }

    /**
     * A null s returns 0 before any parsing, and an unparseable amount also becomes 0.
     */
    public static float parseFloatAmountOrZero(String s) {
        if (s == null) {
            return 0.0f;
        }
        float f = parseFloatAmount(s);
        if (Float.isNaN(f)) {
            f = 0.0f;
        }
        return f;
    }

}
