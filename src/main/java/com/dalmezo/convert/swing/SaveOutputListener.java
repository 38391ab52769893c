/*
 * Hands the current text of the account window's output field, together with the frame and
 * settings, to ConverterService to be saved. The text is read at click time, so whatever
 * ConvertListener last placed in the field, or the user typed over it, is what gets passed.
 */
package com.dalmezo.convert.swing;

import com.dalmezo.convert.ConverterService;
import com.dalmezo.util.StatusStore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * This is an ActionListener that saves the output shown in the output field.
 * Included in the account window.
 */
final class SaveOutputListener implements ActionListener {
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
     * The save output listener constructor.
     *
     * @param window   The account window
     * @param frame    The parent window frame
     * @param settings The settings
     */
    SaveOutputListener(final MainWindow window, final JFrame frame, final StatusStore settings) {
        this.window = window;
        this.frame = frame;
        this.settings = settings;
    }

    /**
     * Pass the text of the output field to the converter service to save.
     *
     * @param e The action event
     */
    public final void actionPerformed(final ActionEvent e) {
        // A field emptied by ResetFieldsListener is passed as an empty string; that listener also
        // disables the save button.
        ConverterService.saveOutput(frame, settings, window.outputField.getText());
    }
}
