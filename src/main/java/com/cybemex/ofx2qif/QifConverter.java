/*
 * Converts one input file into a QIF output file. It opens the input, asks for an output file
 * through a dialog and builds a QIF writer named after that file. It then builds an OFX reader
 * wrapped in a worker and hands these to a progress panel together with a result handler. It
 * returns the chosen output file, or null when the input has no stream or the dialog yields none.
 */
package com.cybemex.ofx2qif;

import com.dalmezo.convert.OFXReader;
import com.dalmezo.convert.QifWriter;
import com.dalmezo.convert.swing.OutputFileDialog;
import com.dalmezo.convert.swing.ConsolePane;
import com.dalmezo.convert.swing.ProgressPanel;
import com.dalmezo.convert.swing.ConversionResultHandler;
import com.dalmezo.convert.swing.ConversionWorker;
import com.dalmezo.convert.util.QTInput;
import com.dalmezo.util.StatusStore;

import java.awt.Container;
import java.io.File;

public final class QifConverter {

    private String title;
    private Container parent;
    private ConsolePane console;
    private StatusStore preferences;
    
    /**
     * Format label given to the output file dialog.
     */
    private static String FORMAT_NAME = "QIF";

    public QifConverter(final String title, final Container parent, final StatusStore preferences, final ConsolePane console) {
        this.title = title;
        this.console = console;
        this.parent = parent;
        this.preferences = preferences;
    }

    public final File convert(final File file, boolean deleteOnExit, boolean writeUSDates, boolean doQifAccountName, String selectedProductType, String sourceName) {
	
        QTInput input = new QTInput(file, console);
        // No readable input stream, so it returns null before any output dialog appears.
        if (input.is == null) {
            return null;
        }

        final OutputFileDialog out = new OutputFileDialog(input, FORMAT_NAME, parent, console, false, false);
        // No output stream was obtained, so neither reader nor writer is built.
        if (out.outputStream == null) {
            return null;
        }

        String name = out.outputFile.getName();
        // The output file name minus its last extension is passed to the writer; for example
        // "bank.qif" gives "bank".
        QifWriter writer = new QifWriter(title, out.outputStream, writeUSDates, doQifAccountName, true, selectedProductType, sourceName, name.substring(0, name.lastIndexOf(".")), true, true);

        OFXReader reader = new OFXReader(input, title, false, false);
        ConversionWorker worker = new ConversionWorker(reader);
        // The panel is built with the worker, writer and handler; the local reference is never
        // read afterwards.
        @SuppressWarnings("unused")
		ProgressPanel progressPanel = new ProgressPanel(parent, worker, writer, console,
                new ConversionResultHandler(worker, console, input, title, out, false, parent, preferences));

        // Returns the chosen output file without checking the conversion outcome, which goes to
        // the result handler.
        return out.outputFile;
    }

}
