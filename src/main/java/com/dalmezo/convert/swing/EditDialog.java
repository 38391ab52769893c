/*
 * Edits the institution id and name of the account; confirmed tells whether OK closed it.
 */
package com.dalmezo.convert.swing;

import com.dalmezo.convert.util.AccountInfo;
import com.dalmezo.convert.util.InstitutionInfo;
import com.dalmezo.util.StatusStore;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

final class EditDialog extends JDialog {

	/**
	 * Set only by OK; Cancel or closing the window leaves it false, so callers should check it
	 * before trusting getInfo.
	 */
	boolean confirmed;
	private final JTextField idField;
	private final JTextField nameField;

	EditDialog(MainWindow window, AccountInfo account, InstitutionInfo info, String accountType, StatusStore settings) {
		super(window, "Institution - " + accountType, true);
		idField = new JTextField(info.institutionId, 10);
		nameField = new JTextField(info.institutionName, 20);
		setLayout(new MigLayout("wrap 2"));
		add(new JLabel("Institution id"));
		add(idField);
		add(new JLabel("Institution name"));
		add(nameField);
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> {
			confirmed = true;
			setVisible(false);
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> setVisible(false));
		add(ok, "split 2, span 2");
		add(cancel);
		pack();
		setLocationRelativeTo(window);
		// The dialog is modal, so this call blocks until OK or Cancel hides it, and the
		// constructor returns only after the user is done.
		setVisible(true);
	}

	/**
	 * Reads the fields as they stand when called, so after Cancel it still returns the edited
	 * text; the InstitutionInfo passed in is not changed.
	 */
	InstitutionInfo getInfo() {
		return new InstitutionInfo(idField.getText(), nameField.getText());
	}
}
