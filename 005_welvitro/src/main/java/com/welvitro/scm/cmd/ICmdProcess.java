package com.welvitro.scm.cmd;

/**
 * Handle of a started command.
 */
public interface ICmdProcess
{
	/**
	 * Stops the command, such as when a run in progress is cancelled.
	 */
	void destroy();
}
