package com.welvitro.scm;

import com.welvitro.cmdline.ScmCommunicationException;

/**
 * The version control system has no such file or version.
 */
public class ScmNoSuchResourceException extends ScmCommunicationException
{
	private static final long serialVersionUID = 1L;

	/**
	 * A communication failure, so handlers of ScmCommunicationException also receive it.
	 */
	public ScmNoSuchResourceException(String message)
	{
		super(message);
	}
}
