/*
 * Two tasks under one name. Built with a product code, it records a session of a licensed copy:
 * the licence file is made when missing and stamped with the time of the session. Built with a
 * frame, it asks which payee clean-ups to apply and hands back the chosen CleanOptions, or null
 * when the dialog is cancelled.
 */
package com.dalmezo.convert.swing;

import com.dalmezo.convert.account.AccountModel;
import com.dalmezo.convert.internal.CleanOptions;
import com.dalmezo.convert.internal.AppInfo;

import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

final class ConvertTask {

	private static final String[] labels = { "Remove dates", "Remove phone numbers", "Remove numbers",
			"Remove prefix numbers", "Compress spaces", "Remove repeats", "Remove punctuation",
			"Remove special characters", "Remove states", "Remove currency" };

	private File file;
	private JFrame frame;
	private String filename;
	private CleanOptions options;

	ConvertTask(String productCode, File file, AppInfo appInfo, int count) {
		this.file = file;
	}

	ConvertTask(JFrame frame, String filename, CleanOptions options, Object unused) {
		this.frame = frame;
		this.filename = filename;
		this.options = options;
	}

	CleanOptions execute() {
		if (options == null) {
			AccountModel.registerFile(file);
			file.setLastModified(System.currentTimeMillis());
			return null;
		}
		CleanOptions o = options;
		boolean[] flags = { o.cleanNoDates, o.cleanNoPhone, o.cleanNoNumbers, o.cleanNoPrefixNumbers, o.cleanCompress,
				o.cleanNoRepeat, o.cleanNoPunc, o.cleanNoSpec, o.cleanNoState, o.cleanNoCurrency };
		JCheckBox[] boxes = new JCheckBox[labels.length];
		for (int i = 0; i < boxes.length; i++) {
			boxes[i] = new JCheckBox(labels[i], flags[i]);
		}
		if (JOptionPane.showConfirmDialog(frame, boxes, filename, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
			return null;
		}
		o.cleanNoDates = boxes[0].isSelected();
		o.cleanNoPhone = boxes[1].isSelected();
		o.cleanNoNumbers = boxes[2].isSelected();
		o.cleanNoPrefixNumbers = boxes[3].isSelected();
		o.cleanCompress = boxes[4].isSelected();
		o.cleanNoRepeat = boxes[5].isSelected();
		o.cleanNoPunc = boxes[6].isSelected();
		o.cleanNoSpec = boxes[7].isSelected();
		o.cleanNoState = boxes[8].isSelected();
		o.cleanNoCurrency = boxes[9].isSelected();
		return o;
	}
}
