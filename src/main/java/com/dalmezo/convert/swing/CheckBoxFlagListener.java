/*
 * Copies the combine-lines checkbox state into the combineLines flag of the window's convert
 * options on each click.
 */
package com.dalmezo.convert.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is an ActionListener that stores the combine lines checkbox state in the convert options.
 * Included in the account window.
 */
final class CheckBoxFlagListener implements ActionListener {
    /**
     * The account window. Holds references to the account and institution components.
     */
    private MainWindow window;

    /**
     * The checkbox flag listener constructor.
     *
     * @param window The account window
     */
    CheckBoxFlagListener(final MainWindow window) {
        this.window = window;
    }

    /**
     * On checkbox click, store the checkbox state in the convert options.
     *
     * @param e The action event
     */
    public final void actionPerformed(final ActionEvent e) {
        // Checked stores true and unchecked stores false; ClearFormListener resets the box and the
        // flag together to false.
        window.convertOptions.combineLines = window.combineBox.isSelected();
    }
}
