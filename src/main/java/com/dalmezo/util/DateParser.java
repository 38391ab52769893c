/*
 * Turns free-form date text into a Joda LocalDate by trying fixed layouts in turn until one
 * parses. Text with at least three letters first goes through the English month-name layouts. Then
 * slashes or periods between digits become hyphens, and the numeric month-day-year and ISO layouts
 * are tried. Each failed attempt's exception is swallowed, so the first layout that succeeds wins
 * and null means none did.
 */
package com.dalmezo.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class DateParser {

    static {
        new SimpleDateFormat("MMM d, yy");
        new SimpleDateFormat("d-MMM-yy");
        new SimpleDateFormat("MM-dd-yy");
        new SimpleDateFormat("dd-MM-yy");
        new SimpleDateFormat("yyyy-MM-dd");
        new SimpleDateFormat("MMM-d-yy");
        new SimpleDateFormat("MMMd-yy");
    }

    /**
     * The English locale is pinned so that month names such as "Feb" parse whatever the default
     * locale is.
     */
    private static DateTimeFormatter monthDayYearComma = DateTimeFormat.forPattern("MMM d, yy").withLocale(new Locale("en"));
    private static DateTimeFormatter dayMonthYearDash = DateTimeFormat.forPattern("d-MMM-yy").withLocale(new Locale("en"));
    private static DateTimeFormatter dayMonthYearShortDash = DateTimeFormat.forPattern("dMMM-yy").withLocale(new Locale("en"));
    private static DateTimeFormatter dayMonthYearCompact = DateTimeFormat.forPattern("dMMMyy").withLocale(new Locale("en"));
    private static DateTimeFormatter dayMonthYearCompactDash = DateTimeFormat.forPattern("d-MMMyy").withLocale(new Locale("en"));
    private static DateTimeFormatter monthDayYearNumeric = DateTimeFormat.forPattern("MM-dd-yy");
    private static DateTimeFormatter dayMonthYearNumeric = DateTimeFormat.forPattern("dd-MM-yy");
    private static DateTimeFormatter isoDate = DateTimeFormat.forPattern("yyyy-MM-dd");
    private static DateTimeFormatter monthDayYearShortDash = DateTimeFormat.forPattern("MMM-d-yy").withLocale(new Locale("en"));
    private static DateTimeFormatter monthDayYearCompact = DateTimeFormat.forPattern("MMMd-yy");

    /**
     * Parses a date written with an English month name or numerically with hyphens,
     * slashes or periods. Returns null when no layout matches.
     */
    public static LocalDate parseDate(String dateText) {
        return parseDateLenient(dateText, true);
    }

    /**
     * QDate's LocalDate constructor substitutes today for null, so text that no layout matches
     * yields today's date here instead of null.
     */
    public static QDate parseQDate(String dateText) {
        return new QDate(parseDateLenient(dateText, true));
    }

    /**
     * @param dateText The date to be parsed - may contain a period, a slash, or letters 
     * @param isSafe not used
     */
    private static LocalDate parseDateLenient(String dateText, boolean isSafe) {
        // Null input returns at once, before any regex work.
        if (dateText == null) return null;

        LocalDate result = null;

        // remove double blanks
        dateText = dateText.replaceAll("  ", " ");

        // attempt to parse English month
        if (dateText.length() - dateText.replaceAll("[a-zA-Z]", "").length() >= 3) {
            // attempt to handle "February 2, 2014"
            try {
                // This block runs only when the text has three or more ASCII letters (the length
                // minus the length with letters stripped): "2Feb14" has three, while "02/03/14"
                // has none and goes straight to the numeric layouts. UnsupportedOperationException
                // and IllegalArgumentException both mean this layout does not apply.
                result = monthDayYearComma.parseLocalDate(dateText);
            }
            catch (UnsupportedOperationException | IllegalArgumentException ex) {}

            // attempt to handle "2-February-14"
            if (result == null) {
                try {
                    // Each later layout runs only while result is still null, so for text that
                    // several layouts would accept, the earlier attempt decides.
                    result = dayMonthYearDash.parseLocalDate(dateText);
                }
                catch (UnsupportedOperationException | IllegalArgumentException ex) {}
            }

            // attempt to handle "20Aug-14"
            if (result == null) {
                try {
                    result = dayMonthYearShortDash.parseLocalDate(dateText);
                }
                catch (UnsupportedOperationException | IllegalArgumentException ex) {}
            }

            // attempt to handle "2Feb14"
            if (result == null) {
                try {
                    result = dayMonthYearCompact.parseLocalDate(dateText);
                }
                catch (UnsupportedOperationException | IllegalArgumentException ex) {}
            }

            // attempt to handle "20-Aug14"
            if (result == null) {
                try {
                    result = dayMonthYearCompactDash.parseLocalDate(dateText);
                }
                catch (UnsupportedOperationException | IllegalArgumentException ex) {}
            }

            // attempt to handle "Jan-2-14"
            if (result == null) {
                try {
                    result = monthDayYearShortDash.parseLocalDate(dateText);
                }
                catch (UnsupportedOperationException | IllegalArgumentException ex) {}
            }

            // attempt to handle "Jan2-14"
            if (result == null) {
                try {
                    result = monthDayYearCompact.parseLocalDate(dateText);
                }
                catch (UnsupportedOperationException | IllegalArgumentException ex) {}
            }
        }

        // Change slash or period between digits to hyphen
        String hyphenatedText = dateText.replaceAll("(?<=\\d)[/\\.](?=\\d)", "-");

        // attempt to parse month-day-year
        if (result == null) {
            try {
                // Uses the hyphenated copy, so "02/03/14" and "02.03.14" both become "02-03-14"
                // and read as month 2, day 3.
                result = monthDayYearNumeric.parseLocalDate(hyphenatedText);
            }
            catch (UnsupportedOperationException | IllegalArgumentException ex) {}
        }

        // Try ISO Format after any hyphen conversion
        if (result == null) {
            try {
                // This runs only if month-day-year failed; a four-digit year first, as in
                // "2014.02.03" converted to "2014-02-03", is read here.
                result = isoDate.parseLocalDate(hyphenatedText);
            }
            catch (UnsupportedOperationException | IllegalArgumentException ex) {}
        }

        // Null when every layout failed.
        return result;
    }
}
