/*
 * Ties the credits combo box to its checkbox: unchecking sets the combo back to its first entry
 * and disables it, while checking enables it. ToggleEnableListener does the same for the checks
 * pair.
 */
package com.dalmezo.convert.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is an ActionListener that toggles the selectability of the credits combobox with its checkbox.
 * Included in the account window.
 */
final class ToggleComboListener implements ActionListener {
    /**
     * The account window. Holds references to the account and institution components.
     */
    private MainWindow window;

    /**
     * The toggle combo listener constructor.
     *
     * @param window The account window
     */
    ToggleComboListener(final MainWindow window) {
        this.window = window;
    }

    /**
     * On checkbox click, reset the combo if unchecked and enable it only when checked.
     *
     * @param e The action event
     */
    public final void actionPerformed(final ActionEvent e) {
        //Enable a combo box only when the corresponding selector is checked.
        if (!window.creditsBox.isSelected()) {
            // The index is reset before disabling, so an unchecked box never leaves an earlier
            // choice showing in the disabled combo.
            window.creditsCombo.setSelectedIndex(0);
        }
        window.creditsCombo.setEnabled(window.creditsBox.isSelected());
    }
}
