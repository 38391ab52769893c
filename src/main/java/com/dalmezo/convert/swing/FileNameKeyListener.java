/*
 * Updates the chooser's buttons for the file name typed into its name field.
 */
package com.dalmezo.convert.swing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FileNameKeyListener extends KeyAdapter {
  private final CustomFileChooser chooser;

  FileNameKeyListener(final CustomFileChooser chooser) {
    this.chooser = chooser;
  }

  @Override
  public final void keyReleased(final KeyEvent e) {
    this.chooser.updateButtons(this.chooser.fileNameField.getText());
  }
}
