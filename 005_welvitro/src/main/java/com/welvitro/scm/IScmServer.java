package com.welvitro.scm;

import com.welvitro.beans.ScmOptions;

/**
 * A server-side record of a version control server that a system initializes.
 */
public interface IScmServer
{
	/**
	 * Filled in through IScmSystem.initializeServer from connection parameters.
	 */
	public void setTitle(String title);

	public void setScmMatchingPatterns(IScmMatchingPatterns patterns);

	public ScmOptions getConfiguration();

	public void setConfiguration(ScmOptions options);
}
