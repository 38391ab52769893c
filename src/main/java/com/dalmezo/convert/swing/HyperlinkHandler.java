/*
 * Opens a clicked link of the conversion notice in the system browser.
 */
package com.dalmezo.convert.swing;

import java.awt.Desktop;
import java.io.IOException;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class HyperlinkHandler implements HyperlinkListener {
  private ConversionResultHandler owner;

  HyperlinkHandler(final ConversionResultHandler owner) {
    this.owner = owner;
  }

  @Override
  public final void hyperlinkUpdate(final HyperlinkEvent e) {
    // Only clicks count; the entered and exited events that mouse movement over a link sends are
    // ignored.
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      try {
        // A failure to open the browser or a malformed link is printed to the console, not shown
        // to the user.
        Desktop.getDesktop().browse(e.getURL().toURI());
      } catch (final IOException | java.net.URISyntaxException ex) {
        System.out.println(ex.getMessage());
      }
    }
  }
}
