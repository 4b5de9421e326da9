package com.welvitro.scm.impl.surround;

import com.welvitro.cmdline.CommandLine;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.impl.common.IScmCommandLineText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An sscm command given by its arguments; the server options are added and the non-empty output
 * lines kept.
 */
class SurroundSimpleCommand extends SurroundCommand implements IScmCommandLineText
{
	private final List<String> arguments;
	/**
	 * Starts as an empty array, so run returns no lines rather than null if stdout is never
	 * processed.
	 */
	private String[] output = new String[0];

	SurroundSimpleCommand(SurroundClientConfiguration clientConfig, String workingDir, String... arguments)
	{
		super(clientConfig, workingDir);
		this.arguments = Arrays.asList(arguments);
	}

	@Override
	public List<String> getArgs()
	{
		// Copied because the list from Arrays.asList is fixed-size and addServerOptions adds to
		// it.
		List<String> args = new ArrayList<String>(arguments);
		addServerOptions(args);
		return args;
	}

	@Override
	public void processStdout(String[] stdout, IProgressMonitor monitor)
	{
		output = fixupLines(stdout);
	}

	String[] run(IProgressMonitor monitor) throws ScmCommunicationException
	{
		int exitCode = CommandLine.executeCommandLine(this, monitor);
		if (exitCode != 0)
			throw new ScmCommunicationException("sscm " + arguments.get(0) + " failed with exit code " + exitCode);
		return output;
	}
}
