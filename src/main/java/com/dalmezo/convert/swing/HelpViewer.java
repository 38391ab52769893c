/*
 * A window that shows a help page; its links open in the same window.
 */
package com.dalmezo.convert.swing;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;

final class HelpViewer extends JFrame {

	HelpViewer(String title, URL url, List<Image> icons) {
		super(title + " Help");
		JEditorPane page = new JEditorPane();
		page.setEditable(false);
		try {
			// A page that fails to load is replaced by the error's message as plain text, so the
			// window still opens.
			page.setPage(url);
		} catch (IOException e) {
			page.setText(e.getMessage());
		}
		// Each clicked link loads its target into this same pane; a failed load is printed and the
		// current page stays.
		page.addHyperlinkListener(e -> {
			if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
				try {
					page.setPage(e.getURL());
				} catch (IOException ex) {
					System.out.println(ex.getMessage());
				}
			}
		});
		getContentPane().add(new JScrollPane(page));
		// An empty list keeps the default icons; a null list would throw here.
		if (!icons.isEmpty()) setIconImages(icons);
		setSize(700, 600);
		setVisible(true);
	}
}
