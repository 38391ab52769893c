/*
 * Handles the extra button like the approve one: with a file selected it sets extraPressed and
 * closes the dialog through the cancel button, so showOpenDialog returns 3.
 */
package com.dalmezo.convert.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * CustomFileChooser extra button listener.
 */
final class ExtraButtonActionListener implements ActionListener {
  private CustomFileChooser chooser;

  ExtraButtonActionListener(final CustomFileChooser chooser) {
    super();
    this.chooser = chooser;
  }
  
  @Override
  public final void actionPerformed(final ActionEvent e) {
    final File f = this.chooser.getSelectedFile();

    if ( f != null ) {
      this.chooser.extraPressed = true;
      this.chooser.cancelButton.doClick();
    }
  } 
}
