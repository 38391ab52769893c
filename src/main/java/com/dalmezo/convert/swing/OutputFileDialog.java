/*
 * Asks where the converted file goes: a save dialog that proposes the input's name with the
 * output extension in the input's folder, and asks before replacing a file. Leaves outputStream
 * null when cancelled or when the file cannot be opened.
 */
package com.dalmezo.convert.swing;

import com.dalmezo.convert.util.OutputTarget;
import com.dalmezo.convert.util.QTInput;

import java.awt.Container;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public final class OutputFileDialog extends OutputTarget {

	public OutputFileDialog(QTInput input, String format, Container parent, ConsolePane console, boolean quiet, boolean append) {
		super(input, format.toLowerCase());
		if (outputFile == null) return;
		JFileChooser chooser = new JFileChooser(outputFile.getParentFile());
		chooser.setDialogTitle("Save " + format + " file");
		chooser.setSelectedFile(outputFile);
		chooser.setFileFilter(new ExtensionFileFilter(extension));
		if (chooser.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION) {
			console.appendlnWarn("Conversion cancelled");
			return;
		}
		File file = chooser.getSelectedFile();
		if (!file.getName().toLowerCase().endsWith("." + extension)) file = new File(file.getPath() + "." + extension);
		if (file.exists() && JOptionPane.showConfirmDialog(parent, "Are you sure you want to override " + file + "?", "Confirm",
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
			return;
		}
		try {
			outputStream = new FileOutputStream(file, append);
			outputFile = file;
			filename = file.getName();
		} catch (FileNotFoundException e) {
			console.appendlnError("ERROR - cannot write " + file.getPath());
		}
	}
}
