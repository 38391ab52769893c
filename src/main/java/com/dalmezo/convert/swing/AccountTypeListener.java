/*
 * Reacts to a new selection in the account type combo. When the type actually changes, it disables
 * save and edit, clears the output field and resets the output path. It then records the type in
 * the window and enables the checking box only for the Checking / Savings type.
 */
package com.dalmezo.convert.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * This is an ActionListener that receives account type change events from the account type combo box in the account window.
 * Included in the account window.
 */
final class AccountTypeListener implements ActionListener {
    /**
     * The account window. Holds references to the account and institution components.
     */
    private MainWindow window;

    /**
     * The account type listener constructor.
     *
     * @param window The account window
     */
    AccountTypeListener(final MainWindow window) {
        this.window = window;
    }

    /**
     * On account type switch, clear saved values (such as buttons and file paths).
     *
     * @param e The action event
     */
    public final void actionPerformed(final ActionEvent e) {
        final JComboBox combo;
        final String name;

        //Get the current value
        combo = (JComboBox) e.getSource();
        name = (String) combo.getSelectedItem();

        //On account type change, clear saved values (such as buttons and file paths).
        if ((name != null) && !name.equalsIgnoreCase(window.accountType)) {
            // Each component is null-checked, so the reset works even when some of these
            // components are not present in the window.
            if (window.saveButton != null) {
                window.saveButton.setEnabled(false);
            }
            if (window.outputField != null) {
                window.outputField.setText("");
            }
            if (window.editButton != null) {
                window.editButton.setEnabled(false);
            }
            window.outputPath = "";
        }

        //Store the new account type
        window.accountType = name;

        //If this is checking and savings, enable the checking box, otherwise disable it.
        if (window.checkingBox != null) {
            // Unlike the change check above, this match is exact and case-sensitive, so only the
            // text Checking / Savings enables the box.
            window.checkingBox.setEnabled("Checking / Savings".equals(window.accountType));
        }
    }
}
