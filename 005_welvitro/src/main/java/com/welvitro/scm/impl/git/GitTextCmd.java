package com.welvitro.scm.impl.git;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.cmd.ICmdProcess;
import com.welvitro.scm.cmd.impl.IScmTextCmd;
import com.welvitro.streams.ITypedInputStream;
import com.welvitro.streams.ITypedOutputStream;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * A git command whose output is read as lines. It runs in the runner's directory (the checkout),
 * gets no input, and fails on a non-zero exit code with what git wrote to stderr.
 */
abstract class GitTextCmd<R> implements IScmTextCmd<R>
{
	/** The git executable; the client configuration replaces it by a configured one. */
	String exe = "git";

	/**
	 * Filled while stderr is read, and joined into the exception message when the exit code is
	 * non-zero.
	 */
	private final List<String> errors = new ArrayList<String>();

	@Override
	public File getWorkingDirectory()
	{
		// Null leaves the choice to the runner, which runs the command in the checkout.
		return null;
	}

	@Override
	public Map<String, String> getEnvironment()
	{
		return Collections.emptyMap();
	}

	@Override
	public void setProcess(ICmdProcess process)
	{
	}

	@Override
	public void handleStdErr(ITypedInputStream<String> stderr) throws IOException, ScmCommunicationException
	{
		String line;
		while ((line = stderr.read()) != null)
			errors.add(line);
	}

	@Override
	public void handleStdIn(ITypedOutputStream<String> stdin) throws IOException, ScmCommunicationException
	{
	}

	@Override
	public void handleExit(int exitCode) throws ScmCommunicationException
	{
		// The first element, the executable, is dropped and "git" is written instead, so a
		// configured path does not appear in the message, e.g. "git log -1 failed with exit code
		// 128: fatal: ...".
		if (exitCode != 0)
			throw new ScmCommunicationException("git " + StringUtils.join(getCommand().subList(1, getCommand().size()), ' ')
					+ " failed with exit code " + exitCode + (errors.isEmpty() ? "" : ": " + StringUtils.join(errors, '\n')));
	}
}
