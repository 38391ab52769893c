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
		owner.firstField.setText("");
		owner.thirdField.setText("");
		owner.secondField.setText("");
		owner.twelfthField.setText("");
		owner.fifthField.setText("");
		owner.fourthField.setText("");
		owner.sixthField.setText("");
		owner.tenthField.setText("");
		owner.ninthField.setText("");
		owner.eleventhField.setText("");
		owner.eighthField.setText("");
		owner.seventhField.setText("");
	}
}
