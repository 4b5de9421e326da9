package com.welvitro.scm;

import com.welvitro.cmdline.ScmCommunicationException;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A set of changes the version control system treats as one (a commit, a changelist, ...).
 */
@SuppressWarnings("rawtypes")
public interface IScmChangelist extends Comparable
{
	public IScmClientConfiguration getClientConfiguration();

	public String getId();

	public IScmCommitInfo getCommitInfo();

	public boolean isAtomic();

	/** True while the changelist is not yet submitted. */
	public boolean isPending();

	/**
	 * Communication failures and denied access are reported as separate checked exceptions.
	 */
	public void checkAccessPermission(String user, IProgressMonitor monitor)
			throws ScmCommunicationException, ScmAccessControlException;

	/** The submitted versions, or null when the changelist has none. */
	public List<IScmVersion> getVersions(IProgressMonitor monitor) throws ScmCommunicationException;

	/** The local checkouts, or null when the changelist has none. */
	public List<IScmLocalCheckout> getLocalCheckouts(IProgressMonitor monitor) throws ScmCommunicationException;

	public List<String> getChangelistLog();
}
