package com.welvitro.scm.impl.git;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.streams.ITypedInputStream;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.osgi.framework.Version;

/**
 * "git --version": the version of git, from output like "git version 2.39.2".
 */
class GitVersionCmd extends GitSimpleTextCmd<Version>
{
	/**
	 * The patch number is optional: "git version 2.39" gives 2.39.0. Trailing text such as
	 * ".windows.1" after the numbers is accepted.
	 */
	private static final Pattern VERSION = Pattern.compile("git version (\\d+)\\.(\\d+)(?:\\.(\\d+))?.*");

	GitVersionCmd()
	{
		super("--version");
	}

	@Override
	public void handleStdOut(ITypedInputStream<String> stdout) throws IOException, ScmCommunicationException
	{
		String line = stdout.read();
		Matcher m = line == null ? null : VERSION.matcher(line.trim());
		if (m == null || !m.matches())
			throw new ScmCommunicationException("Unexpected output of git --version: " + line);
		result = new Version(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
				m.group(3) == null ? 0 : Integer.parseInt(m.group(3)));
		// The remaining lines are read to the end, so the process's output is fully consumed.
		while (stdout.read() != null)
		{
			// drain
		}
	}
}
