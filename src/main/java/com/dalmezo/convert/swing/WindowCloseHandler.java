/*
 * When the owner window is closing, saves the current account if one is set, then saves the option
 * values and window width and height through AppState.
 */
package com.dalmezo.convert.swing;

import com.dalmezo.convert.account.AccountModel;
import com.dalmezo.convert.internal.AppState;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseHandler extends WindowAdapter {
	private ConverterWindow owner;

	WindowCloseHandler(ConverterWindow owner) {
		super();
		this.owner = owner;
	}

	public final void windowClosing(WindowEvent event) {
		if (owner.currentAccount != null)
			AccountModel.save(owner.accountStore, owner.currentAccount);
		
		AppState.saveWindowState(owner.settings, owner.optionsPanel.getOptions(), owner.getCurrentDir(), owner.getCurrentFile());
	}
}
