/*
 * Closes the account window by first syncing its combo box values, then recording the triggering
 * button's action command in window.command and disposing the window, so the caller can read both
 * the saved values and which button ended the dialog.
 */
package com.dalmezo.convert.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is an ActionListener that receives the dialog close event.
 * On event, store the combo values, set the command and dispose of the account window.
 * Included in the account window frame.
 */
final class DialogCloseListener implements ActionListener {
    /**
     * The account window. Holds references to the account and institution components.
     */
    private MainWindow window;

    /**
     * The window dispose constructor.
     *
     * @param window The account window
     */
    DialogCloseListener(final MainWindow window) {
        this.window = window;
    }

    /**
     * Store the combo values, set the command to the action command and dispose of the account window.
     *
     * @param e The action event
     */
    public final void actionPerformed(final ActionEvent e) {
        // Combos are saved first so their values are stored before the window is disposed.
        window.saveCombos();
        window.command = e.getActionCommand();
        window.dispose();
    }
}
