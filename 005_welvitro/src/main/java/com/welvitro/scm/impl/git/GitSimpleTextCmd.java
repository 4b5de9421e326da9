package com.welvitro.scm.impl.git;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

/**
 * A git command given by its arguments; subclasses read the output and set the result.
 */
abstract class GitSimpleTextCmd<R> extends GitTextCmd<R>
{
	private final List<String> args;
	/**
	 * Null until a subclass's handleStdOut sets it.
	 */
	protected R result;

	GitSimpleTextCmd(String... args)
	{
		this.args = Arrays.asList(args);
	}

	@Override
	public List<String> getCommand()
	{
		// A new modifiable list on every call, so subclasses can insert a subcommand; the stored
		// argument list is fixed-size.
		List<String> command = Lists.newArrayList(exe);
		command.addAll(args);
		return command;
	}

	@Override
	public R result()
	{
		return result;
	}
}
