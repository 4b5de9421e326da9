package com.welvitro.scm.impl.clearcase;

import com.welvitro.cmdline.CommandLine;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.impl.common.CommandLineBase;
import com.welvitro.scm.impl.common.IScmCommandLineBinary;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * One run of cleartool; any error output fails it.
 */
class ClearCaseCommand extends CommandLineBase implements IScmCommandLineBinary
{
	private final File cleartoolExe;
	private final File workingDir;
	private final List<String> args;
	private byte[] output = new byte[0];

	ClearCaseCommand(ClearCaseClientConfiguration config, File cleartoolExe, File workingDir, String... args)
	{
		super(config);
		this.cleartoolExe = cleartoolExe;
		this.workingDir = workingDir;
		this.args = Arrays.asList(args);
	}

	@Override
	public String getExe()
	{
		return cleartoolExe == null ? "cleartool" : cleartoolExe.getPath();
	}

	@Override
	public List<String> getArgs()
	{
		return new ArrayList<String>(args);
	}

	@Override
	public File getWorkingDirectory()
	{
		return workingDir;
	}

	@Override
	public void processStdout(byte[] stdout, IProgressMonitor monitor)
	{
		output = stdout;
	}

	byte[] run(IProgressMonitor monitor) throws ScmCommunicationException
	{
		int exitCode = CommandLine.executeCommandLine(this, monitor);
		if (exitCode != 0)
			throw new ScmCommunicationException("cleartool " + args.get(0) + " failed with exit code " + exitCode);
		return output;
	}

	String runText(IProgressMonitor monitor) throws ScmCommunicationException
	{
		return new String(run(monitor), StandardCharsets.UTF_8);
	}
}
