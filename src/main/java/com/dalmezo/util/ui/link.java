/*
 * A borderless button in the given font that reads like a web link.
 */
package com.dalmezo.util.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JButton;

public class link extends JButton {

	public link(String text, Font font) {
		super(text);
		setFont(font);
		setForeground(Color.BLUE);
		setBorderPainted(false);
		setContentAreaFilled(false);
	}
}
