/*
 * Opens an EditDialog for the given account, seeded with an InstitutionInfo built from the
 * window's current institution id and name fields, along with the window's account type and the
 * settings. When the dialog is confirmed and yields info, the id and name are copied back into the
 * two fields. In every case the dialog is disposed afterwards.
 */
package com.dalmezo.convert.swing;

import com.dalmezo.convert.util.AccountInfo;
import com.dalmezo.convert.util.InstitutionInfo;
import com.dalmezo.util.StatusStore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is an ActionListener that shows the institution edit dialog.
 * Included in the account window.
 */
final class EditDialogListener implements ActionListener {
    /**
     * The account window. Holds references to the account and institution components.
     */
    private MainWindow window;

    /**
     * The account passed to the edit dialog.
     */
    private final AccountInfo account;

    /**
     * The edit dialog listener constructor.
     *
     * @param window  The account window
     * @param account The account passed to the edit dialog
     * @param config  The application configuration
     * @param model   The settings
     */
    EditDialogListener(final MainWindow window, final AccountInfo account, final ConverterWindow config, final StatusStore model) {
        this.window = window;
        this.account = account;
        this.config = config;
        // The model parameter is the settings store that is later passed to EditDialog.
        this.settings = model;
    }

    /**
     * Show the edit dialog; if confirmed with a result, put the institution id and name into the fields.
     *
     * @param e The action event
     */
    public final void actionPerformed(final ActionEvent e) {
        final InstitutionInfo info;
        final EditDialog edit; //The edit dialog.

        //Create and show the edit dialog
        edit = new EditDialog(window, account, new InstitutionInfo(window.institutionIdField.getText(), window.institutionNameField.getText()), window.accountType, settings);
        // Both confirmation and non-null info are required; a cancelled dialog or a null info
        // leaves both fields as they were.
        if (edit.confirmed) {
            info = edit.getInfo();
            if (info != null) {
                window.institutionIdField.setText(info.institutionId);
                window.institutionNameField.setText(info.institutionName);
            }
        }

        //Dispose of the edit dialog.
        edit.dispose();
    }

    /**
     * The application configuration.
     */
    private final ConverterWindow config;

    /**
     * The settings.
     */
    private final StatusStore settings;
}
