package com.welvitro.scm;

/**
 * The version control system of a configuration has been disabled.
 */
public class ScmNotSupportedException extends ScmConfigurationException
{
	private static final long serialVersionUID = 1L;

	/**
	 * config and its system must be non-null, because the message uses the system name.
	 */
	public ScmNotSupportedException(IScmClientConfiguration config)
	{
		super(config.getScmSystem().getName() + " is not supported");
	}
}
