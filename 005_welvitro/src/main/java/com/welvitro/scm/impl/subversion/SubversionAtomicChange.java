package com.welvitro.scm.impl.subversion;

import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A committed revision: the files it changed, with their states.
 */
public class SubversionAtomicChange implements IScmChangelist
{
	private final SubversionClientConfiguration clientConfig;
	private final LogEntry entry;

	public SubversionAtomicChange(SubversionClientConfiguration clientConfig, LogEntry entry)
	{
		this.clientConfig = clientConfig;
		this.entry = entry;
	}

	@Override
	public int compareTo(Object o)
	{
		// Ascending by revision number; Long.compare avoids the overflow a subtraction could give.
		return Long.compare(entry.revision, ((SubversionAtomicChange) o).entry.revision);
	}

	@Override
	public IScmClientConfiguration getClientConfiguration()
	{
		return clientConfig;
	}

	@Override
	public String getId()
	{
		// The revision number as text, for example 42 gives "42"; it is also the atomic
		// transaction id.
		return Long.toString(entry.revision);
	}

	@Override
	public IScmCommitInfo getCommitInfo()
	{
		ScmCommitInfoSimple info = new ScmCommitInfoSimple();
		info.setAuthor(entry.author);
		info.setDate(entry.date);
		info.setComment(entry.message);
		info.setAtomicTransactionId(getId());
		info.setState(IScmCommitInfo.State.CONTROLLED);
		return info;
	}

	@Override
	public boolean isAtomic()
	{
		return true;
	}

	@Override
	public boolean isPending()
	{
		// A committed revision is never pending.
		return false;
	}

	@Override
	public void checkAccessPermission(String user, IProgressMonitor monitor)
	{
		// Subversion does not support checking access permission
	}

	/**
	 * One version per changed path that is not a directory.
	 */
	@Override
	public List<IScmVersion> getVersions(IProgressMonitor monitor)
	{
		List<IScmVersion> versions = new ArrayList<IScmVersion>();
		for (LogPath path : entry.paths)
		{
			// Paths whose kind is null or UNKNOWN are kept; only paths known to be directories are
			// skipped.
			if (path.kind != IPathState.NodeKind.DIRECTORY)
				versions.add(new SubversionRevision(clientConfig, path.getRelativeUrl(), entry));
		}
		return versions;
	}

	@Override
	public List<IScmLocalCheckout> getLocalCheckouts(IProgressMonitor monitor)
	{
		return null;
	}

	@Override
	public List<String> getChangelistLog()
	{
		return Collections.emptyList();
	}
}
