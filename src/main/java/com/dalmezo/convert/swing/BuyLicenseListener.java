/*
 * Opens the purchase page in the system default browser, tagging the request with the campaign
 * code passed to the constructor.
 */
package com.dalmezo.convert.swing;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;

/**
 * Buy License button listener.
 */
final class BuyLicenseListener implements ActionListener {

  private AboutDialog dialog;
  private final String campaign;
  
  BuyLicenseListener(final AboutDialog dialog,
                     final String code) {
    super();
    this.dialog = dialog;
    this.campaign = code;
  }

  @Override
  public final void actionPerformed(final ActionEvent arg0) {
    // The campaign code is lowercased into the query string, so it must not be null; an
    // IOException from the browser launch is only printed.
    try {
      //Open a specific URL in the system default browser.
      Desktop.getDesktop().browse(
      URI.create("https://www.vendor.example/?utm_source=" +
                 "converter&utm_medium=licensed&utm_campaign=" + this.campaign.toLowerCase()));
    }
    catch (final IOException e) {
      System.out.println(e.getMessage());
    }
  }
}
