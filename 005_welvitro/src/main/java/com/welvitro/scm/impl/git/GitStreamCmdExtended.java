package com.welvitro.scm.impl.git;

/**
 * A byte-stream git command built outside this package: it gives subclasses the git executable to
 * start their command line with.
 */
public abstract class GitStreamCmdExtended<R> extends GitStreamCmd<R>
{
	/**
	 * Subclasses start their command line with this, so the configured git executable is used
	 * instead of a fixed "git".
	 */
	protected String getGitKeyword()
	{
		return exe;
	}
}
