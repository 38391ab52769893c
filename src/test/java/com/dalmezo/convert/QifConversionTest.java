/*
 * Tests converting an OFX statement to QIF by feeding a temporary file through QTInput and
 * OFXReader into a QifWriter that writes to memory. The tests compare the resulting text,
 * including dates written month-first or day-first, the optional account block and credit-card
 * typing. They also check that the trial window caps the output at ten transactions, that an
 * output file name is derived from an input without an extension, and that a non-OFX input
 * produces no output plus an error. trialWindowTitle starts the real program on its own thread to
 * obtain the trial title.
 */
package com.dalmezo.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cybemex.ofx2qif.ConvertAction;
import com.dalmezo.convert.internal.AppState;
import com.dalmezo.convert.util.OutputTarget;
import com.dalmezo.convert.util.QTInput;
import com.dalmezo.util.NullStatusText;
import com.dalmezo.util.gui.ProgramFrame;

import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** A statement read by OFXReader and written by QifWriter, joined as QifConverter joins them. */
public class QifConversionTest {

    /**
     * An SGML OFX 1.02 statement with unclosed tags and two bank transactions: a debit with a time
     * in its date, a check number and a memo, and a credit with a date only.
     */
    static final String SGML = "OFXHEADER:100\nDATA:OFXSGML\nVERSION:102\n\n<OFX><BANKMSGSRSV1><STMTTRNRS><STMTRS>"
            + "<BANKACCTFROM><BANKID>1<ACCTID>987654<ACCTTYPE>CHECKING</BANKACCTFROM><BANKTRANLIST>"
            + "<STMTTRN><TRNTYPE>DEBIT<DTPOSTED>20261105120000<TRNAMT>-42.50<FITID>A1<CHECKNUM>1001<NAME>Corner Grocery<MEMO>food</STMTTRN>"
            + "<STMTTRN><TRNTYPE>CREDIT<DTPOSTED>20261115<TRNAMT>1500.00<FITID>A2<NAME>Payroll</STMTTRN>"
            + "</BANKTRANLIST></STMTRS></STMTTRNRS></BANKMSGSRSV1></OFX>";

    /**
     * Collects error text reported by the input. JUnit makes a new instance for each test, so
     * every test starts empty.
     */
    final StringBuilder errors = new StringBuilder();

    String convert(String statement, String title, boolean usDates, boolean accountName) throws Exception {
        File file = File.createTempFile("statement", ".ofx");
        file.deleteOnExit();
        Files.write(file.toPath(), statement.getBytes(StandardCharsets.UTF_8));
        // The anonymous status text records errors so inputThatIsNotAStatementIsReported can
        // inspect them.
        QTInput input = new QTInput(file, new NullStatusText() {
            @Override
            public String appendlnError(String text) {
                errors.append(text);
                return text;
            }
        });
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        QifWriter writer = new QifWriter(title, out, usDates, accountName, true, "", "", "statement", true, true);
        new OFXReader(input, title, false, false).convert(writer, null);
        writer.closeOutput(null);
        // Line ends are normalised so the expected strings can use \n alone.
        return out.toString("UTF-8").replace("\r\n", "\n");
    }

    @Test
    public void sgmlStatementBecomesQifWithAccountBlock() throws Exception {
        // With usDates and accountName both true, the !Account block comes first and
        // 20261105120000 becomes 11/05/2026.
        assertEquals("!Account\nNstatement\nTBank\n^\n!Type:Bank\n"
                + "D11/05/2026\nT-42.50\nN1001\nPCorner Grocery\nMfood\n^\n"
                + "D11/15/2026\nT1500.00\nPPayroll\n^\n", convert(SGML, "OFX2qif Convert", true, true));
    }

    @Test
    public void xmlCardStatementWritesDayFirstWithoutAccountBlock() throws Exception {
        String xml = "<?xml version=\"1.0\"?><?OFX OFXHEADER=\"200\" VERSION=\"220\"?>\n<OFX><CREDITCARDMSGSRSV1><CCSTMTTRNRS><CCSTMTRS>"
                + "<CCACCTFROM><ACCTID>4111</ACCTID></CCACCTFROM><BANKTRANLIST>\n"
                + "<STMTTRN><TRNTYPE>DEBIT</TRNTYPE><DTPOSTED>20260203</DTPOSTED><TRNAMT>-5.25</TRNAMT><NAME>Cafe</NAME></STMTTRN>\n"
                + "</BANKTRANLIST></CCSTMTRS></CCSTMTTRNRS></CREDITCARDMSGSRSV1></OFX>";
        // The card statement is typed CCard, 20260203 is written day-first as 03/02/2026, and no
        // account block appears.
        assertEquals("!Type:CCard\nD03/02/2026\nT-5.25\nPCafe\n^\n", convert(xml, "OFX2qif Convert", false, false));
    }

    /** The title the window leaves on its frame in the trial state, closing the notices its start shows. */
    static String trialWindowTitle() throws Exception {
        // The program's preferences are seeded with an install day before start, so the window
        // comes up in its trial state.
        AppState.preferencesFor("OFX2qif").writeString("installdate", "20260101");
        Thread start = new Thread(() -> new ConvertAction(new String[0]));
        start.start();
        while (start.isAlive()) {
            // The start thread is polled every 100 ms, and any showing dialog is disposed on the
            // event thread, so a modal notice cannot block the start forever.
            for (Window window : Window.getWindows()) if (window instanceof JDialog && window.isShowing()) SwingUtilities.invokeLater(window::dispose);
            start.join(100);
        }
        // This returns the first ProgramFrame's title, or null if no such frame was opened.
        for (Frame frame : Frame.getFrames()) if (frame instanceof ProgramFrame) return frame.getTitle();
        return null;
    }

    @Test
    public void trialWindowSavesOnlyTheFirstTenTransactions() throws Exception {
        StringBuilder many = new StringBuilder("<OFX><BANKACCTFROM><ACCTID>1</BANKACCTFROM>");
        // Twelve transactions are posted on 20260111 to 20260122 with amounts 1 to 12.
        for (int i = 1; i <= 12; i++) many.append("<STMTTRN><DTPOSTED>202601").append(10 + i).append("<TRNAMT>").append(i).append("</STMTTRN>");
        many.append("</OFX>");
        String qif = convert(many.toString(), trialWindowTitle(), true, false);
        // Each transaction ends with "^", so the number of pieces minus one counts the
        // transactions; ten of the twelve are expected.
        assertEquals(10, qif.split("\\^").length - 1);
    }

    @Test
    public void outputIsNamedAfterAnInputWithoutExtension() throws Exception {
        File file = new File(Files.createTempDirectory("statements").toFile(), "statement");
        Files.write(file.toPath(), SGML.getBytes(StandardCharsets.UTF_8));
        // A file named "statement" in a fresh folder should give "statement.qif" beside it.
        assertEquals(new File(file.getParentFile(), "statement.qif"), new OutputTarget(new QTInput(file, null), "qif") {}.outputFile);
    }

    @Test
    public void inputThatIsNotAStatementIsReported() throws Exception {
        // Comma-separated text yields empty output, and the collected errors, shown if the
        // assertion fails, must mention that it is not an OFX statement.
        assertEquals("", convert("Date,Amount\n2026-01-01,5.00\n", "OFX2qif Convert", true, true));
        assertTrue(errors.toString(), errors.toString().contains("not an OFX statement"));
    }
}
