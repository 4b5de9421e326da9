package com.welvitro.utils;

import java.util.Base64;

/**
 * Base64 and hex conversions of byte arrays.
 */
public final class DatatypeConverter {

	/**
	 * Upper case, while Hashing writes lower-case hex.
	 */
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	private DatatypeConverter() {
	}

	/** Upper-case hex of the bytes. */
	public static String printHexBinary(byte[] data) {
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			// The mask drops the sign bits the shift brings in, so byte -1 gives "FF" and never a
			// negative index.
			sb.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
		}
		return sb.toString();
	}

	/** Decodes Base64 text; line breaks and other whitespace in it are ignored. */
	public static byte[] parseBase64Binary(String text) {
		// The MIME decoder skips characters outside the Base64 alphabet, such as line breaks.
		return Base64.getMimeDecoder().decode(text);
	}
}
