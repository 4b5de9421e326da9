package com.welvitro.scm;

/**
 * The version control system rejected the user's credentials.
 */
public class ScmAuthenticationException extends ScmConfigurationException
{
	private static final long serialVersionUID = 1L;

	/**
	 * A configuration failure, so code catching ScmConfigurationException also catches rejected
	 * credentials.
	 */
	public ScmAuthenticationException(String message)
	{
		super(message);
	}

}
