package com.welvitro.scm.impl.git;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.streams.ITypedInputStream;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps each full ref name to its upstream ref; a symbolic ref such as refs/remotes/origin/HEAD maps
 * to the ref it points at. Refs with neither are left out.
 */
class GitFindUpstreamsCmd extends GitSimpleTextCmd<Map<String, String>>
{
	GitFindUpstreamsCmd()
	{
		super("for-each-ref", "--format=%(refname) %(upstream) %(symref)");
	}

	@Override
	public void handleStdOut(ITypedInputStream<String> stdout) throws IOException, ScmCommunicationException
	{
		result = new HashMap<String, String>();
		String line;
		while ((line = stdout.read()) != null)
		{
			// The limit -1 keeps trailing empty fields, so a ref without upstream or symref still
			// splits into three parts.
			String[] parts = line.split(" ", -1);
			if (parts.length < 3)
				continue;
			// An upstream wins over a symbolic target: "refs/heads/main refs/remotes/origin/main "
			// maps the branch to its remote one.
			String target = !parts[1].isEmpty() ? parts[1] : parts[2];
			if (!target.isEmpty())
				result.put(parts[0], target);
		}
	}
}
