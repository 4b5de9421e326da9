package com.welvitro.scm.cmd;

import java.io.IOException;

/**
 * Runs commands to completion.
 */
public interface ICmdRunner
{
	/**
	 * Returns only after the command has finished and handleExit was called.
	 */
	void run(ICmd cmd) throws IOException, CmdException;
}
