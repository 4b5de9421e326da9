package com.welvitro.collaborator;

import com.welvitro.collaborator.client.exceptions.CollabClientException;

/**
 * The server refused to hand out the content of a review version to the current user; the message
 * is the reason the server gave.
 */
public class NotAllowedToAccessVersionContentException extends CollabClientException
{
	private static final long serialVersionUID = 1L;

	/**
	 * reason is the server's explanation, kept unchanged as the message the user sees.
	 */
	public NotAllowedToAccessVersionContentException(String reason)
	{
		super(reason);
	}
}
