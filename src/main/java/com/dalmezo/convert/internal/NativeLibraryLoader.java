/*
 * Registers a fixed name with ConverterService through a static initializer, which runs once, when
 * this class is first initialized.
 */
package com.dalmezo.convert.internal;

import com.dalmezo.convert.ConverterService;
import com.dalmezo.convert.account.AccountBase;

public final class NativeLibraryLoader extends AccountBase {

	static {
		ConverterService.register("ruiouitdok");
	}

}
