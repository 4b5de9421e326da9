package com.welvitro.scm.impl.subversion;

import com.welvitro.cmdline.ScmCommunicationException;

/**
 * A revision does not exist in the repository.
 */
public class SubversionNoSuchRevisionException extends ScmCommunicationException
{
	private static final long serialVersionUID = 1L;

	/**
	 * The revision that was asked for and not found.
	 */
	private final int revision;

	public SubversionNoSuchRevisionException(int revision)
	{
		super("No such revision " + revision);
		this.revision = revision;
	}

	public int getRevision()
	{
		return revision;
	}
}
