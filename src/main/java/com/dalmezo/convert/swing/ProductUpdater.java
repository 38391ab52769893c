/*
 * Opens the download page for the update that the About dialog found.
 */
package com.dalmezo.convert.swing;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

final class ProductUpdater implements Runnable {

	private final AboutDialog dialog;

	ProductUpdater(AboutDialog dialog, String unused) {
		this.dialog = dialog;
	}

	public void run() {
		try {
			Desktop.getDesktop().browse(URI.create("https://download.vendor.example/" + dialog.baseProduct));
		} catch (IOException | RuntimeException e) {
			System.out.println(e.getMessage());
		}
	}
}
