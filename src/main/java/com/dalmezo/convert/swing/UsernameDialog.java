/*
 * Asks for the account username and password that registration sends; an empty username is
 * asked for again.
 */
package com.dalmezo.convert.swing;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

final class UsernameDialog {

	private final JFrame frame;
	private final String username;

	UsernameDialog(JFrame frame, String username) {
		this.frame = frame;
		this.username = username;
	}

	/**
	 * Null when cancelled.
	 */
	LicenseResult askCredentials() {
		JTextField userField = new JTextField(username, 20);
		JPasswordField passwordField = new JPasswordField(20);
		JPanel panel = new JPanel(new MigLayout("wrap 2"));
		panel.add(new JLabel("Username"));
		panel.add(userField);
		panel.add(new JLabel("Password"));
		panel.add(passwordField);
		// The same panel is shown again after each warning, so the typed username and password
		// survive a retry; cancel or closing the pane ends the loop with null.
		while (JOptionPane.showConfirmDialog(frame, panel, "Register", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
			// A username of only spaces counts as empty; the password is not checked.
			if (userField.getText().trim().length() > 0) {
				return new LicenseResult(userField.getText().trim(), new String(passwordField.getPassword()));
			}
			JOptionPane.showMessageDialog(frame, "Please enter your username.", "Register", JOptionPane.WARNING_MESSAGE);
		}
		return null;
	}
}
