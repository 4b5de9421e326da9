package com.welvitro.ccollab.binary;

/**
 * A document could not be converted into pages, images or page text.
 */
public class BinaryFileConversionException extends RuntimeException {

	/**
	 * Kept fixed so serialized instances stay readable when the class changes.
	 */
	private static final long serialVersionUID = 1L;

	public BinaryFileConversionException(String message) {
		super(message);
	}

	public BinaryFileConversionException(String message, Throwable cause) {
		super(message, cause);
	}
}
