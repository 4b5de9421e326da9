package com.welvitro.ccollab.service.api.v7001;

/**
 * Thrown when current user lacks privileges to execute the requested operation.
 */
@SuppressWarnings("serial")
public class NotAuthorizedException extends ServiceRuntimeException
{
	/**
	 * Fixed serial version so serialized instances stay compatible across builds.
	 */
	private final static long serialVersionUID = 7001L;

	/**
	 * Default constructor supplies a generic message instead of a null one.
	 */
	public NotAuthorizedException()
	{
		this("Not authorized.");
	}

	public NotAuthorizedException(String message)
	{
		super(message);
	}
}
