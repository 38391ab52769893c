/*
 * Stores the combo box position, as computed by MainWindow.comboIndex from the event's source, as
 * the account sequence in the window's convert options. It mirrors ComboIndexListener, which
 * writes the statement sequence instead.
 */
package com.dalmezo.convert.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * This is an ActionListener that sets the account sequence value on combo box select.
 * Included in the account window.
 */
final class SecondComboIndexListener implements ActionListener {
    /**
     * The account window. Holds references to the account and institution components.
     */
    private MainWindow window;

    /**
     * The SecondComboIndexListener constructor.
     *
     * @param window The account window
     */
    SecondComboIndexListener(final MainWindow window) {
        // Only the window is held, and convertOptions is read when the event fires, so options
        // swapped in by SettingsDialogListener receive the value.
        this.window = window;
    }

    /**
     * On combo box select, change the account sequence value to the combo index.
     *
     * @param e The action event
     */
    public final void actionPerformed(final ActionEvent e) {
        //Store the combo selected index in the account sequence.
        final int index;

        //Get the index value
        index = MainWindow.comboIndex((JComboBox) e.getSource());

        //Store the combo selected index in the account sequence.
        window.convertOptions.accountSeq = index;
    }
}
