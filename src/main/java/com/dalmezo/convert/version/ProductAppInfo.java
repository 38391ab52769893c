/*
 * Derives the version and build date from one public static string split at its first space: the
 * version is the text before the space and the build date is the text after it.
 */
package com.dalmezo.convert.version;

public final class ProductAppInfo extends DefaultAppInfo {
	public static String versionString =  "18.0.00 01/01/24";

	@Override
	public final String getBuildDate() {
		return versionString.substring(versionString.indexOf(" ") + 1);
	}

	@Override
	public final String getVersion() {
		// With no space in the string, indexOf returns -1 and this substring call throws, while
		// getBuildDate returns the whole string.
		return versionString.substring(0, versionString.indexOf(" "));
	}
}
