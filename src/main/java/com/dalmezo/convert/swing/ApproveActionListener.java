/*
 * Handles the added approve button: with a file selected it records the press and clicks the stock
 * cancel button to close the dialog, so showOpenDialog returns code 2; without a selection nothing
 * happens.
 */
package com.dalmezo.convert.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * Approve button action listener.
 */
final class ApproveActionListener implements ActionListener {
  private CustomFileChooser chooser;

  ApproveActionListener(final CustomFileChooser chooser) {
    super();
    this.chooser = chooser;
  } 
  
  @Override
  public final void actionPerformed(final ActionEvent e) {
    final File f = this.chooser.getSelectedFile();

    if (f != null) {
      this.chooser.approvePressed = true;
      this.chooser.hasCustomLayout = true; //Override normal L&F
      this.chooser.cancelButton.doClick();
    }
  } 
}
