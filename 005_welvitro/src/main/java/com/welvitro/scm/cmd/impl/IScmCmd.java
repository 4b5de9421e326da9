package com.welvitro.scm.cmd.impl;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.cmd.ICmdProcess;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * An SCM command run by {@link ScmCmdRunner}, which hands the command's streams to the handlers of
 * its text or stream variant and asks for the result after the exit code was handled.
 *
 * @param <R> type of the result
 */
public interface IScmCmd<R>
{
	/** The working directory, or null for the runner's default. */
	File getWorkingDirectory();

	/** Variables added to the inherited environment; may be null. */
	Map<String, String> getEnvironment();

	/** The executable followed by its arguments. */
	List<String> getCommand();

	void setProcess(ICmdProcess process);

	/**
	 * Runs after the streams were handled; throw to fail the command, for example through
	 * ScmCmds.throwIfNonZeroExitCode.
	 */
	void handleExit(int exitCode) throws ScmCommunicationException;

	/**
	 * Only asked when the run and handleExit succeeded.
	 */
	R result() throws ScmCommunicationException;
}
