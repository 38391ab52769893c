/*
 * Reacts to the update schedule combo box: entries within the schedule array store the chosen
 * install4j update schedule, and any later entry runs an immediate check against the product's
 * update descriptor. When an update is offered, a ProductUpdater starts on a new thread and the
 * dialog is closed; otherwise the status label reports the version as up to date.
 */
package com.dalmezo.convert.swing;

import com.install4j.api.context.UserCanceledException;
import com.install4j.api.update.ApplicationDisplayMode;
import com.install4j.api.update.UpdateChecker;
import com.install4j.api.update.UpdateDescriptor;
import com.install4j.api.update.UpdateDescriptorEntry;
import com.install4j.api.update.UpdateSchedule;
import com.install4j.api.update.UpdateScheduleRegistry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Update schedule combo box listener.
 *
 */
final class UpdateScheduleListener implements ActionListener {

  private AboutDialog dialog;
  private final UpdateSchedule[] schedules;
  private final String product;

  UpdateScheduleListener(final AboutDialog dialog,
                         final UpdateSchedule[] schedules,
                         final String product) {
    super();
    this.dialog = dialog;
    this.schedules = schedules;
    this.product = product;
  }

  @Override
  public final void actionPerformed(final ActionEvent arg0) {

    final JComboBox scheduleComboBox = (JComboBox) arg0.getSource();
    final int selectedIndex = scheduleComboBox.getSelectedIndex();
    // Any index at or past the array length starts the check instead of setting a schedule.
    if (selectedIndex < this.schedules.length) {
      try {
        UpdateScheduleRegistry.setUpdateSchedule(this.schedules[selectedIndex]);
      }
      catch (final Exception e) {
        // A failure to store the schedule is only printed.
        e.printStackTrace();
      }
    } else {
      //Check for an update now
      boolean update = false;
      // baseProduct is filled from the lowercased product name only when unset, and names the
      // descriptor file on the server.
      if (this.dialog.baseProduct == null) this.dialog.baseProduct = this.product.toLowerCase();

      final String urlAddress = "https://download.vendor.example/updates/" + this.dialog.baseProduct + "_updates.xml";
      try {
        final UpdateDescriptor descriptor = UpdateChecker.getUpdateDescriptor(
                                       urlAddress, ApplicationDisplayMode.GUI);

        // getPossibleUpdateEntry gives null when the descriptor offers no update for this
        // installation.
        final UpdateDescriptorEntry possibleUpdate = descriptor.getPossibleUpdateEntry();

        if (possibleUpdate != null) {
          final Runnable r = new ProductUpdater(this.dialog, null);

          //Start a new thread
          (new Thread(r)).start();
          // The updater runs off the event thread while this dialog is disposed.
          update = true;
          this.dialog.dispose(); //Close dialog
        }
      }
      catch (final UserCanceledException e) {
        e.printStackTrace();
      }
      catch (final Exception e) {
        //No update check available
        this.dialog.statusLabel.setText("No information is available");
        return;
      }
      // Also reached when the check was cancelled, so the label reads up to date then too.
      if (!update) {
        this.dialog.statusLabel.setText("Version is up to date");
      }

    }
  }

}
