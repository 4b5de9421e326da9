package com.welvitro.scm.impl.subversion;

import com.welvitro.cmdline.ScmCommunicationException;

import java.io.File;

/**
 * A path in a working copy is not under version control.
 */
public class SubversionNotVersionedResourceException extends ScmCommunicationException
{
	private static final long serialVersionUID = 1L;

	private final File file;

	/**
	 * The file is kept for callers that report the path; the message is used as given.
	 */
	public SubversionNotVersionedResourceException(File file, String message)
	{
		super(message);
		this.file = file;
	}

	/**
	 * Same as above, keeping the underlying failure as the cause.
	 */
	public SubversionNotVersionedResourceException(File file, String message, Throwable cause)
	{
		super(message, cause);
		this.file = file;
	}

	/** The path that is not versioned; may be null. */
	public File getFile()
	{
		return file;
	}
}
