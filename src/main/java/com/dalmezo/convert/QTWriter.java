/*
 * Base of the writers that a converter hands its transactions to. A writer keeps the output
 * stream, counts what it wrote and closes the stream when the conversion ends.
 */
package com.dalmezo.convert;

import com.dalmezo.util.QDate;

import java.io.OutputStream;
import java.io.PrintStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class QTWriter {

    public static DecimalFormat dq2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    protected PrintStream out;
    public String title;
    public int written;

    protected QTWriter(String title, OutputStream stream) {
        this.title = title;
        this.out = stream == null ? null : new PrintStream(stream);
    }

    /**
     * Starts an account of the given type ("Bank", "CCard", ...) and id.
     */
    public abstract void writeAccount(String accountType, String accountId);

    /**
     * Writes one transaction; returns false when it was not saved.
     */
    public abstract boolean writeTransaction(QDate date, double amount, String number, String payee, String memo);

    /**
     * Ends the writes of one statement.
     */
    public void endwrites(int hno, int errorCode) {
        if (out != null) out.flush();
    }

    public void closeOutput(Object arg) {
        if (out != null) {
            out.close();
            out = null;
        }
    }
}
