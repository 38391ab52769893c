/*
 * Shared base for statement converters. Every constructor reaches init, which copies the stream,
 * length and status from the QTInput, derives an id from the input file name, and sets both the
 * per-instance and the static title. The licensing constructor first settles a license key and a
 * title through LicenseChecker, then calls init and records edition and product data. Subclasses
 * override convert, which by default returns a single zero result, and reuse the helpers for
 * numbers, column letters and currency symbols, plus a library of regex fragments for amounts,
 * currency marks and phone numbers. A converter built with a previous worker can block on it
 * through waitForPrevious.
 */
package com.dalmezo.convert;

import com.dalmezo.convert.swing.ConversionWorker;
import com.dalmezo.convert.util.ConversionListener;
import com.dalmezo.convert.util.QTInput;
import com.dalmezo.util.ColumnUtil;
import com.dalmezo.util.DevHome;
import com.dalmezo.util.QTStatusText;
import com.dalmezo.util.MoneyParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;

public abstract class ConverterBase {
    /**
     * Static, so it holds the product name from whichever converter ran init last, and every
     * instance sees that same value.
     */
    public static String stitle;
    public String title;
    /**
     * Base name of the input file with its last extension removed; stays empty when the QTInput
     * has no file.
     */
    public String tid = "";
    protected String license;
    protected String thisproduct;
    protected String trackingid;
    protected String edition = "";
    protected long filelength;
    protected InputStream istream;
    protected QTStatusText status;
    ArrayList stockSymbols;

    public static final int ADDRFIELDS = 7;
    public static final int MAX_SYMBOL_LENGTH = 8;
    public static final int MAXMAX_SYMBOL_LENGTH = 14;
    public static final int SPLITMONTHTEST = 40;

    protected boolean usDates = true;  // assume unless overridden

    public boolean debug;
    int invdatecount;

    public QTInput qtinput;
    protected ConversionWorker prevworker;

    /**
     * Group area or areap holds the area code, depending on whether it is bare or in parentheses;
     * for (212) 555-0100, areap is 212, exch is 555 and four is 0100. Area code and exchange must
     * start with a digit from 2 to 9.
     */
    public static String PHONEREGEX = "\\+?(1[- ])?((?<area>[2-9]\\d{2})[. -/]|\\((?<areap>[2-9]\\d{2})\\) ?)(?<exch>[2-9]\\d{2}) ?[.-]? ?(?<four>\\d{4})";
    /**
     * After one of the listed toll-free prefixes it accepts seven digits with an optional
     * separator, or seven characters that mix capital letters and digits.
     */
    public static String PHONETOLLFREEREGEX = "\\+?(1[- ])?\\(?(800|888|877|866|855|844|833|822)[). -]{0,2}([2-9]\\d{2}[. -]?\\d{4}|[2-9D-Z][0-9A-Z]{6}|\\d{3}[. -][0-9A-Z]{4})";

    public static final String SIGNPREF = "[-+(]? ?";  // prefixes to a monetary number
    public static final String NEGPREF = "[-(]?"; // Negative prefix
    public static final String SIGNSUF =
            " ?[-+)]?"; // suffixes to a monetary number
    /**
     * The set includes the letter R, so CURRENCYSYMREGEX also treats a bare R as a currency mark.
     */
    public static final String EUCURRENCYSYMBOLS = "\u0080\u20AC\u00A3\u00A4\u00A5R";
    public static final String CURRENCYSYMBOLS = "$"+ EUCURRENCYSYMBOLS;
    public static final String CURRENCYSABBREV = "B\\$|S\\$|HKD|GBP";
    /**
     * Group sym captures either an abbreviation such as S$ or HKD, or a single symbol character.
     */
    public static final String CURRENCYSYMREGEX = "(?<sym>" + CURRENCYSABBREV + "|[" + CURRENCYSYMBOLS + "])";
    public static final String CURRENCYIDREGEXUS = "(?<sym>" + CURRENCYSABBREV + "|[" + CURRENCYSYMBOLS + "])";
    public static final String CURRENCYIDREGEXEU = "(?<sym> " + CURRENCYSABBREV + "|[" + EUCURRENCYSYMBOLS + "])";
    public static final String RANDOMSUFFIX = "([A-Z]{2}|GBP|\u20AC|##|=|\\*)"; // currency code or marker trailing a value
    /**
     * Anchored at the end, so only a trailing code or marker is reported, in group suffix; for
     * 12.50 GBP it captures GBP.
     */
    public static final Pattern PRANDSUFFIX = Pattern.compile("(?<suffix>" + RANDOMSUFFIX +")$");

