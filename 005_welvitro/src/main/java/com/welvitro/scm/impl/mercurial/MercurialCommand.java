package com.welvitro.scm.impl.mercurial;

import com.welvitro.cmdline.CommandLine;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.impl.common.CommandLineBase;
import com.welvitro.scm.impl.common.IScmCommandLineBinary;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * One run of the hg client in a repository, with plain output whatever the user's settings.
 */
class MercurialCommand extends CommandLineBase implements IScmCommandLineBinary
{
	private final File hgExe;
	private final File workingDir;
	private final List<String> args;
	private byte[] output = new byte[0];

	MercurialCommand(MercurialClientConfiguration config, File hgExe, File workingDir, String... args)
	{
		super(config);
		this.hgExe = hgExe;
		this.workingDir = workingDir;
		this.args = Arrays.asList(args);
	}

	@Override
	public String getExe()
	{
		return hgExe == null ? "hg" : hgExe.getPath();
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
	public Map<String, String> getAdditionalEnvironmentVariables()
	{
		return Collections.singletonMap("HGPLAIN", "1");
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
			throw new ScmCommunicationException("hg " + args.get(0) + " failed with exit code " + exitCode);
		return output;
	}

	String runText(IProgressMonitor monitor) throws ScmCommunicationException
	{
		return new String(run(monitor), StandardCharsets.UTF_8);
	}
}
