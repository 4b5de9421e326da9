package com.welvitro.ccollab.datamodel.client;

/**
 * The content of a file version cannot be read.
 */
public class VersionContentNotAvailableException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * @param path the file's path, or a description of what failed
	 * @param detail the content's MD5, or the cause of the failure
	 */
	public VersionContentNotAvailableException(String path, String detail) {
		// For example, path "a/B.java" and detail "timeout" give "Content of a/B.java is not
		// available (timeout)".
		super("Content of " + path + " is not available (" + detail + ")");
	}
}