    /**
     * Used by endwrites against the title: a run of two to five letters from i to u that starts a
     * word and is followed by a space stops the final writer call.
     */
    public static final Pattern RX_TO_UNTIL = Pattern.compile("\\b[i-u]{2,5} ");
    public static final Pattern RX_ONLINE = Pattern.compile("\\b[e-o]{6} ");

    /**
     * The integer part is either thousands groups split by dot, comma, apostrophe or space, or a
     * plain digit run, and exactly two decimals must follow a dot or comma; 1,234.50 and 1234,50
     * both match.
     */
    public static final String VALREGEX = "(?<val>(\\d{1,3}([.,' ]\\d{3})*|(\\d*))([.,]\\d{2}))";
    public static final String VALWHOLEREGEX = "(?<val>(\\d{1,3}([.,' ]\\d{3})*|(\\d*)))";
    public static final String VALREGEXUS = "(?<val>(\\d{1,3}([.,' ]\\d{3})*|(\\d*))([.]\\d{2}))";
    public static final String VALREGEXEU = "(?<val>(\\d{1,3}([.,' ]\\d{3})*|(\\d*))([,]\\d{2}))";
    /**
     * Matches only a zero, a digit from 1 to 9, a dot and two digits, such as 05.12.
     */
    public static final String VALREGEXNOT = "(?<val>(0[1-9][.]\\d{2}))";
    /**
     * Day 00 to 31 and month 01 to 12 joined by a dot, so 31.12 matches while 31.13 does not.
     */
    public static final String VALREGEXAMB = "(?<val>((?<day>([0-2]\\d)|([3][0,1]))[.](?<month>[0][1-9]|[1][0-2])))";
    public static final String VALREGEXWEB = "(?<ival>[1-9]\\d*)"; // whole numbers
    /**
     * Matches text that ends in a dot or comma, then exactly two digits, then optionally non-digit
     * characters, such as 12.50 CR.
     */
    public static final Pattern VALCENTSPAT = Pattern.compile(".*[.,]\\d\\d\\D*$$",0); 

    /**
     * Signs may come before the symbol, between symbol and value, or after the value, so
     * -$1,234.50 and $1,234.50- both fit.
     */
    public static final String CURRENCYREGEX =
            SIGNPREF + CURRENCYSYMREGEX + "? ?" + SIGNPREF + VALREGEX + SIGNSUF; // e.g. +€1,234.50-
    /**
     * In this whole-number form the symbol is required, and the match must reach the end of the
     * input.
     */
    public static final String CURRENCYWHOLEREGEX =
            SIGNPREF + CURRENCYSYMREGEX + " ?" + SIGNPREF + VALWHOLEREGEX + SIGNSUF + "$"; // No digits after the point
    public static final String CURRENCYREGEXUS =
            SIGNPREF + CURRENCYSYMREGEX + "? ?" + SIGNPREF + VALREGEXUS + SIGNSUF; // e.g. $1234.50
    /**
     * The symbol may sit on either side of the value, as in 1.234,50 € or €1.234,50.
     */
    public static final String CURRENCYREGEXEU =
            SIGNPREF + CURRENCYIDREGEXEU + "? ?" + SIGNPREF + VALREGEXEU + SIGNSUF + "[" + EUCURRENCYSYMBOLS + "]?" + SIGNSUF; // e.g. 1.234,50 €

