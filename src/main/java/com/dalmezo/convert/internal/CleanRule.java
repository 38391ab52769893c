/*
 * Pairs a text pattern to remove with its replacement and keeps a reference to the CleanOptions
 * that owns the rule.
 */
package com.dalmezo.convert.internal;

import java.io.Serializable;

public class CleanRule implements Serializable {
	private CleanOptions owner;

	public String removePattern;

	public String replaceWith;

	public CleanRule(CleanOptions cleanOptions, String remove, String replace) {
		this.owner = cleanOptions;
		this.removePattern = remove;
		this.replaceWith = replace;
	}
}
