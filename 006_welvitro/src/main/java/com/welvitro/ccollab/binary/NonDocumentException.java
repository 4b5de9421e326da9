package com.welvitro.ccollab.binary;

/**
 * The file is not a document that can be shown page by page.
 */
public class NonDocumentException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * The message is fixed and does not name the file.
	 */
	public NonDocumentException() {
		super("File is not a document");
	}
}
