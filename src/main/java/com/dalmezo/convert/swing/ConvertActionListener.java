/*
 * Runs a conversion task for the account window's file. It builds a fresh CleanOptions, fills
 * it from the settings store when one exists, and hands it to a ConvertTask with the frame and
 * file name. When the task returns a context, that context becomes the valueFormat of the window's
 * options and is written back to the settings, so the next run starts from the values the task
 * produced.
 */
package com.dalmezo.convert.swing;

import com.dalmezo.convert.internal.CleanOptions;
import com.dalmezo.util.StatusStore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * This is an ActionListener that runs the convert task with a context loaded from the settings.
 * Included in the account window frame.
 */
final class ConvertActionListener implements ActionListener {
    /**
     * The account window. Holds references to the account and institution components.
     */
    private MainWindow window;

    /**
     * The status store, contains some stock configuration values.
     */
    private final StatusStore settings;

    /**
     * The account window frame.
     */
    private final JFrame frame;

    /**
     * The file name passed to the task.
     */
    private final String filename;

    /**
     * Convert action listener constructor.
     *
     * @param window   The account window
     * @param settings The settings status store
     * @param frame    The account window frame
     * @param filename The file name passed to the task
     */
    ConvertActionListener(final MainWindow window, final StatusStore settings, final JFrame frame, final String filename) {
        this.window = window;
        this.settings = settings;
        this.frame = frame;
        this.filename = filename;
    }

    /**
     * Runs the convert task and, if it returns a context, stores it in the options and the settings.
     *
     * @param e The action event
     */
    public final void actionPerformed(final ActionEvent e) {
        final ConvertTask task; //The convert task.
        final CleanOptions result; //The context returned by the task.

        // A new context is created on every click, so values from an earlier run reach the task
        // only through the settings store.
        final CleanOptions optionCtx = new CleanOptions(); //The context passed to the task.

        //Load the stored settings into the context.
        if (settings != null) {
            // Without a settings store the task receives the context as the CleanOptions
            // constructor leaves it.
            optionCtx.load(settings);
        }

        //Run the task and get its result.
        task = new ConvertTask(frame, filename, optionCtx, null);
        // The fourth ConvertTask argument is passed as null here; execute hands back the resulting
        // context or null.
        result = task.execute();
        // A null result leaves both the window options and the settings untouched.
        if (result != null) {
            //Update the current options with the returned context.
            window.options.valueFormat = result;

            //Update settings with the new values.
            result.save(settings);
        }
    }
}
