/*
 * Opens the product's download link in the default browser, choosing the file type from the
 * running platform and installer setup.
 */
package com.dalmezo.convert.swing;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URI;

/**
 * Download button action listener.
 */
final class DownloadListener implements ActionListener {

  private AboutDialog dialog;
  private final String product;
  private final String licenseInfo;

  DownloadListener(final AboutDialog dialog,
                   final String product,
                   final String licenseInfo) {
    super();
    this.dialog = dialog;
    this.product = product;
    this.licenseInfo = licenseInfo;
  }

  @Override
  public final void actionPerformed(final ActionEvent arg0) {
    try {
      // zip is the default; dmg or exe is chosen only when a .install4j folder exists in the
      // working directory and the OS name contains mac or win.
      String extension = "zip";
      //Alter install.zip to install.exe or .dmg Win or MacOS
      final File root = new File(System.getProperty("user.dir"));
      if (root.canRead()) {
        final File installerFolder = new File(root, ".install4j");

        if (installerFolder.exists()) {
          final String os = System.getProperty("os.name").toLowerCase();
          if (os.contains("mac")) extension = "dmg";
          if (os.contains("win")) extension = "exe";
        }
      }

      // The code is uppercased and then Pro and Mint are restored to mixed case; for "abcpro" this
      // gives "ABCPro".
      String file = this.product.toUpperCase().replace("PRO", "Pro").replace("MINT", "Mint");
      // One code is mapped to a different file name, and a + goes before the extension when the
      // third constructor argument contains PDF+.
      if (file.equalsIgnoreCase("2qbocon")) file = "SlickConnect";
      //Open a specific URL in the system default browser.
      Desktop.getDesktop().browse(
      URI.create("https://download.vendor.example/cur/" + file
                 +  (this.licenseInfo.contains("PDF+") ?  "+" : "" ) + "." + extension));
    }
    catch (final IOException e) {
      System.out.println(e.getMessage());
    }
  }
}
