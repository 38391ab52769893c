/*
 * Asks ConverterService to choose an output for the window, passing the frame, the settings and
 * the options delimiter, and stores the returned path in the window. When a path comes back, it is
 * shown in the output field and the save button is enabled, which lets SaveOutputListener act on
 * it.
 */
package com.dalmezo.convert.swing;

import com.dalmezo.convert.ConverterService;
import com.dalmezo.util.StatusStore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * This is an ActionListener that lets the user choose the output and shows it in the account window.
 * Included in the account window.
 */
final class ConvertListener implements ActionListener {
    /**
     * The account window. Holds references to the account and institution components.
     */
    private MainWindow window;

    /**
     * The parent window frame.
     */
    private final JFrame frame;

    /**
     * Settings in the main window.
     */
    private final StatusStore settings;

    /**
     * The convert listener constructor.
     *
     * @param window   The account window
     * @param frame    The account frame
     * @param settings The account settings
     */
    ConvertListener(final MainWindow window, final JFrame frame, final StatusStore settings) {
        this.window = window;
        this.frame = frame;
        this.settings = settings;
    }

    /**
     * Choose the output; if one is returned, show it and enable the save and edit buttons.
     *
     * @param e The action event
     */
    public final void actionPerformed(final ActionEvent e) {
        // The path is assigned before the null check, so a null return also replaces any earlier
        // path.
        window.outputPath = ConverterService.chooseOutput(frame, settings, window.options.delimiter);

        if (window.outputPath != null) {
            window.saveButton.setEnabled(true);
            window.outputField.setText(window.outputPath);
            // Moving the caret to 0 keeps the start of a long path visible in the field.
            window.outputField.setCaretPosition(0);
            window.outputField.setEnabled(true);
            // Edit is enabled only for paths longer than five characters; for example, a
            // 5-character path leaves it disabled while a 6-character one enables it.
            window.editButton.setEnabled(window.outputPath.length() > 5);
        }
    }
}
