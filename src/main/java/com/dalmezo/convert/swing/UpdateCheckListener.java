/*
 * Asks a version-check endpoint for the product's latest version, compares the first word of the
 * reply with the dialog's own version, and reports the outcome on the dialog's status label,
 * showing the download link when a newer version exists.
 */
package com.dalmezo.convert.swing;

import com.dalmezo.util.ui.link;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

/**
 * Custom update button listener.
 *
 */
final class UpdateCheckListener implements ActionListener {

  private AboutDialog dialog;
  private final String product;
  private final link downloadLink;

  UpdateCheckListener(final AboutDialog dialog, final String product, final link downloadLink) {
    super();
    this.dialog = dialog;
    this.product = product;
    this.downloadLink = downloadLink;
  }

  @Override
  public final void actionPerformed(final ActionEvent arg0) {
    //Check version now - the first word of the response is the current version

    int updateAvailable = 0;

    try {
      final URL url = new URL("https://server.vendor.example/checkver.php?p=" + this.product.toLowerCase());
      final URLConnection connection = url.openConnection();
      final BufferedReader in = new BufferedReader(
                                new InputStreamReader(
                                connection.getInputStream()));
      String inputLine;

      if ((inputLine = in.readLine()) != null) {
        // Only a first line longer than 10 characters that contains a space counts as a reply;
        // anything else, or an IOException, leaves updateAvailable at 0.
        if (inputLine.length() > 10) {
          if (inputLine.contains(" ")) {
            updateAvailable = 1;

            final String[] parts = inputLine.split(" ");
            final int[] current = this.dialog.parseVersion(this.dialog.version);
            final int[] newer = this.dialog.parseVersion(parts[0]);
            boolean hasNew = false;
            // The first of the three parts that differs decides: for 1.2.3 against 1.3.0 hasNew
            // becomes true at the second part, for 2.0.0 against 1.5.0 the loop stops at the first.
            // parseVersion must give at least three parts.
            for (int i = 0; i < 3; i++) {
              if (current[i] < newer[i]) { hasNew = true; break; }
              if (current[i] > newer[i]) break;
            }

            if (hasNew) {
              this.dialog.statusLabel.setText("New version " + parts[0] + " is available");
              this.downloadLink.setVisible(true);
            } else {
              this.dialog.statusLabel.setText("Version is up to date");
            }
          }
        }
      }
      in.close();
    }
    catch (final IOException e) {
      //No information, reported below
    }

    // The label is overwritten only when no usable reply arrived.
    if (updateAvailable == 0) {
      this.dialog.statusLabel.setText("No information is available");
    }
  }

}
