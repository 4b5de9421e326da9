package com.welvitro.scm.cmd.impl;

import java.io.IOException;

/**
 * The executable of a command could not be started because it was not found.
 */
public class ExeNotFoundException extends IOException
{
	private static final long serialVersionUID = 1L;

	private final String exe;

	public ExeNotFoundException(String exe, String message, IOException cause)
	{
		super(message, cause);
		// Kept so ScmCmdRunner can name the missing executable in CommandLineExeMissingException.
		this.exe = exe;
	}

	public String getExe()
	{
		return exe;
	}
}
