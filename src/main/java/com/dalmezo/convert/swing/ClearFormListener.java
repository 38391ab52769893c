/*
 * Returns the account window to a blank state. It empties the account, checks, debits and credits
 * fields and resets several convert option values. It unchecks the checks and credits boxes,
 * disabling their combos at index 0, and resets the combine, invert, no-separate-dates and OCR
 * boxes together with their option flags. Finally it disables save and edit and clears the output
 * field.
 */
package com.dalmezo.convert.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is an ActionListener that clears the field values in the frame.
 * Includes setting the account and statement sequences to 1.
 * Included in the account window.
 */
final class ClearFormListener implements ActionListener {
    /**
     * The account window. Holds references to the account and institution components.
     */
    private MainWindow window;

    /**
     * The clear form listener constructor.
     *
     * @param window The account window
     */
    ClearFormListener(final MainWindow window) {
        this.window = window;
    }

    /**
     * Reset the fields, checkboxes, combo boxes and convert options to their defaults.
     *
     * @param e The action event
     */
    public final void actionPerformed(final ActionEvent e) {
        //Reset the user input values.
        window.accountField.setText("");
        window.checksField.setText("");
        window.debitsField.setText("");
        window.creditsField.setText("");
        window.convertOptions.flagT = false;
        // Both sequence values restart at 1 whatever the sequence combos last stored.
        window.convertOptions.accountSeq = 1;
        window.convertOptions.statementSeq = 1;

        //Reset the checks and credits boxes and their respective comboboxes
        window.checksBox.setSelected(false);
        window.checksCombo.setEnabled(false);
        // Disabling and resetting to index 0 gives the same state ToggleEnableListener and
        // ToggleComboListener produce when their boxes are unchecked.
        window.checksCombo.setSelectedIndex(0);

        window.creditsBox.setSelected(false);
        window.creditsCombo.setEnabled(false);
        window.creditsCombo.setSelectedIndex(0);

        // Each assignment inside setSelected sets the option and passes that value to the box, so
        // box and flag agree; for invert, the flag becomes true and the box gets its negation,
        // false.
        window.combineBox.setSelected(window.convertOptions.combineLines = false);
        window.invertCheckBox.setSelected(!(window.convertOptions.pdfNeedAlphas = true));
        window.noSepDatesBox.setSelected(window.convertOptions.noSepDates = false);

        // The OCR box may be absent; doOcr is reset only inside this check, so without the box it
        // keeps its value.
        if (window.ocrBox != null) {
            window.ocrBox.setSelected(window.convertOptions.doOcr =false);
        }

        //Reset the save button, edit button and output field.
        if (window.saveButton != null) {
            // Save, edit and output are null-checked, while the fields, boxes and combos above are
            // used without checks and must exist.
            window.saveButton.setEnabled(false);
        }
        if (window.editButton != null) {
            window.editButton.setEnabled(false);
        }
        if (window.outputField != null) {
            window.outputField.setText("");
        }
    }
}
