/*
 * Asks ConverterService to load a set of ConversionOptions, using the frame as dialog parent
 * together with the settings store. When options come back, they are passed to the window's
 * loadOptions to be applied. A null result leaves the window as it is.
 */
package com.dalmezo.convert.swing;

import com.dalmezo.convert.ConverterService;
import com.dalmezo.convert.util.ConversionOptions;
import com.dalmezo.util.StatusStore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * This is an ActionListener that loads saved settings.
 * Included in the account window frame.
 */
final class LoadListener implements ActionListener {
    /**
     * The account window. Holds references to the account and institution components.
     */
    private MainWindow window;

    /**
     * The account window frame.
     */
    private final JFrame frame;

    /**
     * The status store, contains some stock configuration values.
     */
    private final StatusStore settings;

    /**
     * The load listener constructor.
     *
     * @param window   The account window
     * @param frame    The account window frame
     * @param settings The status store
     */
    LoadListener(final MainWindow window, final JFrame frame, final StatusStore settings) {
        this.window = window;
        this.frame = frame;
        this.settings = settings;
    }

    /**
     * Loads options through the converter service and, if any are returned, applies them to the account window.
     *
     * @param e The load settings event from the user.
     */
    public final void actionPerformed(final ActionEvent e) {
        final ConversionOptions result;

        // The service receives the frame and settings store; the window takes part only after a
        // non-null result.
        result = ConverterService.loadOptions(frame, settings);
        if (result != null) {
            // Applying the options is left entirely to the window, so this listener changes no
            // fields itself.
            window.loadOptions(result);
        }
    }
}
