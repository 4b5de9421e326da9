package com.welvitro.scm.impl.git;

/**
 * "git rev-parse OPTION": the lines printed.
 */
class GitRevParseCmd extends GitLinesCmd
{
	GitRevParseCmd(String option)
	{
		// The subcommand goes in as the first argument, right after the executable.
		super("rev-parse", option);
	}
}
