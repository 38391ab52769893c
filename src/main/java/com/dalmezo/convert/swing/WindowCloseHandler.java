/*
 * When the owner window is closing, saves the current account if one is set, then saves the option
 * values and window width and height through AppState.
 */
package com.dalmezo.convert.swing;

import com.dalmezo.convert.account.AccountModel;
import com.dalmezo.convert.internal.AppState;
import com.dalmezo.util.WindowBounds;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseHandler extends WindowAdapter {
	private ConverterWindow owner;

	WindowCloseHandler(ConverterWindow owner) {
		super();
		this.owner = owner;
	}

	public final void windowClosing(WindowEvent event) {
		if (owner.getAccount() != null)
			AccountModel.save(owner.settings, owner.getAccount());
		
		AppState.saveWindowState(owner.settings, new WindowBounds(owner.getFrame().getBounds()), owner.getCurrentDir(), owner.getCurrentFile());
	}
}
