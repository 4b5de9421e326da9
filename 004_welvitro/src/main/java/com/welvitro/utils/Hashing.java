package com.welvitro.utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * MD5 digests, hex conversion, GUIDs and the reversible encoding used for stored secrets.
 * Hex output is lower case.
 */
public final class Hashing {

	/** Length of an MD5 digest written as hex. */
	public static final int MD5_LENGTH = 32;

	/** MD5 of no bytes at all. */
	public static final String MD5_EMPTY = "d41d8cd98f00b204e9800998ecf8427e";

	/**
	 * Accepts either case, although this class writes lower case.
	 */
	private static final Pattern MD5_PATTERN = Pattern.compile("[0-9a-fA-F]{" + MD5_LENGTH + "}");

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	/** Key of the reversible secret encoding; the same on every installation so stored values move with them. */
	private static final byte[] SECURE_KEY = getMD5Bytes("com.welvitro.utils.Hashing.secure".getBytes(StandardCharsets.UTF_8));

	private Hashing() {
	}

	/**
	 * A new digest on every call, since a MessageDigest holds state between update and digest
	 * calls.
	 */
	private static MessageDigest md5Digest() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected and is rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
	}

	public static byte[] getMD5Bytes(byte[] data) {
		return md5Digest().digest(data);
	}

	public static String getMD5(byte[] data) {
		return getHexFromBytes(getMD5Bytes(data));
	}

	/** MD5 of the whole stream, read to its end; the stream is not closed. */
	public static String getMD5(InputStream in) throws IOException {
		return getMD5(null, in);
	}

	/** MD5 of the salt's UTF-8 bytes (when not null) followed by the whole stream. */
	public static String getMD5(String salt, InputStream in) throws IOException {
		MessageDigest digest = md5Digest();
		if (salt != null) {
			digest.update(salt.getBytes(StandardCharsets.UTF_8));
		}
		// Reading in 8 KiB chunks keeps memory fixed for any stream length. read returns -1 only
		// at the end of the stream.
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			digest.update(buffer, 0, n);
		}
		return getHexFromBytes(digest.digest());
	}

	/** MD5 of the UTF-8 bytes of the text, as hex. */
	public static String getMD5Ascii(String text) {
		return getMD5(text.getBytes(StandardCharsets.UTF_8));
	}

	public static boolean isValidMd5(String md5) {
		return md5 != null && MD5_PATTERN.matcher(md5).matches();
	}

	/** A new random identifier: 32 lower-case hex digits. */
	public static String getGuid() {
		// UUID.toString gives 36 characters with four hyphens; removing them leaves 32.
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static String getHexFromBytes(byte[] data) {
		return getHexFromBytes(data, "", 0);
	}

	/**
	 * Hex of the bytes, with the separator written between groups of groupSize bytes (no
	 * separator when groupSize is 0 or less).
	 */
	public static String getHexFromBytes(byte[] data, String separator, int groupSize) {
		// The capacity is only a size hint. Example: bytes 0a 1b 2c 3d with separator " " and
		// groupSize 2 give "0a1b 2c3d".
		StringBuilder sb = new StringBuilder(data.length * 2 + (groupSize > 0 ? data.length / groupSize * separator.length() : 0));
		for (int i = 0; i < data.length; i++) {
			// The i > 0 test keeps the separator off the front. No separator follows the last
			// group.
			if (groupSize > 0 && i > 0 && i % groupSize == 0) {
				sb.append(separator);
			}
			sb.append(HEX[(data[i] >> 4) & 0xF]).append(HEX[data[i] & 0xF]);
		}
		return sb.toString();
	}

	/** The bytes of a hex string, or null if it is null, of odd length or holds a non-hex character. */
	public static byte[] getBytesFromHex(String hex) {
		// Odd length is rejected before allocating. An empty string gives an empty array.
		if (hex == null || hex.length() % 2 != 0) {
			return null;
		}
		byte[] result = new byte[hex.length() / 2];
		for (int i = 0; i < result.length; i++) {
			// Character.digit accepts both cases and returns -1 for a non-hex character.
			int hi = Character.digit(hex.charAt(2 * i), 16);
			int lo = Character.digit(hex.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0) {
				return null;
			}
			result[i] = (byte) ((hi << 4) | lo);
		}
		return result;
	}

	/**
	 * Reversible encoding of a secret. With encrypt set the plain bytes are encoded, otherwise
	 * encoded bytes are decoded; either way the result is returned as hex.
	 */
	public static String getSecureHash(byte[] data, boolean encrypt) throws GeneralSecurityException {
		// Each call gets its own Cipher, since a Cipher holds state. Decoding bytes that are not
		// validly padded throws a GeneralSecurityException.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(SECURE_KEY, "AES"));
		return getHexFromBytes(cipher.doFinal(data));
	}
}
