package com.welvitro.util;

import com.welvitro.collections.Pair;

/**
 * Reads name/value pairs from lines of command-line tool output.
 */
public final class ColumnedFields {

	private ColumnedFields() {
	}

	/**
	 * "Name: value" as (Name, value), both trimmed; null for a line without a colon or with an
	 * empty name.
	 */
	public static Pair<String, String> parseColonDelimitedPair(String line) {
		if (line == null) {
			return null;
		}
		int colon = line.indexOf(':');
		// A line starting with a colon or with a blank name gives null.
		if (colon <= 0 || line.substring(0, colon).trim().isEmpty()) {
			return null;
		}
		// Splits at the first colon only, e.g. "Path: C:\x" gives ("Path", "C:\x").
		return Pair.of(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
	}

	/**
	 * "name   TOKEN   value" as (name, value), both trimmed; null for a line without the token.
	 */
	public static Pair<String, String> parseStringPair(String token, String line) {
		if (line == null) {
			return null;
		}
		// The first occurrence of the token counts; an empty token matches at 0, giving ("",
		// trimmed line).
		int i = line.indexOf(token);
		if (i < 0) {
			return null;
		}
		return Pair.of(line.substring(0, i).trim(), line.substring(i + token.length()).trim());
	}
}
