package com.welvitro.scm.impl.subversion;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * An svn command on one target: a working-copy path, or a URL with an optional peg revision.
 */
abstract class SubversionCommandWithTarget extends SubversionCommand
{
	private final File file;
	private final String target;

	SubversionCommandWithTarget(File svnExe, String username, String password, String clientCertPass, File file)
	{
		super(svnExe, username, password, clientCertPass);
		this.file = file;
		// The working-copy form: getTargetFile returns this file.
		this.target = SubversionSystem.toSVNPath(file.getPath());
	}

	SubversionCommandWithTarget(File svnExe, String username, String password, String clientCertPass, String serverPath,
			String pegRevision)
	{
		super(svnExe, username, password, clientCertPass);
		this.file = null;
		// The URL form has no local file; "repo/a.txt" with peg "7" gives "repo/a.txt@7".
		this.target = pegRevision == null ? serverPath : serverPath + '@' + pegRevision;
	}

	@Override
	protected File getTargetFile()
	{
		return file;
	}

	@Override
	public List<String> getArgs()
	{
		List<String> args = new ArrayList<String>(getOptions());
		// The target always comes last, after "--", so it is never read as an option.
		args.add("--");
		args.add(target);
		return args;
	}
}
