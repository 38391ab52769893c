/*
 * A label in the given font.
 */
package com.dalmezo.util.ui;

import java.awt.Font;

import javax.swing.JLabel;

public class ProductLabel extends JLabel {

	public ProductLabel(String text, Font font) {
		super(text);
		setFont(font);
	}
}
