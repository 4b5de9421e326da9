package com.welvitro.scm.impl.git;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Pair;
import com.welvitro.streams.ITypedInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * "git branch": the current branch (null in detached head state) and the names of all local
 * branches.
 */
class GitListBranchesCmd extends GitSimpleTextCmd<Pair<String, List<String>>>
{
	GitListBranchesCmd()
	{
		super("branch", "--no-color");
	}

	@Override
	public void handleStdOut(ITypedInputStream<String> stdout) throws IOException, ScmCommunicationException
	{
		String current = null;
		List<String> branches = new ArrayList<String>();
		String line;
		while ((line = stdout.read()) != null)
		{
			// Shorter lines cannot hold the two-character marker plus a name.
			if (line.length() < 3)
				continue;
			String name = line.substring(2).trim();
			// "(HEAD detached at ...)" and "(no branch)" are no branches
			if (name.startsWith("("))
				continue;
			branches.add(name);
			// The "*" marker names the current branch; without one, as with a detached HEAD,
			// current stays null.
			if (line.startsWith("*"))
				current = name;
		}
		result = Pair.of(current, branches);
	}
}
