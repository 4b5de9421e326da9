package com.welvitro.scm.impl.mercurial;

import com.welvitro.scm.impl.common.CommandLineBase;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * "hg diff" with the user's arguments, run in the repository; its output is a unified diff whose
 * file names are the repository paths.
 */
public class MercurialCommandDiff extends CommandLineBase
{
	private final File hgExe;
	private final File workingDir;
	private final List<String> userArgs;

	public MercurialCommandDiff(File hgExe, File workingDir, List<String> userArgs)
	{
		super(null);
		this.hgExe = hgExe;
		this.workingDir = workingDir;
		this.userArgs = userArgs;
	}

	@Override
	public String getExe()
	{
		return hgExe == null ? "hg" : hgExe.getPath();
	}

	@Override
	public List<String> getArgs()
	{
		List<String> args = new ArrayList<String>();
		args.add("diff");
		// the file names as the review shows them, without hg's a/ and b/ prefixes
		args.add("--noprefix");
		// User arguments follow --noprefix, so they can add revisions, options or paths.
		args.addAll(userArgs);
		return args;
	}

	@Override
	public File getWorkingDirectory()
	{
		return workingDir;
	}

	@Override
	public Map<String, String> getAdditionalEnvironmentVariables()
	{
		// Same plain mode as the other hg commands, so user settings cannot alter the diff text.
		return Collections.singletonMap("HGPLAIN", "1");
	}
}
