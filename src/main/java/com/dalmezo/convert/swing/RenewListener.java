/*
 * Opens the renewal page in the system default browser, tagged with the campaign code.
 */
package com.dalmezo.convert.swing;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;

final class RenewListener implements ActionListener {

	private final String campaign;

	RenewListener(AboutDialog dialog, String campaign) {
		this.campaign = campaign;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			Desktop.getDesktop().browse(URI.create(ConverterWindow.buyUrl(campaign + " Renew PDF+")));
		} catch (IOException | RuntimeException ex) {
			System.out.println(ex.getMessage());
		}
	}
}
