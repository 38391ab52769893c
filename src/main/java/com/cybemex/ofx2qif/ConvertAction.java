/*
 * Sets up the converter window and handles its action events. The constructor picks the source
 * format name, derives the product name from it, loads that product's preferences and builds the
 * window. It then keeps the window's action panel, frame and file chooser. Each action event asks
 * for an input file, saves the window options, rereads the date and account-name flags and hands
 * the file to QifConverter. The window is then told which file was converted.
 */
package com.cybemex.ofx2qif;

import com.dalmezo.convert.internal.AppState;
import com.dalmezo.convert.swing.ActionPanel;
import com.dalmezo.convert.swing.ConverterWindow;
import com.dalmezo.convert.version.ProductAppInfo;
import com.dalmezo.util.StatusStore;
import com.dalmezo.util.gui.ProgramFrame;

import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

public final class ConvertAction implements ActionListener {

    private ActionPanel actionPanel;
    private ProgramFrame parentWindow;
    private JFileChooser fileChooser;

    private File selectedFile;
    private File selectedDirectory = null;
    private StatusStore preferences;
    private String qifProductName;
    private String formatName = "ofx";

    private boolean writeUsDates;
    private boolean doQifAccountName = true;

    private ConverterWindow converter;

    private boolean processing = false;

    public ConvertAction(final String[] args) {

	// Used when neither marker class loads and the environment variable is unset, giving the
	// product name "OFX2qif".
	formatName = "OFX";

	Class qto = null;
	try {
	    qto = Class.forName("com.dalmezo.include.QTQBO");
	    if (qto != null) {
		formatName = "qbo";
	    }
	} catch (ClassNotFoundException e) {
	    // ignore this exception.
	}

	try {
	    // The second class is tried only when the first failed to load, so "qbo" wins over "qfx".
	    if (qto == null) {
		qto = Class.forName("com.dalmezo.include.QTQFX");
		if (qto != null) {
		    formatName = "qfx";
		}
	    }
	} catch (ClassNotFoundException e) {
	    // ignore this exception.
	}

	try {
	    // The environment variable overrides any class-derived name, lower-cased; for example
	    // "QFX" yields product "qfx2qif" and title "qfx2qif Convert".
	    if (System.getenv("QTPRODUCTSOURCE") != null) {
		formatName = System.getenv("QTPRODUCTSOURCE").toLowerCase();
	    }
	} catch (final Exception e) {
	    // we want to ignore all exceptions so as to make sure our
	    // classes run
	}

	qifProductName = formatName + "2qif";

	preferences = AppState.preferencesFor(qifProductName);

	converter = new ConverterWindow(args, qifProductName + " Convert", qifProductName, VersionInfo.VERSION,
		ProductAppInfo.versionString, formatName, "qif", 647L, "Quicken Name", preferences, this);

	actionPanel = converter.getPanel();
	parentWindow = converter.getFrame();
	fileChooser = converter.getFileChooser();

	// Preferences may be null, and every later use is guarded; missing keys default both flags to
	// true.
	if (preferences != null) {
	    writeUsDates = preferences.getBoolean("writeusdates", true);
	    doQifAccountName = preferences.getBoolean("doQIFaccountname", true);
	    converter.getAccount().loadFrom(preferences);
	}
    }

    @Override
    public final void actionPerformed(final java.awt.event.ActionEvent event) {

	// A cancelled dialog leaves all state unchanged and converts nothing.
	if (fileChooser.showOpenDialog(parentWindow) == JFileChooser.APPROVE_OPTION) {
	    selectedFile = fileChooser.getSelectedFile();
	    selectedDirectory = selectedFile.getParentFile();

	    if (preferences != null) {
		// Options are saved first and the flags reread afterwards, so this run uses the values now
		// stored.
		converter.getAccount().saveTo(preferences);
		writeUsDates = preferences.getBoolean("writeusdates", true);
		doQifAccountName = preferences.getBoolean("doQIFaccountname", true);
	    }

	    QifConverter qc = new QifConverter(parentWindow.getTitle(), parentWindow, preferences, actionPanel.console);
	    // The file returned by convert is not used here.
	    qc.convert(selectedFile, false, writeUsDates, doQifAccountName, converter.getAccount().getAccountType(), converter.getAccount().getAccountName());
	    converter.setCurrentFile(selectedFile);
	}
    }
}
