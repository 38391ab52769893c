/*
 * Stores the position chosen in a combo box as the statement sequence in the window's convert
 * options. MainWindow.comboIndex turns the event's source combo into the int, so the source must
 * be a JComboBox, and the stored number is whatever that helper returns rather than
 * getSelectedIndex directly.
 */
package com.dalmezo.convert.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * This is an ActionListener that sets the statement sequence value on combo box select.
 * Included in the account window.
 */
final class ComboIndexListener implements ActionListener {
    /**
     * The account window. Holds references to the account and institution components.
     */
    private MainWindow window;

    /**
     * The combo index listener constructor.
     *
     * @param window The account window
     */
    ComboIndexListener(final MainWindow window) {
        // Only the window is kept, and convertOptions is read when the event fires, so options
        // swapped in by SettingsDialogListener receive the value.
        this.window = window;
    }

    /**
     * On combo box select, change the statement sequence value to the combo index.
     *
     * @param e The action event
     */
    public final void actionPerformed(final ActionEvent e) {
        //Store the combo selected index in the statement sequence.
        final int index;

        //Get the index value
        index = MainWindow.comboIndex((JComboBox) e.getSource());

        //Store the combo selected index in the statement sequence.
        window.convertOptions.statementSeq = index;
    }
}
