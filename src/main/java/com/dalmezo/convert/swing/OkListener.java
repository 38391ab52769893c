/*
 * Closes the About dialog.
 */
package com.dalmezo.convert.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkListener implements ActionListener {

	private final AboutDialog dialog;

	OkListener(AboutDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		// dispose closes the dialog and frees its native window resources.
		dialog.dispose();
	}
}
