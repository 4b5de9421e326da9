package com.welvitro.scm.impl.git;

import com.google.common.collect.Lists;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.cmd.ICmdProcess;
import com.welvitro.scm.cmd.impl.IScmStreamCmd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

/**
 * A git command whose output is read as bytes. It runs in the runner's directory (the checkout),
 * gets no input, and fails on a non-zero exit code with what git wrote to stderr.
 */
public abstract class GitStreamCmd<R> implements IScmStreamCmd<R>
{
	/** The git executable; the client configuration replaces it by a configured one. */
	String exe = "git";

	private final List<String> args;
	/**
	 * Stays empty without stderr text, so the exit message adds git's text only when there is
	 * some.
	 */
	private String errors = "";

	protected GitStreamCmd(String... args)
	{
		this.args = Arrays.asList(args);
	}

	@Override
	public List<String> getCommand()
	{
		// A new list per call; subclasses insert into it and the error message reads it.
		List<String> command = Lists.newArrayList(exe);
		command.addAll(args);
		return command;
	}

	@Override
	public File getWorkingDirectory()
	{
		// Null leaves the working directory to the runner.
		return null;
	}

	@Override
	public Map<String, String> getEnvironment()
	{
		return Collections.emptyMap();
	}

	/**
	 * The process handle is not needed.
	 */
	@Override
	public void setProcess(ICmdProcess process)
	{
	}

	@Override
	public void handleStdErr(InputStream stderr) throws IOException, ScmCommunicationException
	{
		errors = IOUtils.toString(stderr, StandardCharsets.UTF_8).trim();
	}

	@Override
	public void handleStdIn(OutputStream stdin) throws IOException, ScmCommunicationException
	{
	}

	@Override
	public void handleExit(int exitCode) throws ScmCommunicationException
	{
		// The message leaves out the executable: "git cat-file blob HASH failed with exit code
		// 128: ...".
		if (exitCode != 0)
			throw new ScmCommunicationException("git " + StringUtils.join(getCommand().subList(1, getCommand().size()), ' ')
					+ " failed with exit code " + exitCode + (errors.isEmpty() ? "" : ": " + errors));
	}
}
