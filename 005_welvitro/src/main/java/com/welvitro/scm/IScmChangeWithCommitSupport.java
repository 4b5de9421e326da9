package com.welvitro.scm;

import com.welvitro.cmdline.ScmCommunicationException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A pending changelist that can be committed as a whole.
 */
public interface IScmChangeWithCommitSupport extends IScmChangelist
{
	/**
	 * forced is a Boolean, so callers may pass null as well as true or false.
	 */
	public void commit(String comment, IProgressMonitor monitor, Boolean forced) throws ScmCommunicationException;
}
