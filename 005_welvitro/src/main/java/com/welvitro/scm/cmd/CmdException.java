package com.welvitro.scm.cmd;

/**
 * A command failed while it ran or while its output was handled.
 */
public class CmdException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * ScmCmdRunner wraps ScmCommunicationException in this and unwraps it again after the run.
	 */
	public CmdException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
