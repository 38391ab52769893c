/*
 * Finds the licence status text kept for a product: the stored key, shown with the version.
 */
package com.dalmezo.convert.account;

import com.dalmezo.convert.internal.AppInfo;

public final class StatusLookup {
	private final AppInfo appInfo;

	public StatusLookup(AppInfo appInfo) {
		this.appInfo = appInfo;
	}

	public String lookup(String product) {
		String key = AccountModel.readStored(product, false);
		return key == null ? null : appInfo.getVersion() + " " + key;
	}
}
