/*
 * Starts the converter by building ConvertAction with the program arguments on the Swing event
 * thread.
 */
package com.cybemex.ofx2qif;

import javax.swing.SwingUtilities;

public final class Main {

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> new ConvertAction(args));
	}
}
