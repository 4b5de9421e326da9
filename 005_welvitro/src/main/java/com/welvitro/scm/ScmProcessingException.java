package com.welvitro.scm;

import com.welvitro.collaborator.client.exceptions.CollabClientException;

/**
 * Data from the version control system could not be processed.
 */
public class ScmProcessingException extends CollabClientException
{
	private static final long serialVersionUID = 1L;

	/**
	 * Wraps the failure that stopped processing; no message of its own is given.
	 */
	public ScmProcessingException(Throwable cause)
	{
		super(cause);
	}
}
