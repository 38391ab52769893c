/*
 * Reads the licence server's answer lines, which are Base41 text.
 */
package com.dalmezo.convert.account;

import com.dalmezo.util.Base41Codec;

import java.nio.charset.StandardCharsets;

public final class ResponseDecoder {

	public static String decodeValue(String line) {
		return new String(Base41Codec.decode(line.trim()), StandardCharsets.ISO_8859_1).trim();
	}

	public String decodeText(String line) {
		return decodeValue(line);
	}
}
