/*
 * The credentials entered in UsernameDialog.
 */
package com.dalmezo.convert.swing;

/**
 * The username arrives trimmed from UsernameDialog; the password is kept exactly as typed.
 */
final class LicenseResult {

	final String username;
	final String password;

	LicenseResult(String username, String password) {
		this.username = username;
		this.password = password;
	}
}
