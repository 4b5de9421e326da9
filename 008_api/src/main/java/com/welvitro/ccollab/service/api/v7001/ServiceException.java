package com.welvitro.ccollab.service.api.v7001;

/**
 * A service call failed for a reason the caller can act on (bad input, missing object, rule of
 * the workflow); the message is meant for the user.
 */
public class ServiceException extends RuntimeException
{
	/**
	 * Both exception classes of this API share this value.
	 */
	private final static long serialVersionUID = 7001L;

	/**
	 * For serialization only.
	 */
	protected ServiceException()
	{
	}

	public ServiceException(String message)
	{
		super(message);
	}

	public ServiceException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public ServiceException(Throwable cause)
	{
		// Takes the cause's message as its own, so getMessage shows the underlying reason.
		super(cause.getMessage(), cause);
	}
}
