/*
 * Packs bytes two at a time into three characters of a 41-symbol alphabet, and decode reverses it;
 * since 41³ = 68921 exceeds 65536, three characters always hold one 16-bit pair. An odd-length
 * input is padded with a zero byte, and decoding returns that extra byte too.
 */
package com.dalmezo.util;

public final class Base41Codec {

    private static char[] ALPHABET = new char[] {'$', '1', '2', '3', '4', '5', '6', '7', '8', '9',
    'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
    'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
    'a', 'b', 'h', 'm', 'r'};
    
	public static String encode(byte[] data) {
		int outLen;
		byte[] temp = new byte[outLen = data.length % 2 == 0 ? data.length
				: data.length + 1];
		System.arraycopy(data, 0, temp, 0, data.length);
		char[] out = new char[(outLen / 2) * 3];
		int i = 0;
		int j = 0;
		while (i < temp.length) {
			// Big-endian pair, first byte high: bytes 0x01 0x02 give n = 258, whose digits 6, 6,
			// 12 encode as "$6C".
			int n = ((temp[i] & 0xFF) << 8) + (temp[i + 1] & 0xFF);
			out[j + 2] = ALPHABET[(int) (n % 41)];
			n /= 41;
			out[j + 1] = ALPHABET[(int) (n % 41)];
			n /= 41;
			out[j] = ALPHABET[(int) n];
			i += 2;
			j += 3;
		}
		return new String(out);
	}
    
	public static byte[] decode(String string) {
		char[] in = string.toCharArray();
		byte[] out = new byte[(in.length / 3) * 2];
		int i = 0;
		int j = 0;
		while (i < in.length) {
			// get next 3 chars for 16 bits
			int[] n = new int[3];
			for (int k = 0; k < 3 && (i + k) < in.length; k++) {
				// find the character in ALPHABET; unknown characters count as 0
				int m;
				for (m = 0; m < 41 && in[i + k] != ALPHABET[m]; m++)
					;
				if (m >= 41)
					m = 0;
				n[k] = m;
			}
			// 1681 is 41², so the first of the three characters is the most significant digit,
			// matching the order encode writes them.
			long base41 = n[0] * 1681L + n[1] * 41L + n[2];
			if (j < out.length)
				out[j] = (byte) (base41 / 256L);
			if (j + 1 < out.length)
				out[j + 1] = (byte) (base41 % 256L);
			i += 3;
			j += 2;
		}
		return out;
	}
}
