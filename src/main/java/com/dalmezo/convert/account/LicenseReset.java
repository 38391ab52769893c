/*
 * Drops this product's licence: its licence file and, when asked, its stored key.
 */
package com.dalmezo.convert.account;

public final class LicenseReset {

	public LicenseReset(String product, boolean withKey) {
		AccountModel.resolveFile(product, false).delete();
		if (withKey) AccountModel.findFile(product.toLowerCase() + ".key", false).delete();
	}
}
