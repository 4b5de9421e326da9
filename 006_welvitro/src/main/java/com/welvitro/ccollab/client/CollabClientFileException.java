package com.welvitro.ccollab.client;

import com.welvitro.collaborator.client.exceptions.CollabClientException;

import java.io.File;

/**
 * A local file could not be read or written.
 */
public class CollabClientFileException extends CollabClientException {
	private static final long serialVersionUID = 1L;

	private final File file;

	public CollabClientFileException(String message, File file, Throwable cause) {
		// The file is added to the message, as in "Cannot read: a.txt", so callers need not repeat
		// it.
		super(message + ": " + file, cause);
		this.file = file;
	}

	public File getFile() {
		return file;
	}
}
