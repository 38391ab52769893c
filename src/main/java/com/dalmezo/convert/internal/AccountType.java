package com.dalmezo.convert.internal;

/**
 * Couples a type name, which QifNames reads through package access, with display text that
 * defaults to that name.
 */
public final class AccountType {
	String name;
	private String displayName;

	public AccountType(String name, String displayName) {
		this.name = name;
		this.displayName = displayName;
	}

	public AccountType(String name) {
		this.name = name;
		this.displayName = name;
	}
}