    /**
     * The web variants accept only whole numbers without a leading zero, and each requires a
     * symbol from its own set in front: the US set is dollar and pound, the EU set is the euro and
     * two other signs.
     */
    public static final String CURRENCYREGEXWEB =
    			"[" + "$" + "\u00A3" + "\u20AC" + "\u00A4" + "\u00A5" + "] ?" + SIGNPREF + VALREGEXWEB + SIGNSUF;
    public static final String CURRENCYREGEXWEBUS =
    			"[" + "$" + "\u00A3" + "] ?" + SIGNPREF + VALREGEXWEB + SIGNSUF;
    public static final String CURRENCYREGEXWEBEU =
    			"[" + "\u20AC" + "\u00A4" + "\u00A5" + "] ?" + SIGNPREF + VALREGEXWEB + SIGNSUF; // no 0 start

    /**
     * Accepts up to three dollar, pound, sign, parenthesis or space characters in front, and any
     * one non-digit before the final two digits, so both -$1 234,56 and 1,234.56) match.
     */
    public static final String CURRENCYREGEXFORCE =
            "[$\u00A3\\-+( ]{0,3} ?"
            + "([1-9]\\d{0,2}([\\.,' ]\\d{3})*|(\\d*))([\\D]\\d{2}[-+)]?)"; // Force US/EU format (allowing for minus prefix)

    /**
     * Aimed at forms like (1,234.56): a comma-grouped number with optional cents, three or more
     * bare digits with an optional trailing dot, or any digits followed by exactly two decimals.
     */
    public static final String CURRENCYREGEXUSTAX =
            NEGPREF
            + "((\\d{1,3}(,\\d{3}){1,}\\.?(\\d\\d)?)|(\\d{3,}\\.?)|(\\d{1,}\\.\\d{2}))\\)?";

    public static Pattern PCURRENCY = Pattern.compile(CURRENCYREGEX);
    public static Pattern PCURRENCYWHOLE = Pattern.compile(CURRENCYWHOLEREGEX);
    public static Pattern PCURRENCYSYM = Pattern.compile(CURRENCYSYMREGEX);
    /**
     * Requires at least fifteen letters or spaces, in either case, directly before a currency sign
     * that ends the text.
     */
    public static Pattern PCURRENCYSYMEND = Pattern.compile("[a-z ]{15,}[$\u20AC\u00A3\u00A4\u00A5]$",Pattern.CASE_INSENSITIVE);
    /**
     * The symbol must open the text, with at most one minus sign before it.
     */
    public static Pattern PCURRENCYSYMSTART = Pattern.compile("^[-]?" + CURRENCYSYMREGEX);
    public static Pattern PVALAMB = Pattern.compile(VALREGEXAMB); // dd.mm can be ambiguous date

    /**
     * Both patterns are anchored at each end, so 1.234,50 passes only PCURRENCYEU and 1,234.50
     * passes only PCURRENCYUS.
     */
    public static Pattern PCURRENCYUS = Pattern.compile("^" + CURRENCYREGEXUS+"$");
    public static Pattern PCURRENCYEU = Pattern.compile("^" + CURRENCYREGEXEU+"$");
    /**
     * Unlike CURRENCYSYMREGEX, this accepts only S$ and HKD among the abbreviations, after an
     * optional minus sign or opening parenthesis.
     */
    public static Pattern PCURRENYSYM = Pattern.compile("^" + NEGPREF + "(?<sym>S\\$|HKD|[" + CURRENCYSYMBOLS + "])");

    public static final Pattern CURRCHARS = Pattern.compile("^[0-9 .,*$€£+\\-]{1,10}[.,][0-9 .,*+\\\\-]{2,10}$"); // N.B. str needs to be .trim()ed

