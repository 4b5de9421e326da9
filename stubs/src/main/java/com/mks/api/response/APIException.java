package com.mks.api.response;

/**
 * Stand-in for APIException of the PTC Integrity (MKS) Java API.
 */
public class APIException extends Exception
{
	private static final long serialVersionUID = 1L;

	public APIException(String message)
	{
		super(message);
	}
}
