/*
 * Edits the twelve column names that PDF statements are read with, on a copy of the options;
 * showDialog answers with the copy, or null when cancelled.
 */
package com.dalmezo.convert.swing;

import com.dalmezo.convert.internal.ConvertOptions;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

final class InputDialog extends JDialog {

	JTextField firstField, secondField, thirdField, fourthField, fifthField, sixthField, seventhField, eighthField,
			ninthField, tenthField, eleventhField, twelfthField;
	private ConvertOptions result;

	InputDialog(JFrame frame, ConvertOptions options) {
		super(frame, "Column Names", true);
		ConvertOptions copy = (ConvertOptions) options.clone();
		setLayout(new MigLayout("wrap 2"));
		firstField = field("Checks", copy.pdfChecks);
		secondField = field("Credits", copy.pdfCredits);
		thirdField = field("Charges", copy.pdfCharges);
		fourthField = field("Debits", copy.pdfDebits);
		fifthField = field("Transactions", copy.pdfTrans);
		sixthField = field("Balances", copy.pdfBalances);
		seventhField = field("Positions", copy.pdfPositions);
		eighthField = field("Other checks", copy.pdfChecksAlt);
		ninthField = field("Total", copy.pdfTotal);
		tenthField = field("Other", copy.pdfOther);
		eleventhField = field("Start", copy.pdfStart);
		twelfthField = field("End", copy.pdfEnd);
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> {
			copy.pdfChecks = firstField.getText();
			copy.pdfCredits = secondField.getText();
			copy.pdfCharges = thirdField.getText();
			copy.pdfDebits = fourthField.getText();
			copy.pdfTrans = fifthField.getText();
			copy.pdfBalances = sixthField.getText();
			copy.pdfPositions = seventhField.getText();
			copy.pdfChecksAlt = eighthField.getText();
			copy.pdfTotal = ninthField.getText();
			copy.pdfOther = tenthField.getText();
			copy.pdfStart = eleventhField.getText();
			copy.pdfEnd = twelfthField.getText();
			setResult(copy);
			dispose();
		});
		JButton clear = new JButton("Clear");
		clear.addActionListener(new ClearFieldsListener(this));
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new CloseDialogListener(this));
		add(ok, "split 3, span 2");
		add(clear);
		add(cancel);
		pack();
		setLocationRelativeTo(frame);
	}

	private JTextField field(String label, String value) {
		JTextField field = new JTextField(value, 20);
		add(new JLabel(label));
		add(field);
		return field;
	}

	void setResult(ConvertOptions options) {
		result = options;
	}

	ConvertOptions showDialog() {
		setVisible(true);
		return result;
	}
}
