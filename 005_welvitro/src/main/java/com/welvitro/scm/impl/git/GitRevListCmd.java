package com.welvitro.scm.impl.git;

import java.util.List;

/**
 * "git rev-list ARGS": the commit ids, newest first.
 */
class GitRevListCmd extends GitLinesCmd
{
	GitRevListCmd(String... args)
	{
		super(args);
	}

	@Override
	public List<String> getCommand()
	{
		List<String> command = super.getCommand();
		// Index 1 follows the executable, giving "git rev-list ARGS".
		command.add(1, "rev-list");
		return command;
	}
}
