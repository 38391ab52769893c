/*
 * Keeps the pdfNeedAlphas flag of the window's convert options in step with the invert checkbox,
 * storing the opposite of the box state.
 */
package com.dalmezo.convert.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is an ActionListener that stores the inverse checkbox state in the convert options.
 * Included in the account window.
 */
final class InverseCheckBoxListener implements ActionListener {
    /**
     * The account window. Holds references to the account and institution components.
     */
    private MainWindow window;

    /**
     * The inverse checkbox listener constructor.
     *
     * @param window The account window
     */
    InverseCheckBoxListener(final MainWindow window) {
        this.window = window;
    }

    /**
     * On inverse check, if inverse is selected set the alpha match to false.
     *
     * @param e The action event
     */
    public final void actionPerformed(final ActionEvent e) {
        // The flag is the negation of the box: checked stores false and unchecked stores true,
        // which matches ClearFormListener setting the flag true and the box unchecked.
        window.convertOptions.pdfNeedAlphas = !window.invertCheckBox.isSelected();
    }
}
