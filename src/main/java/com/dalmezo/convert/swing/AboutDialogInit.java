/*
 * Gives the About dialog's OK button the focus once the dialog is up.
 */
package com.dalmezo.convert.swing;

final class AboutDialogInit implements Runnable {

	private final AboutDialog dialog;

	AboutDialogInit(AboutDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		dialog.okButton.requestFocusInWindow();
	}
}
