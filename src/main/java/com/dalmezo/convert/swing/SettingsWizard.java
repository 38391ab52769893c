/*
 * The settings wizard: asks the few questions a QIF conversion needs. Its manual button hands
 * over to MainWindow.
 */
package com.dalmezo.convert.swing;

import com.dalmezo.convert.account.AccountModel;
import com.dalmezo.convert.util.AccountInfo;
import com.dalmezo.convert.util.ConversionOptions;
import com.dalmezo.util.StatusStore;
import com.dalmezo.util.gui.DialogBase;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

final class SettingsWizard extends DialogBase {

	static final String manualOption = "Manual Settings";

	SettingsWizard(JFrame frame, ConverterWindow config, StatusStore settings, AccountInfo account, String title, AccountModel accountModel) {
		super(frame, title + " Settings Wizard");
		ConversionOptions options = config.conversionOptions;
		// A passed-in account is edited in place; without one, a fresh "qif" account is used.
		AccountInfo target = account != null ? account : new AccountInfo("qif");
		JComboBox typeCombo = new JComboBox(new String[] { "Checking / Savings", "Credit Card", "Investment", "Cash", "Line of Credit" });
		typeCombo.setSelectedItem(target.getAccountTypeDisplay());
		JTextField nameField = new JTextField(target.getAccountName(), 20);
		// The two boxes start from options.splitByAccount and options.ignoreErrors, and Finish
		// writes their states back to those same fields.
		JCheckBox usDatesBox = new JCheckBox("Write dates month first (US)", options.splitByAccount);
		JCheckBox accountNameBox = new JCheckBox("Write the QIF account name", options.ignoreErrors);
		setLayout(new MigLayout("wrap 2"));
		add(new JLabel("1. What type of account is the statement for?"), "span 2");
		add(typeCombo, "span 2");
		add(new JLabel("2. What is the account called in your finance program?"), "span 2");
		add(nameField, "span 2");
		add(new JLabel("3. How are dates and accounts written?"), "span 2");
		add(usDatesBox, "span 2");
		add(accountNameBox, "span 2");
		JButton finish = new JButton("Finish");
		// Only Finish changes anything: it sets the account's type and name, stores the account in
		// options and copies both box states. Its action command defaults to its text, "Finish".
		finish.addActionListener(e -> {
			target.setAccountType((String) typeCombo.getSelectedItem());
			target.setAccountName(nameField.getText());
			options.account = target;
			options.splitByAccount = usDatesBox.isSelected();
			options.ignoreErrors = accountNameBox.isSelected();
			close(e.getActionCommand());
		});
		add(finish, "split 3, span 2");
		// Cancel and the manual button close without touching options. Each answers with its own
		// text, so the manual button answers manualOption.
		for (String text : new String[] { "Cancel", manualOption }) {
			JButton button = new JButton(text);
			button.addActionListener(e -> close(e.getActionCommand()));
			add(button);
		}
	}

	/**
	 * showDialog returns command once the modal dialog is disposed; closing by the window frame
	 * leaves DialogBase's default "Cancel".
	 */
	private void close(String answer) {
		command = answer;
		dispose();
	}
}
