/*
 * Ends the account window after syncing its combo values, recording the triggering button's action
 * command in window.command and disposing the window. It does exactly what DialogCloseListener
 * does, so callers can tell the two apart only by the command string.
 */
package com.dalmezo.convert.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is an ActionListener that receives a dialog button event.
 * On event, store the combo values, set the command and dispose of the account window.
 * Included in the account window frame.
 */
final class DialogCancelListener implements ActionListener {
    /**
     * The account window. Holds references to the account and institution components.
     */
    private MainWindow window;

    /**
     * The window dispose constructor.
     *
     * @param window The account window
     */
    DialogCancelListener(final MainWindow window) {
        this.window = window;
    }

    /**
     * Store the combo values, set the command to the action command and dispose of the account window.
     *
     * @param e The action event
     */
    public final void actionPerformed(final ActionEvent e) {
        // Combos are saved before dispose so the stored values reflect the final selections on
        // this path too.
        window.saveCombos();
        window.command = e.getActionCommand();
        window.dispose();
    }
}
