/*
 * Shows the licence state and offers registration, buying, continuing the trial and, when asked
 * for, removing the licence. showDialog answers "ok" after a registration, "trial" for the trial
 * and "cancel" otherwise.
 */
package com.dalmezo.convert.swing;

import com.dalmezo.convert.account.AccountModel;
import com.dalmezo.convert.account.LicenseReset;
import com.dalmezo.util.LicenseChecker;

import java.awt.Desktop;
import java.net.URI;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

final class LicenseDialog {

	private final String productCode;
	private final JFrame frame;
	private final boolean uninstall;
	private final int version;

	LicenseDialog(String productCode, JFrame frame, LicenseChecker checker, boolean uninstall, int version) {
		this.productCode = productCode;
		this.frame = frame;
		this.uninstall = uninstall;
		this.version = version;
	}

	Object showDialog() {
		// The fourth choice, "Remove License", is offered only when uninstall is set, so choice 3
		// can come back only in that case.
		String[] choices = uninstall ? new String[] { "Register", "Buy Now", "Continue Trial", "Remove License" }
				: new String[] { "Register", "Buy Now", "Continue Trial" };
		// Closing the option pane without choosing returns -1, which matches no branch and ends in
		// "cancel", just like a failed registration or a cancelled credentials prompt.
		int choice = JOptionPane.showOptionDialog(frame, frame.getTitle() + "\nVersion " + version, "License",
				JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, choices, choices[0]);
		if (choice == 0) {
			// askCredentials returns null on cancel; "ok" comes back only when the express
			// registration task runs and execute returns true.
			LicenseResult credentials = new UsernameDialog(frame, "").askCredentials();
			if (credentials != null && new ExpressRegistrationTask(null, AccountModel.resolveFile(productCode, false), frame.getTitle(),
					"express", productCode, false, credentials.username, credentials.password, frame).execute()) return "ok";
		} else if (choice == 1) {
			try {
				// Opening the buy page leaves the dialog's answer at "cancel"; a missing desktop
				// or browser only prints the exception message.
				Desktop.getDesktop().browse(URI.create(ConverterWindow.buyUrl(frame.getTitle())));
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		} else if (choice == 2) {
			return "trial";
		} else if (choice == 3) {
			// The licence is reset, and the answer is still "cancel".
			new LicenseReset(productCode, true);
		}
		return "cancel";
	}
}
