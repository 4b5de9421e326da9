/*
 * Presents one git commit, read from a log entry, as an atomic, non-pending changelist. The origin
 * is the commit's first parent. getVersions diffs that parent against the commit, or, for a commit
 * with no parent, uses the diffs already carried by the log entry. Commit info is built lazily and
 * cached. Calling getVersions also fills originCommitInfo as a side effect, so that field stays
 * null until versions are requested.
 */
package com.welvitro.scm.impl.git;

import com.google.common.collect.Lists;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmAccessControlException;
import com.welvitro.scm.ScmCommitInfoSimple;
import com.welvitro.util.SmartBearUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class GitChangelist implements IScmChangelist
{
	protected GitClientConfiguration clientConfig;
	protected LogEntry entry;
	protected List<String> changelistLog;
	protected String origin;
	protected ScmCommitInfoSimple targetCommitInfo = null;
	protected ScmCommitInfoSimple originCommitInfo = null;

	public GitChangelist(GitClientConfiguration clientConfig, LogEntry entry, List<String> changelistLog)
	{
		this.clientConfig = clientConfig;
		this.entry = entry;
		this.changelistLog = changelistLog;
		// origin holds the first parent's id. The branch in getVersions treats null as a root
		// commit.
		this.origin = SmartBearUtils.getFirstObject(entry.parents);
	}

	public GitChangelist(GitClientConfiguration clientConfig, LogEntry entry)
	{
		this(clientConfig, entry, Collections.<String> emptyList());
	}

	@Override
	public int compareTo(Object compare)
	{
		// Orders changelists by commit date. Passing a non-GitChangelist throws
		// ClassCastException.
		return getCommitInfo().getDate().compareTo( ((GitChangelist)compare).getCommitInfo().getDate());
	}

	public GitClientConfiguration getGitClientConfiguration()
	{
		return clientConfig;
	}

	public IScmClientConfiguration getClientConfiguration()
	{
		return getGitClientConfiguration();
	}

	public String getId()
	{
		return entry.commit;
	}

	@Override
	public IScmCommitInfo getCommitInfo()
	{
		if (targetCommitInfo == null)
		{
			// Built once and reused, so every later call returns the same instance.
			targetCommitInfo = entry.toCommitInfo();
		}
		return targetCommitInfo;
	}

	public boolean isAtomic()
	{
		return true;
	}

	public boolean isPending()
	{
		return false;
	}

	public void checkAccessPermission(final String user, IProgressMonitor monitor)
			throws ScmCommunicationException, ScmAccessControlException
	{
		// not supported
	}

	public List<IScmVersion> getVersions(IProgressMonitor monitor) throws ScmCommunicationException
	{
		return Lists.<IScmVersion> newArrayList(getVersions());
	}

	/**
	 * Each call runs git again (diff and log) when there is a parent. Results are not cached.
	 */
	public List<GitVersion> getVersions() throws ScmCommunicationException
	{
		List<GitVersion> versions = Lists.newArrayList();

		List<DiffPart> parts;
		if (origin != null)
		{
			// Diff relative to the first parent, or null if none

			List<String> diffSpec = Arrays.asList(origin, entry.commit);
			// Runs a separate one-entry log on the parent commit, only to record its commit info.
			fillOriginCommitInfo(origin);

			GitDiffCmd diff = new GitDiffCmd(diffSpec);
			parts = clientConfig.runTextCmd(diff);
		}
		else
		{
			parts = entry.diffs;
			// For a root commit the commit's own info stands in for the origin's info.
			originCommitInfo = entry.toCommitInfo();
		}

		for (DiffPart part : parts)
		{
			versions.add(new GitVersion(part, this, true));
		}
		return versions;
	}

	private void fillOriginCommitInfo(String commit) throws ScmCommunicationException
	{
		// The 1 limits the log to a single entry, and the first result is taken.
		GitLogCmd originLogCmd = new GitLogCmd(commit, null, 1);
		LogEntry originLog = SmartBearUtils.getFirstObject(clientConfig.runTextCmd(originLogCmd));
		originCommitInfo = originLog.toCommitInfo();
	}

	public List<IScmLocalCheckout> getLocalCheckouts(IProgressMonitor monitor) throws ScmCommunicationException
	{
		return null;
	}

	public List<String> getChangelistLog()
	{
		return changelistLog;
	}
}
