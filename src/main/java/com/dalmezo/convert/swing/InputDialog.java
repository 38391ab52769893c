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

	JTextField checksField, creditsField, chargesField, debitsField, transactionsField, balancesField, positionsField, otherChecksField,
			totalField, otherField, startField, endField;
	/**
	 * Null until the OK handler stores the edited copy; showDialog returns it as it stands, so a
	 * dialog closed without OK answers null.
	 */
	private ConvertOptions result;

	InputDialog(JFrame frame, ConvertOptions options) {
		super(frame, "Column Names", true);
		// Edits go into a clone, so the caller's options stay as they were unless it takes the
		// returned copy, and cancelling just drops the clone.
		ConvertOptions copy = (ConvertOptions) options.clone();
		// With wrap 2 each label and its text field share one row, the label in the first column.
		setLayout(new MigLayout("wrap 2"));
		checksField = field("Checks", copy.pdfChecks);
		creditsField = field("Credits", copy.pdfCredits);
		chargesField = field("Charges", copy.pdfCharges);
		debitsField = field("Debits", copy.pdfDebits);
		transactionsField = field("Transactions", copy.pdfTrans);
		balancesField = field("Balances", copy.pdfBalances);
		positionsField = field("Positions", copy.pdfPositions);
		otherChecksField = field("Other checks", copy.pdfChecksAlt);
		totalField = field("Total", copy.pdfTotal);
		otherField = field("Other", copy.pdfOther);
		startField = field("Start", copy.pdfStart);
		endField = field("End", copy.pdfEnd);
		JButton ok = new JButton("OK");
		// Copies every field back into the clone, empty ones included, then hands the clone on and
		// closes; dispose also ends the modal wait in showDialog.
		ok.addActionListener(e -> {
			copy.pdfChecks = checksField.getText();
			copy.pdfCredits = creditsField.getText();
			copy.pdfCharges = chargesField.getText();
			copy.pdfDebits = debitsField.getText();
			copy.pdfTrans = transactionsField.getText();
			copy.pdfBalances = balancesField.getText();
			copy.pdfPositions = positionsField.getText();
			copy.pdfChecksAlt = otherChecksField.getText();
			copy.pdfTotal = totalField.getText();
			copy.pdfOther = otherField.getText();
			copy.pdfStart = startField.getText();
			copy.pdfEnd = endField.getText();
			setResult(copy);
			dispose();
		});
		JButton clear = new JButton("Clear");
		clear.addActionListener(new ClearFieldsListener(this));
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new CloseDialogListener(this));
		// split 3 with span 2 puts the three buttons together in one cell across both columns.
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

	/**
	 * The dialog is modal, so setVisible blocks until the dialog is disposed or hidden, and the
	 * result is read only after that.
	 */
	ConvertOptions showDialog() {
		setVisible(true);
		return result;
	}
}
