/*
 * Cancels the owning InputDialog by setting its result to null before disposing the dialog.
 */
package com.dalmezo.convert.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogListener implements ActionListener {
	private InputDialog owner;
	
	CloseDialogListener(InputDialog owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.setResult(null);
		owner.dispose();
	}
}
