/*
 * Turns the language name selected in a combo box into a language code through Languages and
 * stores that code in the window's convert options, so the options hold the code rather than the
 * displayed name.
 */
package com.dalmezo.convert.swing;

import com.dalmezo.util.Languages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * This is an ActionListener that syncs the language combo with the option.
 * Included in the account window.
 */
final class ComboSelectionListener implements ActionListener {
    /**
     * The account window. Holds references to the account and institution components.
     */
    private MainWindow window;

    /**
     * The language combo listener constructor.
     *
     * @param window The account window
     */
    ComboSelectionListener(final MainWindow window) {
        this.window = window;
    }

    /**
     * On combo box select, store the code of the selected language in the convert options.
     *
     * @param e The action event
     */
    public final void actionPerformed(final ActionEvent e) {
        final JComboBox combo;
        final String name;
        final String code;

        //Get the code to use
        combo = (JComboBox) e.getSource();
        name = (String) combo.getSelectedItem();
        code = Languages.getLanguageCode(name);

        //Store the code.
        window.convertOptions.language = code;
    }
}
