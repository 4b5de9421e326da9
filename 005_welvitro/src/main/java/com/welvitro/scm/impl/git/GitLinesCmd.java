package com.welvitro.scm.impl.git;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.streams.ITypedInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A git command whose result is its non-empty output lines.
 */
class GitLinesCmd extends GitSimpleTextCmd<List<String>>
{
	GitLinesCmd(String... args)
	{
		super(args);
	}

	@Override
	public void handleStdOut(ITypedInputStream<String> stdout) throws IOException, ScmCommunicationException
	{
		// A fresh list per run; empty output gives an empty list, and the result is null before
		// the command ran.
		result = new ArrayList<String>();
		String line;
		while ((line = stdout.read()) != null)
		{
			if (!line.isEmpty())
				result.add(line);
		}
	}
}
