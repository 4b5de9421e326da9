package com.welvitro.scm.impl.subversion;

import com.welvitro.cmdline.ScmCommunicationException;

import java.io.File;

/**
 * A path is not inside a Subversion working copy.
 */
public class SubversionNotWorkingCopyException extends ScmCommunicationException
{
	private static final long serialVersionUID = 1L;

	private final File file;

	/**
	 * The file is kept for callers that report the path; the message is used as given.
	 */
	public SubversionNotWorkingCopyException(File file, String message)
	{
		super(message);
		this.file = file;
	}

	/**
	 * Same as above, keeping the underlying failure as the cause.
	 */
	public SubversionNotWorkingCopyException(File file, String message, Throwable cause)
	{
		super(message, cause);
		this.file = file;
	}

	/** The path that is not in a working copy; may be null. */
	public File getFile()
	{
		return file;
	}
}
