/*
 * Registers this copy with the licence server under a username and password. The server's
 * address is the same hidden one that LicenseChecker uses; the answer, a licence, is written to
 * the licence file. Any failure is reported and leaves the copy as it was.
 */
package com.dalmezo.convert.swing;

import com.dalmezo.convert.ConverterService;
import com.dalmezo.convert.StringCodec;
import com.dalmezo.convert.account.AccountModel;
import com.dalmezo.convert.internal.AppInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

final class ExpressRegistrationTask {

	private final File file;
	private final String title, mode, productCode, username, password;
	private final JFrame frame;

	ExpressRegistrationTask(AppInfo appInfo, File file, String title, String mode, String productCode, boolean express,
			String username, String password, JFrame frame) {
		this.file = file;
		this.title = title;
		this.mode = mode;
		this.productCode = productCode;
		this.username = username;
		this.password = password;
		this.frame = frame;
	}

	/**
	 * True when the server answered with a licence.
	 */
	boolean execute() {
		try {
			URL url = new URL(StringCodec.decode("9EEADi^^D6CG6C]>@?6JE9F>3]4@>^") + ConverterService.unscramble("fniryvp.cuc")
					+ "?r=" + mode + "&p=" + productCode + "&u=" + URLEncoder.encode(username, "UTF-8")
					+ "&w=" + URLEncoder.encode(password, "UTF-8") + "&m=" + ConverterService.getMacAddress());
			String license;
			try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
				license = in.readLine();
			}
			if (license == null || license.isEmpty()) throw new IOException("no licence in the answer");
			AccountModel.registerFile(file);
			Files.write(file.toPath(), license.getBytes(StandardCharsets.UTF_8));
			JOptionPane.showMessageDialog(frame, "Registration succeeded. Please restart " + title + ".", title, JOptionPane.INFORMATION_MESSAGE);
			return true;
		} catch (IOException | RuntimeException e) {
			JOptionPane.showMessageDialog(frame, "Registration failed: the licence server refused or could not be reached.",
					title, JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
}
