package com.welvitro.scm.impl.subversion;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;
import com.welvitro.scm.ScmUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A file as committed in one revision.
 */
public class SubversionRevision extends AbstractSubversionVersion implements IScmVersion
{
	private final LogEntry entry;

	public SubversionRevision(SubversionClientConfiguration clientConfig, String relativeUrl, LogEntry entry)
	{
		// The log entry's changed paths serve as the context for the state and copy lookups.
		super(clientConfig, relativeUrl, Arrays.<IPathState> asList(entry.paths));
		this.entry = entry;
	}

	@Override
	protected String getPreviousRelativeUrl(IPathState entryPath)
	{
		// Log copy-from paths start at the repository root with "/"; it is dropped to make them
		// relative. Every path state here must be a LogPath.
		return SubversionSystem.toRelativeUrl(StringUtils.removeStart(((LogPath) entryPath).copyFromPath, "/"));
	}

	@Override
	public String getVersion()
	{
		return Long.toString(entry.revision);
	}

	@Override
	public String getFullyQualifiedVersion()
	{
		// "trunk/A.java" at revision 15 gives "trunk/A.java@15".
		return getDepotPath() + "@" + entry.revision;
	}

	@Override
	public File getLocalPath()
	{
		return null;
	}

	@Override
	public boolean isLocalVersion()
	{
		return false;
	}

	@Override
	public IScmCommitInfo getCommitInfo(IProgressMonitor monitor)
	{
		ScmCommitInfoSimple info = new ScmCommitInfoSimple();
		info.setAuthor(entry.author);
		info.setDate(entry.date);
		info.setComment(entry.message);
		info.setAtomicTransactionId(getVersion());
		info.setState(getState());
		return info;
	}

	/**
	 * The file's content in this revision; a deleted file has none.
	 */
	@Override
	public byte[] getContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException
	{
		// A deleted file yields an empty array, not null.
		if (getState() == IScmCommitInfo.State.DELETING)
			return new byte[0];
		String revision = getVersion();
		// Using the revision as the peg reads the file at the path it had in that revision, even
		// if it moved later.
		byte[] content = getClientConfig().getSvnClient().cat(getClientConfig().getAbsoluteUrl(getRelativeUrl()), revision,
				revision, monitor);
		return ScmUtils.truncateIfNeeded(maxContentSize, content);
	}

	/**
	 * This revision, then the earlier revisions of the file, following it back through copies.
	 */
	@Override
	public List<IScmVersion> getHistory(int numVersions, IProgressMonitor monitor) throws ScmCommunicationException
	{
		List<IScmVersion> history = new ArrayList<IScmVersion>();
		history.add(this);
		IPathState exact = getExactEntryPath();
		boolean copied = exact != null && exact.isAdditionWithHistory();
		// Stops early when one version was asked for, the file was added without history, or there
		// is no revision before this one.
		if (numVersions <= 1 || (getState() == IScmCommitInfo.State.ADDING && !copied) || entry.revision <= 1)
			return history;
		// A copy continues from its source revision; otherwise from the previous revision, so 15
		// gives 14.
		String previousRevision = copied ? Long.toString(((LogPath) exact).copyFromRev) : Long.toString(entry.revision - 1);
		// One fewer, because this revision is already in the list.
		history.addAll(getRevisionHistory(getClientConfig(), getPreviousRelativeUrl(), previousRevision, numVersions - 1,
				monitor));
		return history;
	}

	@Override
	public String toString()
	{
		return getFullyQualifiedVersion();
	}
}
