/*
 * Services the converter's parts share: the hidden-string pass-through, the registered service
 * instance, this machine's identity, and the file dialogs that choose an output and load saved
 * options.
 */
package com.dalmezo.convert;

import com.dalmezo.convert.util.ConversionOptions;
import com.dalmezo.util.StatusStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.lang.management.ManagementFactory;
import java.net.NetworkInterface;
import java.util.Collections;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

public final class ConverterService {

	private static ConverterService instance;
	private final String name;

	private ConverterService(String name) {
		this.name = name;
	}

	/**
	 * The code hides its strings behind this call; they are handed on unchanged.
	 */
	public static String decode(String text) {
		return text;
	}

	/**
	 * Hidden text, handed on unchanged like decode.
	 */
	public static String unscramble(String text) {
		return text;
	}

	public static void register(String name) {
		instance = new ConverterService(name);
	}

	public static ConverterService getInstance() {
		return instance;
	}

	public static String getSessionKey() {
		return ManagementFactory.getRuntimeMXBean().getName();
	}

	/**
	 * The hardware address of the first network interface that has one, as twelve hex digits, or
	 * null when there is none.
	 */
	public static String getMacAddress() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				if (mac != null && mac.length == 6) {
					StringBuilder hex = new StringBuilder();
					for (byte b : mac) hex.append(String.format("%02x", b));
					return hex.toString();
				}
			}
		} catch (Exception e) {
			// no interfaces to read
		}
		return null;
	}

	/**
	 * The hardware address as a number, 0 when there is none.
	 */
	public static long getTimeValue() {
		String mac = getMacAddress();
		return mac == null ? 0L : Long.parseLong(mac, 16);
	}

	/**
	 * Asks for an output file, starting in the saved folder; returns its path, or null when
	 * cancelled.
	 */
	public static String chooseOutput(JFrame frame, StatusStore settings, String delimiter) {
		JFileChooser chooser = new JFileChooser(settings.getString("lastdir", ""));
		chooser.setDialogTitle("Choose Output File");
		if (chooser.showSaveDialog(frame) != JFileChooser.APPROVE_OPTION) return null;
		return chooser.getSelectedFile().getPath();
	}

	/**
	 * Keeps the output path and its folder in the settings.
	 */
	public static void saveOutput(JFrame frame, StatusStore settings, String path) {
		if (path == null || path.length() == 0) return;
		settings.writeString("outputpath", path);
		String dir = new File(path).getParent();
		if (dir != null) settings.writeString("lastdir", dir);
	}

	/**
	 * Reads options saved by Save Settings from a chosen .mthumb file; null when cancelled or
	 * unreadable.
	 */
	public static ConversionOptions loadOptions(JFrame frame, StatusStore settings) {
		JFileChooser chooser = new JFileChooser(settings.getString("lastdir", ""));
		chooser.setDialogTitle("Load Settings");
		chooser.setFileFilter(new FileNameExtensionFilter("mthumb", "mthumb"));
		if (chooser.showOpenDialog(frame) != JFileChooser.APPROVE_OPTION) return null;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(chooser.getSelectedFile()))) {
			return (ConversionOptions) in.readObject();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(frame, "File Read Error.", "Error", JOptionPane.ERROR_MESSAGE);
			return null;
		}
	}
}
