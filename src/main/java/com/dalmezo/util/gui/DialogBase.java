/*
 * A modal dialog that answers, once closed, with the command of the button that closed it.
 */
package com.dalmezo.util.gui;

import javax.swing.JDialog;
import javax.swing.JFrame;

public abstract class DialogBase extends JDialog {

	public String command = "Cancel";

	protected DialogBase(JFrame frame, String title) {
		super(frame, title, true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	public String showDialog() {
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
		return command;
	}
}
