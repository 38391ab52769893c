/*
 * Shows a text input dialog over the account window frame and, when the user confirms, stores the
 * entered text in the window's options prefix field for use with password-protected PDFs. The
 * dialog title is built from the configuration title, and the current prefix is shown as the
 * starting text.
 */
package com.dalmezo.convert.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This is an ActionListener that shows the password input prompt dialog.
 * Used for PDFs that are password protected.
 * Included in the account window frame.
 */
final class PasswordPromptListener implements ActionListener {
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
     * The password prompt listener constructor.
     *
     * @param window The account window
     * @param frame  The account window frame
     * @param config The application configuration
     */
    PasswordPromptListener(final MainWindow window, final JFrame frame, final ConverterWindow config) {
        this.window = window;
        this.frame = frame;
        this.config = config;
    }

    /**
     * Asks for the PDF password and stores it in the options unless the dialog was cancelled.
     *
     * @param e The action event
     */
    public final void actionPerformed(final ActionEvent e) {
        String value;

        //Ask for the PDF password
        try {
            // A plain message shows no icon; the null selection list gives a free text field
            // prefilled with the current prefix.
            value = (String) JOptionPane.showInputDialog(frame, "Enter the password for protected PDF files:", config.title + " Dialog", JOptionPane.PLAIN_MESSAGE, null, null, window.options.prefix);
            // Cancelling or closing the dialog yields null and leaves the stored prefix unchanged,
            // while an empty confirmed entry is stored as an empty string.
            if (value == null) {
                return;
            } else {
                window.options.prefix = value;
            }
        } catch (Exception ex) {
            // Any exception is only printed, so the action ends quietly and the prefix keeps its
            // previous value.
            ex.printStackTrace();
        }
    }
}