    Pattern pcurrency;
    
    public ConverterBase(QTInput qti, String prodname) {
        this(qti, prodname, (ArrayList)null);
    }

    /**
     * Chains through the stock-list constructor with no stocks, so init has already run by the
     * time the worker is stored.
     */
    public ConverterBase(QTInput qti, String prodname, ConversionWorker prevworker) {
        this(qti, prodname, (ArrayList)null);
        this.prevworker = prevworker;
    }

    public ConverterBase(QTInput qti, String prodname, ArrayList stocks) {
        init(qti, prodname);
        this.stockSymbols = stocks;
    }

    public ConverterBase(QTInput qti, com.dalmezo.convert.internal.AppInfo appinfo, String thisproduct, String license, String trackingid) {
        this(qti, appinfo, thisproduct, license, trackingid, null);
    }
    
    /**
     *
     * @param qti input information
     * @param appinfo application information
     * @param thisproduct Our name for this product
     * @param license license key (read from the license file when missing)
     * @param trackingid Our code for tracking users
     * @param stocks to allow generation of historical symbols
     */
    
    public ConverterBase(QTInput qti, com.dalmezo.convert.internal.AppInfo appinfo, String thisproduct, String license,
                         String trackingid, ArrayList stocks) {
        // The session key is passed to resolveTitle as the starting title, and whatever that call
        // returns is the title init receives.
        String prodname = ConverterService.getSessionKey();
        // A null key, or one shorter than three characters, is replaced by the key read from this
        // product's license file.
        if (license == null || license.length() < 3) {
            license = com.dalmezo.convert.account.AccountModel.readLicense(
                    com.dalmezo.convert.account.AccountModel.resolveFile(thisproduct,false));
        }

        // The same checker supplies the resolved title before init and the edition afterwards.
        com.dalmezo.util.LicenseChecker lc = new com.dalmezo.util.LicenseChecker(appinfo);
        prodname = lc.resolveTitle(thisproduct, license, prodname);
        init(qti, prodname);
        stockSymbols = stocks;
        // Assigned after the possible file lookup, so the field holds the key actually used.
        this.license = license;
        this.thisproduct = thisproduct;
        this.trackingid = trackingid;        
        edition = lc.getEdition();
    }

    /**
     * Constructor to set up stream handling.
     *
     * @param qti input information
     * @param is input stream
     * @param fl file length (if known)
     * @param prodname Name of product
     */
    public ConverterBase(QTInput qti, InputStream is, long fl, String prodname) {
        // init has already copied qti.is and qti.length; these two assignments replace them with
        // the explicit stream and length.
        init(qti, prodname);
        istream = is;
        filelength = fl;
    }

    /**
     * qti must not be null, because its fields are read without a check.
     */
    private void init(QTInput qti, String prodname) {
        qtinput = qti;
        istream = qti.is;
        filelength = qti.length;
        status = qti.status;
        if (qti.ifile != null) {
            tid = qti.ifile.getName();
            // Testing x > 0 keeps a name whose only dot is its first character whole;
            // statement.may.pdf becomes statement.may.
            int x = tid.lastIndexOf(".");
            if (x > 0) tid = tid.substring(0, x);
        }
        stitle = prodname;
        title = prodname;
        DevHome.checkDevHome(prodname);
    }


// ----------------- generic Converter Base Methods (override if need be) --------------------
    /**
     * Default conversion, to be overridden by concrete converters
     *
     * @param qtw     Quicken object containing details to be written
     * @param listener Converter callback status update
     *
     * @return a result list holding a single empty result
     */
    public ArrayList convert(QTWriter qtw, ConversionListener listener) {
        // The ResultList records this converter and starts with one ConversionResult built from 0,
        // so callers of the default get a one-element list.
        return new ResultList(this);
    }

