/*
 * Ties the checks combo box to its checkbox: when the box is unchecked, the combo is set back to
 * its first entry and disabled, and when it is checked, the combo is enabled.
 */
package com.dalmezo.convert.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is an ActionListener that toggles the selectability of the checks combo if the checkbox is clicked.
 * Included in the account window.
 */
final class ToggleEnableListener implements ActionListener {
    /**
     * The account window. Holds references to the account and institution components.
     */
    private MainWindow window;

    /**
     * The toggle enable listener constructor.
     *
     * @param window The account window
     */
    ToggleEnableListener(final MainWindow window) {
        this.window = window;
    }

    /**
     * On checkbox click, reset the combo if unchecked and enable it only when checked.
     *
     * @param e The action event
     */
    public final void actionPerformed(final ActionEvent e) {
        //Enable a combo box only when the corresponding selector is checked.
        if (!window.checksBox.isSelected()) {
            // After unchecking, the disabled combo always shows entry 0, the same state
            // ClearFormListener produces for this pair.
            window.checksCombo.setSelectedIndex(0);
        }
        // The box is read again here, so the enabled state always follows the box as it stands
        // after the click.
        window.checksCombo.setEnabled(window.checksBox.isSelected());
    }
}
