package com.welvitro.scm.impl.git;

import com.welvitro.cmdline.ScmCommunicationException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * "git branch --contains COMMIT": the local branches that hold a commit.
 */
public class GitFindBranchByCommitCmd extends GitStreamCmd<List<String>>
{
	private final List<String> branches = new ArrayList<String>();

	public GitFindBranchByCommitCmd(String commitHash)
	{
		super("branch", "--no-color", "--contains", commitHash);
	}

	@Override
	public void handleStdOut(InputStream stdout) throws IOException, ScmCommunicationException
	{
		for (String line : IOUtils.readLines(stdout, StandardCharsets.UTF_8))
		{
			// Each line starts with a two-character marker, "* " for the current branch; names in
			// parentheses are a detached HEAD, not a branch.
			String name = line.length() > 2 ? line.substring(2).trim() : "";
			if (!name.isEmpty() && !name.startsWith("("))
				branches.add(name);
		}
	}

	@Override
	public List<String> result()
	{
		return branches;
	}

	/**
	 * The same list as result(), filled while the output is read.
	 */
	public List<String> getBranches()
	{
		return branches;
	}
}
