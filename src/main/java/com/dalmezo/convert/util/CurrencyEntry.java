/*
 * Holds one currency label with its popular and convertible flags, set once by the constructor;
 * only the label has a public getter.
 */
package com.dalmezo.convert.util;

public final class CurrencyEntry {
	String name;
	private boolean popular;
	boolean convertible;

	public CurrencyEntry(String name, boolean popular, boolean convertible) {
		this.name = name;
		this.popular = popular;
		this.convertible = convertible;
	}

	public final String getName() {
		return name;
	}

}
