package com.welvitro.io;

/**
 * Line ending utilities for lines that may end in "\r\n", "\n" or "\r".
 */
public final class LineEnding {

	private LineEnding() {
	}

	/** True for null, "" and a line holding nothing but its line ending. */
	public static boolean isEmptyLine(String line) {
		// Null is tested first because removeLineEnding calls methods on the line.
		return line == null || removeLineEnding(line).isEmpty();
	}

	/** The line without its trailing line ending, if it has one. */
	public static String removeLineEnding(String line) {
		// Checked before the single characters so that "\r\n" loses both: "ab\r\n" gives "ab", not
		// "ab\r".
		if (line.endsWith("\r\n")) {
			return line.substring(0, line.length() - 2);
		}
		if (line.endsWith("\n") || line.endsWith("\r")) {
			return line.substring(0, line.length() - 1);
		}
		return line;
	}
}
