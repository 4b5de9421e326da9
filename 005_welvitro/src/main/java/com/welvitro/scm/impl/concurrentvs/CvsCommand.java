package com.welvitro.scm.impl.concurrentvs;

import com.welvitro.cmdline.CommandLine;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.impl.common.CommandLineBase;
import com.welvitro.scm.impl.common.IScmCommandLineBinary;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * One run of the cvs client against a configuration's CVSROOT. cvs reports progress on stderr, so
 * stderr only becomes the error message when cvs exits with a failure.
 */
class CvsCommand extends CommandLineBase implements IScmCommandLineBinary
{
	private final CvsClientConfiguration config;
	private final File workingDirectory;
	private final List<String> args;
	private byte[] output = new byte[0];
	/**
	 * Starts empty, so a failure without stderr still gets a message.
	 */
	private String errors = "";

	CvsCommand(CvsClientConfiguration config, File workingDirectory, String... args)
	{
		super(config);
		this.config = config;
		this.workingDirectory = workingDirectory;
		this.args = Arrays.asList(args);
	}

	@Override
	public String getExe()
	{
		return config.getCvsExe();
	}

	@Override
	public List<String> getArgs()
	{
		List<String> all = new ArrayList<String>();
		// The root goes before the command, as a global option, e.g. cvs -d ROOT -n -q update.
		all.add("-d");
		all.add(config.getRootSpec().toString());
		all.addAll(args);
		return all;
	}

	@Override
	public File getWorkingDirectory()
	{
		return workingDirectory;
	}

	@Override
	public void processStdout(byte[] stdout, IProgressMonitor monitor)
	{
		output = stdout;
	}

	@Override
	public void processStderr(String[] stderr)
	{
		// stderr lines are kept only to build the failure message.
		errors = StringUtils.join(stderr, '\n');
	}

	byte[] run(IProgressMonitor monitor) throws ScmCommunicationException
	{
		int exitCode = CommandLine.executeCommandLine(this, monitor);
		if (exitCode != 0)
			throw new ScmCommunicationException("cvs " + args.get(0) + " failed with exit code " + exitCode + ": " + errors);
		return output;
	}
}
