/*
 * Lays out the main window: a row of command buttons over the console pane, and a menu bar with
 * the same commands. Convert goes to the convert listener, Import to the import listener when
 * there is one, and every other command to the window. Files dropped on the console are handed
 * to the file chooser as a pending selection and converted as if chosen there. The extra button
 * shows a purchase or renewal command, or nothing.
 */
package com.dalmezo.convert.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.TransferHandler;

public final class ActionPanel {

	public final ConsolePane console = new ConsolePane();
	JButton extraButton = new JButton();

	private final ActionListener window;
	private final ActionListener convertListener;
	private final ActionListener importListener;

	public ActionPanel(Container container, int rows, String title, ConverterWindow window, ActionListener convertListener,
			ActionListener importListener, final CustomFileChooser fileChooser) {
		this.window = window;
		this.convertListener = convertListener;
		this.importListener = importListener;

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		String[] commands = importListener == null
				? new String[] { "Convert", "Settings", "Help", "Clear Log", "Save Log", "Exit" }
				: new String[] { "Convert", "Import", "Settings", "Help", "Clear Log", "Save Log", "Exit" };
		for (String command : commands) buttons.add(button(command));
		extraButton.addActionListener(window);
		extraButton.setVisible(false);
		buttons.add(extraButton);
		buttons.add(button("Web Site"));

		container.setLayout(new BorderLayout());
		container.add(buttons, BorderLayout.NORTH);
		container.add(new JScrollPane(console), BorderLayout.CENTER);

		JMenuBar bar = new JMenuBar();
		bar.add(menu("File", "Convert", "Import", "Settings", "Save Log", "Clear Log", "Exit"));
		bar.add(menu("Help", "Contents", "About", "License", "Web Site"));
		window.getFrame().setJMenuBar(bar);

		console.setTransferHandler(new TransferHandler() {
			@Override
			public boolean canImport(TransferSupport support) {
				return support.isDataFlavorSupported(DataFlavor.javaFileListFlavor);
			}

			@Override
			public boolean importData(TransferSupport support) {
				try {
					List files = (List) support.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
					if (fileChooser == null || !fileChooser.setPendingFiles(files, 0)) return false;
					ActionPanel.this.convertListener.actionPerformed(new ActionEvent(console, ActionEvent.ACTION_PERFORMED, "Convert"));
					return true;
				} catch (Exception e) {
					return false;
				}
			}
		});
	}

	private ActionListener listenerFor(String command) {
		if (command.equals("Convert")) return convertListener;
		if (command.equals("Import") && importListener != null) return importListener;
		return window;
	}

	private JButton button(String command) {
		JButton b = new JButton(command);
		b.addActionListener(listenerFor(command));
		return b;
	}

	private JMenu menu(String name, String... commands) {
		JMenu menu = new JMenu(name);
		for (String command : commands) {
			JMenuItem item = new JMenuItem(command);
			item.addActionListener(listenerFor(command));
			menu.add(item);
		}
		return menu;
	}

	/**
	 * Shows the extra button with this command, or hides it for null.
	 */
	public void setExtraButton(String command) {
		extraButton.setText(command == null ? "" : command);
		extraButton.setVisible(command != null);
	}
}
