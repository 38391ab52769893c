/*
 * Closes the account window after discarding its results: accountModel and options are set to
 * null, the action command is recorded and the window is disposed. Unlike the other two closing
 * listeners, it does not call saveCombos.
 */
package com.dalmezo.convert.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is an ActionListener that receives the dialog cancel event.
 * On event, clear the account model and options, set the command and dispose of the account window.
 * Included in the account window frame.
 */
final class ResetAndCloseListener implements ActionListener {
    /**
     * The account window. Holds references to the account and institution components.
     */
    private MainWindow window;

    /**
     * The reset and close listener constructor.
     *
     * @param window The account window
     */
    ResetAndCloseListener(final MainWindow window) {
        this.window = window;
    }

    /**
     * Set the account model and options to null, set the command to the action command and dispose of the account window.
     *
     * @param e The action event
     */
    public final void actionPerformed(final ActionEvent e) {
        // Code that reads accountModel or options after this path must handle null, since both are
        // cleared before dispose.
        window.accountModel = null;
        window.options = null;
        window.command = e.getActionCommand();
        window.dispose();
    }
}
