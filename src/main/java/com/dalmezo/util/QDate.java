package com.dalmezo.util;

import java.io.Serializable;
import java.sql.Date;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Comparator;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Date value wrapping a Joda {@link LocalDate}. Constructors fall back to today's date
 * instead of throwing when the input cannot be used.
 */
public class QDate implements Serializable, Comparable, Comparator {
    private static final long serialVersionUID = 1L;
    
    LocalDate date;     // Includes year, month, day of month
    
    static DecimalFormat twoDigits = new DecimalFormat("##00");
    static DecimalFormat fourDigits = new DecimalFormat("0000");

    static DateTimeFormatter readableFormat = DateTimeFormat.forPattern("dd-MMM-yyyy");
    public static final String UNIVERSALDATESTRING = "MMM d, yyyy";

    public QDate() {
        date = new LocalDate();
    }

    public QDate(LocalDate dt) {
        if (dt == null) {
            date = new LocalDate();
        } else {
            date = dt;
        }
    }

    public QDate(Date sqlDate) {
        date = toLocalDate(sqlDate);
    }

    public QDate(String yyyymmdd) {
        this("yyyy-MM-dd", yyyymmdd == null ? yyyymmdd : yyyymmdd.trim().replaceAll(" .*", ""));
    }

    public QDate(long timestamp) {
        date = new LocalDate(timestamp);
    }
    
    public QDate(String pattern, String dateString) {
        try {
            date = DateTimeFormat.forPattern(pattern).parseLocalDate(dateString);
        } catch (Exception e) {
            date = new LocalDate();
        }
    }

    public QDate(DateTimeFormatter formatter, String dateString) {
        try {
            date = formatter.parseLocalDate(dateString);
        } catch (Exception e) {
            date = new LocalDate();
        }
    }

    public QDate(int year, int month, int day) {
        try {
            date = new LocalDate(year, month, day);
        } catch (Exception e) {
            if (month == 2 && day == 29) {
                date = new LocalDate(year, 2, 28);
            } else {
                date = new LocalDate();
            }
        }
    }

    // Format the QDate as month/day/year, or as day/month/year when longFormat is false
    public String print(boolean longFormat) {
        return longFormat ? toString() : (getDay() + "/" + getMonth() + "/" + getYear());
    }

    // Format the QDate for more readable display, including month name
    public String printw() {
        return readableFormat.print(date);
    }

    // Format the QDate as YYYYMMDD
    public String toOFX() {
        return
            fourDigits.format(getYear()) +
            twoDigits.format(getMonth()) +
            twoDigits.format(getDay());
        }

    // Format the QDate as month/day/year
    @Override
    public String toString() {
        return date.getMonthOfYear() + "/" + date.getDayOfMonth() + "/" + date.getYear();
    }

    // Return instance of java.utils.Date based on this QDate object - alias of static toUtilDate
    public java.util.Date toUtilDate() {
        return toUtilDate(date);
    }

    // Return timestamp string YYYYMMDD000000
    public String toTimeStamp() {
        return
            fourDigits.format(getYear()) +
            twoDigits.format(getMonth()) +
            twoDigits.format(getDay()) + "000000";
    }

    // Return instance of java.sql.Date based on this QDate object - alias of static toSQLDate
    public Date toSQLDate() {
        return toSQLDate(date);
    }
    
    // Return instance of java.sql.Date built from the YYYY-MM-DD string of this QDate
    public Date toSQLStringDate() {
        return Date.valueOf(toJulian());
    }

    // Format the QDate as YYYY-MM-DD with a four-digit year
    public String toJulian() {
        return fourDigits.format(getYear()) + "-" +
                twoDigits.format(getMonth()) + "-" +
                twoDigits.format(getDay());
    }

    // Return the underlying Joda LocalDate
    public LocalDate toLocalDate() {
        return date;
    }

    // Derive the year from the underlying data structure
    public int getYear() {
        return date.getYear();
    }

    // Derive the month from the underlying data structure
    public int getMonth() {
        return date.getMonthOfYear();
    }

    // Derive the day from the underlying data structure
    public int getDay() {
        return date.getDayOfMonth();
    }

    // Derive the day of week from the underlying data structure
    public int getDayOfWeek() {
        return date.getDayOfWeek();
    }

    public QDate minusDays(int qty) {
        return new QDate(date.minusDays(qty));
    }

    public QDate plusDays(int qty) {
        return new QDate(date.plusDays(qty));
    }

    public int daysBetween(QDate end) {
        return Days.daysBetween(date, end.date).getDays();
    }

    public int daysBetween(LocalDate end) {
        return Days.daysBetween(date, end).getDays();
    }

    public boolean isBefore(QDate b) {
        return date.isBefore(b.date);
    }

    public boolean isAfter(QDate b) {
        return date.isAfter(b.date);
    }

    public boolean isEqual(QDate b) {
        return date.isEqual(b.date);
    }

    public QDate endOfMonth() {
        return new QDate(date.dayOfMonth().withMaximumValue());
    }

    public QDate startOfMonth() {
        return new QDate(date.getYear(), date.getMonthOfYear(), 1);
    }

    public boolean equals(QDate dt) {
        return dt == null ? false : date.equals(dt.date);
    }

    /**
     * Static Methods that convert to and from Date object
     */
    public static Date todaySQL() {
        return new java.sql.Date(Calendar.getInstance().getTimeInMillis());
    }

    public static java.util.Date toUtilDate(Date sqlDate) {
        return new java.util.Date(sqlDate.getTime());
    }

    public static java.util.Date toUtilDate(LocalDate jodaDate) {
        return new java.util.Date(jodaDate.toDate().getTime());
    }

    public static Date toSQLDate(java.util.Date utilDate) {
        return new Date(utilDate.getTime());
    }

    public static Date toSQLDate(LocalDate jodaDate) {
        return new Date(jodaDate.toDateTimeAtStartOfDay().getMillis());
    }

    public static LocalDate toLocalDate(java.util.Date utilDate) {
        return LocalDate.fromDateFields(utilDate);
    }

    public static LocalDate toLocalDate(Date sqlDate) {
        return new LocalDate(sqlDate);
    }


    /**
     * Simple function to sort {@link QDate} in Collections.sort
     */
    @Override
    public int compare(Object a, Object b) {
        return ((QDate)a).date.compareTo( ((QDate)b).date );
    }

    @Override
    public int compareTo(Object o) {
        return date.compareTo(((QDate)o).date);
    }
 
}