    /**
     * Integer returning string parsing
     *
     * @param str String to convert
     *
     * @return int value (or 0)
     */
    public int getInt(String str) {
        // Surrounding blanks are trimmed first. Text that is not an int, including a value beyond
        // int range such as 3000000000, yields 0, and a null str throws NullPointerException from
        // trim.
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Double returning string parsing
     *
     * @param str String to convert
     *
     * @return double value
     */
    public double getDouble(String str) {
        return MoneyParser.parseAmount(str);
    }

    /**
     * Double returning string parsing
     *
     * @param str String to convert
     *
     * @return double value (or 0)
     */
    public double getDouble0(String str) {
        return MoneyParser.parseAmountOrZero(str);
    }


    /**
     * Finishes the writer output unless the title matches RX_TO_UNTIL.
     *
     * @param errorCode Error code
     * @param qtw writer object
     */
    public void endwrites(int errorCode, QTWriter qtw) {
        // Delegates with hno fixed at 10.
        endwrites(10, errorCode, qtw);
    }

    public void endwrites(int hno, int errorCode, QTWriter qtw) {
        // When the title contains a match for RX_TO_UNTIL, the writer's endwrites is not called at
        // all.
        if (!RX_TO_UNTIL.matcher(title).find()) {
            qtw.endwrites(hno, errorCode);
        }
    }

    public String colName(int i) {
        return ColumnUtil.toName(i);
    }

    /**
     * Converts column letters to a column number.
     */
    public int colNumber(String ccode) {
        return ColumnUtil.toNumber(ccode);
    }

    /**
     * Wraps a single ConversionResult built from amount and memo in a new list.
     */
    public ArrayList simpleResults(int amount, String memo) {
        ConversionResult cr = new ConversionResult(amount,memo);
        ArrayList al = new ArrayList();
        al.add(cr);
        return al;
    }

    /**
     * Each element must be a ConversionResult, or the cast throws ClassCastException; an empty
     * list gives 0.
     */
    protected int tottrans(ArrayList al) {
        int tot = 0;
        for (Object o : al) {
            tot += ((ConversionResult) o).count;
        }
        return tot;
    }

    /**
     * The checks run in order and the first that fits wins. Text that starts with three capitals
     * or names one of the listed codes comes back unchanged. Otherwise a dollar sign is narrowed
     * by the letters beside it: A$ gives AUD, NZ$ gives NZD, S$ gives SGD, B$ gives BSD and a bare
     * $ gives USD.
     */
    public String getCurrencyCode(String csymbol) {
        if (csymbol == null || csymbol.length() == 0) {
            return "";
        } else if (csymbol.matches("^[A-Z]{3}.*") || csymbol.contains("HKD") || csymbol.contains("CAD")
                   || csymbol.contains("AUD") || csymbol.contains("USD") || csymbol.contains("GBP")) {
            return csymbol;
        } else if (csymbol.contains("$")) {
            if (csymbol.contains("A") || csymbol.contains("AU")) {
                return "AUD";
            }
            if (csymbol.contains("NZ")) {
                return "NZD";
            }
            if (csymbol.contains("S")) {
                return "SGD";
            }
            if (csymbol.contains("B")) {
                return "BSD";
            }
            return "USD";
        } else if (csymbol.contains("\u00A5")) {
            if (csymbol.contains("CN")) {
                return "CNY";
            }
            return "JPY";
        } else if (csymbol.contains("\u00A3")) {
            return "GBP";
        } else if (csymbol.contains("\u20ac") || csymbol.contains("eur")) {
            return "EUR";
        } else if (csymbol.startsWith("RS")) {
            return "INR";
        } else if (csymbol.startsWith("R")) {
            return "ZAR";
        } else {
            return "";
        }
    }

    /**
     * Blocks the calling thread until the previous worker finishes. An interruption or a failure
     * inside that worker is printed, and the method then returns normally.
     */
    public void waitForPrevious() {
        if (prevworker != null) {
            try {
                prevworker.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }
    }
}
