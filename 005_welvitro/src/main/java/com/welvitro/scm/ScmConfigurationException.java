package com.welvitro.scm;

import com.welvitro.collaborator.client.exceptions.CollabClientException;

/**
 * The client configuration of a version control system is missing, invalid or cannot be determined.
 */
public class ScmConfigurationException extends CollabClientException
{
	private static final long serialVersionUID = 1L;

	public ScmConfigurationException(String message)
	{
		super(message);
	}

	/**
	 * Keeps the underlying failure as cause; the subclasses shown use the message-only form.
	 */
	public ScmConfigurationException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
