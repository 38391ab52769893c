/*
 * Writes transactions as a QIF file: an optional !Account block naming the account, a !Type
 * header for the account type, then one D/T/N/P/M record ending in ^ per transaction. Dates are
 * month first when usDates is set and day first otherwise. While the title shows the trial or
 * expired tag, or the limit text that ConverterWindow.getEntry puts in their place in the trial
 * state, only the first trialLimit transactions are saved.
 */
package com.dalmezo.convert;

import com.dalmezo.util.Labels;
import com.dalmezo.util.QDate;

import org.apache.commons.lang3.text.WordUtils;

import java.io.OutputStream;

public final class QifWriter extends QTWriter {

    static final int trialLimit = 10;

    private final boolean usDates;
    private final boolean writeAccountName;
    private final String productType;
    private final String accountName;
    private final int limit;
    private boolean headerDone;

    public QifWriter(String title, OutputStream stream, boolean usDates, boolean writeAccountName, boolean withType,
                     String productType, String sourceName, String baseName, boolean withMemo, boolean withNumber) {
        super(title, stream);
        this.usDates = usDates;
        this.writeAccountName = writeAccountName;
        this.productType = productType;
        this.accountName = sourceName != null && sourceName.length() > 0 ? sourceName : baseName;
        boolean trial = title != null && (title.contains(Labels.capitalize(Labels.trialTag))
                || title.contains(Labels.capitalize(Labels.expiredTag))
                || title.contains(WordUtils.capitalize(Labels.limitTitle + " - " + Labels.limitText)));
        this.limit = trial ? trialLimit : Integer.MAX_VALUE;
    }

    @Override
    public void writeAccount(String accountType, String accountId) {
        if (headerDone || out == null) return;
        String type = productType != null && productType.length() > 1 ? productType : accountType;
        if (writeAccountName) {
            out.print("!Account\r\n");
            out.print("N" + (accountName != null ? accountName : accountId) + "\r\n");
            out.print("T" + type + "\r\n");
            out.print("^\r\n");
        }
        out.print("!Type:" + type + "\r\n");
        headerDone = true;
    }

    @Override
    public boolean writeTransaction(QDate date, double amount, String number, String payee, String memo) {
        if (out == null || written >= limit) return false;
        if (!headerDone) writeAccount("Bank", null);
        out.print("D" + (usDates ? String.format("%02d/%02d/%04d", date.getMonth(), date.getDay(), date.getYear())
                : String.format("%02d/%02d/%04d", date.getDay(), date.getMonth(), date.getYear())) + "\r\n");
        out.print("T" + dq2.format(amount) + "\r\n");
        if (number != null && number.length() > 0) out.print("N" + number + "\r\n");
        if (payee != null && payee.length() > 0) out.print("P" + payee + "\r\n");
        if (memo != null && memo.length() > 0) out.print("M" + memo + "\r\n");
        out.print("^\r\n");
        written++;
        return true;
    }
}
