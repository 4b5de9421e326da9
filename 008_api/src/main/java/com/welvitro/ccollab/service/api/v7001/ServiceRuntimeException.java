package com.welvitro.ccollab.service.api.v7001;

/**
 * A service call failed in a way the caller is not expected to handle (server state, internal
 * error).
 */
public class ServiceRuntimeException extends RuntimeException
{
	private final static long serialVersionUID = 7001L;

	/**
	 * For serialization only.
	 */
	protected ServiceRuntimeException()
	{
	}

	public ServiceRuntimeException(String message)
	{
		super(message);
	}

	public ServiceRuntimeException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public ServiceRuntimeException(Throwable cause)
	{
		// Takes the cause's message as its own, so getMessage shows the underlying reason.
		super(cause.getMessage(), cause);
	}
}
