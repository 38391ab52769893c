/*
 * Colours of the console pane's text styles and backdrop.
 */
package com.dalmezo.convert.swing;

import java.awt.Color;

final class ColorScheme {
	/**
	 * Each colour is given as red, green and blue parts from 0 to 255, so titleColor has no red, a
	 * little green and mostly blue.
	 */
	static final Color titleColor = new Color(0, 51, 153);
	static final Color importantColor = new Color(0, 102, 0);
	static final Color warningColor = new Color(204, 102, 0);
	static final Color errorColor = new Color(204, 0, 0);
	static final Color textColor = Color.black;
	static final Color rowColor = new Color(235, 242, 250);
	static final Color dropZoneColor = new Color(240, 240, 240);
}
