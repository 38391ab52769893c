/*
 * The manual settings dialog: the QIF account, its institution, the output file and the
 * statement options, each control wired to its listener. Closing it syncs the combos into the
 * options that ConverterWindow saves.
 */
package com.dalmezo.convert.swing;

import com.dalmezo.convert.account.AccountModel;
import com.dalmezo.convert.internal.ConvertOptions;
import com.dalmezo.convert.util.AccountInfo;
import com.dalmezo.convert.util.ConversionOptions;
import com.dalmezo.util.Languages;
import com.dalmezo.util.StatusStore;
import com.dalmezo.util.gui.DialogBase;

import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

final class MainWindow extends DialogBase {

	private static final String[] accountTypes = { "Checking / Savings", "Credit Card", "Investment", "Cash", "Line of Credit" };
	private static final String[] sequences = { "1", "2", "3", "4", "5" };

	/**
	 * The shared ConverterWindow; its conversionOptions are edited in place and replaced when
	 * loadOptions receives other options.
	 */
	private final ConverterWindow config;
	/**
	 * The same object as config.conversionOptions; loadOptions keeps the two references equal.
	 */
	ConversionOptions options;
	ConvertOptions convertOptions;
	AccountModel accountModel;
	/**
	 * Read from the combo in loadOptions; saveCombos writes this field, not the combo's current
	 * item, so a changed type reaches the account only if this field is updated.
	 */
	String accountType;
	String outputPath = "";
	JComboBox accountTypeCombo = new JComboBox(accountTypes);
	JTextField accountField = new JTextField(20);
	JTextField institutionIdField = new JTextField(8);
	JTextField institutionNameField = new JTextField(20);
	JTextField outputField = new JTextField(20);
	JTextField checksField = new JTextField(20);
	JTextField debitsField = new JTextField(20);
	JTextField creditsField = new JTextField(20);
	JButton saveButton = new JButton("Save Output");
	JButton editButton = new JButton("Edit Institution");
	JCheckBox checksBox = new JCheckBox("Statement number");
	JComboBox checksCombo = new JComboBox(sequences);
	JCheckBox creditsBox = new JCheckBox("Account number");
	JComboBox creditsCombo = new JComboBox(sequences);
	JComboBox languageCombo = new JComboBox(Languages.getLanguageNames().toArray());
	JCheckBox combineBox = new JCheckBox("Combine lines");
	JCheckBox invertCheckBox = new JCheckBox("Allow lines without letters");
	JCheckBox noSepDatesBox = new JCheckBox("No separate dates");
	JCheckBox ocrBox;
	JCheckBox checkingBox;

	MainWindow(JFrame frame, ConverterWindow config, StatusStore settings, AccountInfo account, String title, AccountModel accountModel) {
		super(frame, title + " Settings");
		this.config = config;
		this.accountModel = accountModel;
		options = config.conversionOptions;
		// This gives options an account before EditDialogListener receives options.account and
		// before saveCombos dereferences it.
		if (options.account == null) options.account = new AccountInfo("qif");
		// Options without a format get a fresh ConvertOptions, which saveCombos then attaches as
		// options.format.
		convertOptions = options.format != null ? options.format : new ConvertOptions();
		// The layout has three columns; "span", "skip", "split" and "wrap" on the add calls place
		// each control in that grid.
		setLayout(new MigLayout("wrap 3"));
		add(new JLabel("QIF account type"));
		add(accountTypeCombo, "span 2");
		add(new JLabel("QIF account name"));
		add(accountField, "span 2");
		add(new JLabel("Institution id, name"));
		add(institutionIdField);
		add(institutionNameField);
		add(new JLabel("Output file"));
		add(outputField);
		add(button("Choose...", new ConvertListener(this, frame, settings)), "split 3");
		add(saveButton);
		add(button("Reset", new ResetFieldsListener(this)));
		add(editButton, "skip 2");
		add(new JLabel("Checks, debits, credits"));
		add(checksField, "span 2");
		add(debitsField, "skip 1, span 2");
		add(creditsField, "skip 1, span 2");
		add(checksBox);
		add(checksCombo, "wrap");
		add(creditsBox);
		add(creditsCombo, "wrap");
		add(new JLabel("Language"));
		add(languageCombo, "span 2");
		add(combineBox);
		add(invertCheckBox);
		add(noSepDatesBox);
		add(button("Clear", new ClearFormListener(this)), "split 3, span 3");
		add(button("PDF Password...", new PasswordPromptListener(this, frame, config)));
		add(button("Columns...", new SettingsDialogListener(this, frame, config)));
		add(button("Clean Payees...", new ConvertActionListener(this, settings, frame, title)), "split 3, span 3");
		add(button("Load Settings...", new LoadListener(this, frame, settings)));
		add(button("Save Settings...", new SaveSettingsListener(this, frame, settings)));
		add(button("Wizard", new DialogCloseListener(this)), "split 4, span 3");
		add(button("OK", new DialogCloseListener(this)));
		add(button("Cancel", new DialogCancelListener(this)));
		add(button("Close", new ResetAndCloseListener(this)));
		// These two buttons are fields rather than made by button(), so they can be disabled after
		// loadOptions has run.
		saveButton.addActionListener(new SaveOutputListener(this, frame, settings));
		editButton.addActionListener(new EditDialogListener(this, options.account, config, settings));
		institutionIdField.addKeyListener(new KeyClearListener(this));
		accountTypeCombo.addActionListener(new AccountTypeListener(this));
		checksBox.addActionListener(new ToggleEnableListener(this));
		checksCombo.addActionListener(new ComboIndexListener(this));
		creditsBox.addActionListener(new ToggleComboListener(this));
		creditsCombo.addActionListener(new SecondComboIndexListener(this));
		languageCombo.addActionListener(new ComboSelectionListener(this));
		combineBox.addActionListener(new CheckBoxFlagListener(this));
		invertCheckBox.addActionListener(new InverseCheckBoxListener(this));
		noSepDatesBox.addActionListener(new CheckBoxSyncListener(this));
		// The same object is passed as options, so loadOptions skips its replacement branch and
		// only fills the controls.
		loadOptions(options);
		saveButton.setEnabled(false);
		editButton.setEnabled(false);
	}

