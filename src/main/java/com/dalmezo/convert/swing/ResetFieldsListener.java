/*
 * Undoes a chosen output: it blanks the output field, disables the save and edit buttons and sets
 * the stored output path to an empty string, so nothing can be saved or edited until a new output
 * is chosen.
 */
package com.dalmezo.convert.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is an ActionListener that clears the output path and disables the buttons that use it.
 * Included in the account window.
 */
final class ResetFieldsListener implements ActionListener {
    /**
     * The account window. Holds references to the account and institution components.
     */
    private MainWindow window;

    /**
     * The reset fields listener constructor.
     *
     * @param window The account window
     */
    ResetFieldsListener(final MainWindow window) {
        this.window = window;
    }

    /**
     * Clear the output field and path, and disable the save and edit buttons.
     *
     * @param e The action event
     */
    public final void actionPerformed(final ActionEvent e) {
        window.outputField.setText("");
        window.saveButton.setEnabled(false);
        window.editButton.setEnabled(false);
        // The path becomes an empty string rather than null, the same value AccountTypeListener
        // uses.
        window.outputPath = "";
    }
}
