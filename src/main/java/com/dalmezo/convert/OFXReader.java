/*
 * Reads the transactions of an OFX, QFX or QBO statement, in either the SGML form of OFX 1
 * (tags without end tags) or the XML form of OFX 2, and hands them to the writer. The account
 * type comes from the statement: a credit card statement gives CCard, an investment one Invst,
 * any other Bank. Input without an OFX body is reported as an error.
 */
package com.dalmezo.convert;

import com.dalmezo.convert.util.ConversionListener;
import com.dalmezo.convert.util.ConversionSummary;
import com.dalmezo.convert.util.QTInput;
import com.dalmezo.util.QDate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OFXReader extends ConverterBase {

    private static final Pattern TRANSACTION = Pattern.compile("<STMTTRN>(.*?)(</STMTTRN>|(?=<STMTTRN>|</BANKTRANLIST>|</INVTRANLIST>))",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    public OFXReader(QTInput input, String title, boolean debug, boolean usDates) {
        super(input, title);
        this.debug = debug;
    }

    /**
     * The text of the first element with this tag, up to the next tag or line end, or null.
     */
    static String value(String text, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">([^<\\r\\n]*)", Pattern.CASE_INSENSITIVE).matcher(text);
        if (!m.find()) return null;
        String v = m.group(1).trim();
        return v.replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">");
    }

    /**
     * OFX dates start with YYYYMMDD.
     */
    static QDate date(String text) {
        if (text == null || text.length() < 8) return null;
        return new QDate("yyyyMMdd", text.substring(0, 8));
    }

    @Override
    public ArrayList convert(QTWriter qtw, ConversionListener listener) {
        ArrayList results = new ArrayList();
        String text;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = istream.read(buffer)) > 0;) bytes.write(buffer, 0, n);
            text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            text = "";
        }

        if (!text.toUpperCase().contains("<OFX>")) {
            ConversionSummary summary = new ConversionSummary(-2);
            status.appendlnError(summary.toString() + "- not an OFX statement");
            results.add(new ConversionResult(0, summary.toString()));
            return results;
        }

        String upper = text.toUpperCase();
        String type = upper.contains("<CCACCTFROM>") ? "CCard" : upper.contains("<INVACCTFROM>") ? "Invst" : "Bank";
        qtw.writeAccount(type, value(text, "ACCTID"));

        int count = 0;
        int saved = 0;
        Matcher m = TRANSACTION.matcher(text);
        while (m.find()) {
            String trn = m.group(1);
            QDate posted = date(value(trn, "DTPOSTED"));
            String amount = value(trn, "TRNAMT");
            if (posted == null || amount == null) continue;
            String number = value(trn, "CHECKNUM");
            String payee = value(trn, "NAME");
            String memo = value(trn, "MEMO");
            count++;
            if (qtw.writeTransaction(posted, getDouble0(amount), number, payee, memo)) saved++;
        }
        endwrites(0, qtw);

        String message = "Got " + count + " transactions" + (saved < count ? ", saved " + saved : "");
        results.add(new ConversionResult(count, message));
        return results;
    }
}
