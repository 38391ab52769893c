/*
 * Holds one queued console write, its text and its style, until ConsolePane replays or discards
 * it.
 */
package com.dalmezo.convert.swing;

import javax.swing.text.AttributeSet;

final class PendingText {
	public String text;
	public AttributeSet attributes;
	
	private ConsolePane owner;
	
	public PendingText(ConsolePane owner, String text, AttributeSet attributes) {
		this.owner = owner;
		this.text = text;
		this.attributes = attributes;
	}
}
