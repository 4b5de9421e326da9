package com.welvitro.scm.impl.subversion;

import com.welvitro.cmdline.ScmCommunicationException;

/**
 * The Subversion server denied access to a path.
 */
public class SubversionAccessForbiddenException extends ScmCommunicationException
{
	private static final long serialVersionUID = 1L;

	/**
	 * The message is svn's stderr text.
	 */
	public SubversionAccessForbiddenException(String message)
	{
		super(message);
	}
}
