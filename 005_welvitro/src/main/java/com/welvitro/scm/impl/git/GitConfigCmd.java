package com.welvitro.scm.impl.git;

import java.util.List;

/**
 * "git config ARGS": the values printed.
 */
class GitConfigCmd extends GitLinesCmd
{
	GitConfigCmd(List<String> args)
	{
		super(args.toArray(new String[args.size()]));
	}

	@Override
	public List<String> getCommand()
	{
		List<String> command = super.getCommand();
		// Index 1 follows the executable, giving "git config ARGS".
		command.add(1, "config");
		return command;
	}
}
