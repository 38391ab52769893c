/*
 * Copies the state of the no-separate-dates checkbox into the noSepDates flag of the window's
 * convert options each time the box is clicked.
 */
package com.dalmezo.convert.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is an ActionListener that stores the no separate dates checkbox state in the convert options.
 * Included in the account window.
 */
final class CheckBoxSyncListener implements ActionListener {
    /**
     * The account window. Holds references to the account and institution components.
     */
    private MainWindow window;

    /**
     * The checkbox sync listener constructor.
     *
     * @param window The account window
     */
    CheckBoxSyncListener(final MainWindow window) {
        this.window = window;
    }

    /**
     * On checkbox click, store the checkbox state in the convert options.
     *
     * @param e The action event
     */
    public final void actionPerformed(final ActionEvent e) {
        // The box is read when the event fires, so the flag matches the box after every click;
        // ClearFormListener sets both back to false together.
        window.convertOptions.noSepDates = window.noSepDatesBox.isSelected();
    }
}
