/*
 * When the action fires, empties twelve named text fields of the owning InputDialog and leaves the
 * dialog open. The order in which they are cleared does not change the result.
 */
package com.dalmezo.convert.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearFieldsListener implements ActionListener {
	private InputDialog owner;
	
	ClearFieldsListener(InputDialog owner) {
        this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent event) {
		owner.checksField.setText("");
		owner.chargesField.setText("");
		owner.creditsField.setText("");
		owner.endField.setText("");
		owner.transactionsField.setText("");
		owner.debitsField.setText("");
		owner.balancesField.setText("");
		owner.otherField.setText("");
		owner.totalField.setText("");
		owner.startField.setText("");
		owner.otherChecksField.setText("");
		owner.positionsField.setText("");
	}
}
