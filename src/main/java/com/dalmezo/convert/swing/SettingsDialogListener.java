/*
 * Opens a settings dialog seeded with the account window's current convert options. When the
 * dialog returns options, they replace the window's convert options object. Because the field
 * itself is swapped, other listeners that read window.convertOptions at event time use the new
 * object from then on.
 */
package com.dalmezo.convert.swing;

import com.dalmezo.convert.internal.ConvertOptions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * This is an ActionListener that shows the settings dialog.
 * Included in the account window frame.
 */
final class SettingsDialogListener implements ActionListener {
    /**
     * The account window. Holds references to the account and institution components.
     */
    private MainWindow window;

    /**
     * The account window frame.
     */
    private final JFrame frame;

    /**
     * The application configuration.
     */
    private final ConverterWindow config;

    /**
     * The settings dialog listener constructor.
     *
     * @param window The account window
     * @param frame  The account window frame
     * @param config The application configuration
     */
    SettingsDialogListener(final MainWindow window, final JFrame frame, final ConverterWindow config) {
        this.window = window;
        this.frame = frame;
        this.config = config;
    }

    /**
     * When this event occurs, show the settings dialog.
     * If the dialog returns options, they replace the convert options of the account window.
     *
     * @param e The action event
     */
    public final void actionPerformed(final ActionEvent e) {
        final InputDialog inputDialog;

        final ConvertOptions options;

        //Show the settings dialog
        inputDialog = new InputDialog(frame, window.convertOptions);
        // showDialog may return null, which the check below treats as no change.
        options = inputDialog.showDialog();

        //If no options are returned, don't update.
        if (options != null) {
            // The whole object is replaced rather than copied field by field.
            window.convertOptions = options;
        }
    }
}
