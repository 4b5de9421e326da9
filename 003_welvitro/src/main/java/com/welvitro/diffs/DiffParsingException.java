package com.welvitro.diffs;

import java.io.IOException;

/**
 * The diff text does not follow the format being parsed.
 */
public class DiffParsingException extends IOException {

	private static final long serialVersionUID = 1L;

	/**
	 * As an IOException it passes through read methods that declare only IOException.
	 */
	public DiffParsingException(String message) {
		super(message);
	}
}