	private JButton button(String text, ActionListener listener) {
		JButton button = new JButton(text);
		button.addActionListener(listener);
		return button;
	}

	/**
	 * Shows the given options in the controls; options loaded from a file replace the window's.
	 */
	void loadOptions(ConversionOptions loaded) {
		// A different options object, such as one loaded from a file, is published to config so
		// ConverterWindow saves it; negateAmounts is forced off, and the current convertOptions
		// stay when the loaded options have no format.
		if (loaded != options) {
			config.conversionOptions = options = loaded;
			loaded.negateAmounts = false;
			if (loaded.format != null) convertOptions = loaded.format;
		}
		// With a null account the account fields keep their previous text, and with a null
		// institution the id and name fields do too.
		AccountInfo account = options.account;
		if (account != null) {
			accountTypeCombo.setSelectedItem(account.getAccountTypeDisplay());
			accountField.setText(account.getAccountName());
			if (account.getInstitution() != null) {
				institutionIdField.setText(account.getInstitution().institutionId);
				institutionNameField.setText(account.getInstitution().institutionName);
			}
		}
		// A display type that is not in the list leaves the uneditable combo's selection
		// unchanged, so accountType takes whatever item is already selected.
		accountType = (String) accountTypeCombo.getSelectedItem();
		checksField.setText(convertOptions.pdfChecks);
		debitsField.setText(convertOptions.pdfDebits);
		creditsField.setText(convertOptions.pdfCredits);
		select(checksBox, checksCombo, convertOptions.statementSeq);
		select(creditsBox, creditsCombo, convertOptions.accountSeq);
		combineBox.setSelected(convertOptions.combineLines);
		// The check box is the inverse of the option, so checked means pdfNeedAlphas is false.
		invertCheckBox.setSelected(!convertOptions.pdfNeedAlphas);
		noSepDatesBox.setSelected(convertOptions.noSepDates);
	}

	/**
	 * A sequence above 1 checks the box and enables the combo. The index is clamped to the list: 3
	 * selects "3", 9 selects "5", and 0, 1 or a negative value selects "1".
	 */
	private static void select(AbstractButton box, JComboBox combo, int sequence) {
		box.setSelected(sequence > 1);
		combo.setEnabled(sequence > 1);
		combo.setSelectedIndex(Math.max(0, Math.min(sequence, sequences.length) - 1));
	}

	/**
	 * The sequence number that the selected entry stands for.
	 */
	static int comboIndex(JComboBox combo) {
		// With no selection the index is -1, so this returns 0.
		return combo.getSelectedIndex() + 1;
	}

	/**
	 * Copies the account, institution and column fields, with the combos, into the options.
	 */
	void saveCombos() {
		// The account must be non-null here; the constructor ensures that for the options it
		// starts with.
		AccountInfo account = options.account;
		account.setAccountType(accountType);
		account.setAccountName(accountField.getText());
		// The institution id goes through setFid, while the name is written straight onto the
		// institution object.
		account.setFid(institutionIdField.getText());
		account.getInstitution().institutionName = institutionNameField.getText();
		convertOptions.pdfChecks = checksField.getText();
		convertOptions.pdfDebits = debitsField.getText();
		convertOptions.pdfCredits = creditsField.getText();
		// An unchecked box stores 1, the value that select treats as off. A checked box with "1"
		// selected also stores 1, so it reloads unchecked.
		convertOptions.statementSeq = checksBox.isSelected() ? comboIndex(checksCombo) : 1;
		convertOptions.accountSeq = creditsBox.isSelected() ? comboIndex(creditsCombo) : 1;
		// This attaches convertOptions, so a ConvertOptions created in the constructor is stored
		// as well.
		options.format = convertOptions;
	}
}
