package com.welvitro.util;

/**
 * Path utilities that also run in the browser (plain string handling only).
 */
public final class GWTPathUtils {

	private static final String ELLIPSIS = "...";

	private GWTPathUtils() {
	}

	/**
	 * Shortens a path to at most length characters by replacing its beginning with "...", so the
	 * file name stays; where possible the cut is made at a separator. A path that fits is returned
	 * as it is.
	 */
	public static String limitPathToLength(String path, int length) {
		if (path == null || path.length() <= length) {
			return path;
		}
		if (length <= ELLIPSIS.length()) {
			// When there is no room for the ellipsis, only the last length characters are kept,
			// and none for zero or a negative length.
			return path.substring(path.length() - Math.max(length, 0));
		}
		// For example, "/a/bb/c.txt" at length 10 keeps "b/c.txt", cuts it to "/c.txt" and gives
		// ".../c.txt". A tail without a separator is kept whole.
		String tail = path.substring(path.length() - (length - ELLIPSIS.length()));
		for (int i = 0; i < tail.length(); i++) {
			if (tail.charAt(i) == '/' || tail.charAt(i) == '\\') {
				tail = tail.substring(i);
				break;
			}
		}
		return ELLIPSIS + tail;
	}
}
