package com.welvitro.scm.impl.git;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;
import com.welvitro.scm.impl.git.lfs.GitLFS;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A file of a commit: the side after the change (target) or the side before it, in the commit's
 * first parent (origin).
 */
public class GitVersion implements IScmVersion
{
	private final DiffPart part;
	private final GitChangelist changelist;
	private final boolean target;

	GitVersion(DiffPart part, GitChangelist changelist, boolean target)
	{
		this.part = part;
		this.changelist = changelist;
		this.target = target;
	}

	@Override
	public IScmClientConfiguration getClientConfiguration()
	{
		return changelist.getClientConfiguration();
	}

	@Override
	public String getDepotPath()
	{
		return target ? part.getPath() : part.origin.path;
	}

	/** The commit id of this side. */
	@Override
	public String getVersion()
	{
		// When the commit has no origin id, both sides report the commit's own id.
		return target || changelist.origin == null ? changelist.getId() : changelist.origin;
	}

	@Override
	public String getFullyQualifiedVersion()
	{
		return getVersion() + ":" + getDepotPath();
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

	/**
	 * The commit's information with the state of this file: the change for the target side, and
	 * CONTROLLED for the origin side.
	 */
	@Override
	public IScmCommitInfo getCommitInfo(IProgressMonitor monitor)
	{
		// The origin's information may be null. The result then carries only the state.
		IScmCommitInfo commit = target ? changelist.getCommitInfo() : changelist.originCommitInfo;
		ScmCommitInfoSimple info = new ScmCommitInfoSimple();
		if (commit != null)
		{
			info.setAuthor(commit.getAuthor());
			info.setDate(commit.getDate());
			info.setComment(commit.getComment());
			info.setAtomicTransactionId(commit.getAtomicTransactionId());
		}
		info.setState(target ? part.getState() : IScmCommitInfo.State.CONTROLLED);
		return info;
	}

	/**
	 * The blob of this side, or nothing for a deleted file; Large File Storage pointers are replaced
	 * by the stored content where it can be found.
	 */
	@Override
	public byte[] getContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException
	{
		DiffPart.Side side = target ? part.target : part.origin;
		// A side without a blob, such as the target of a deletion, gives an empty array rather
		// than null.
		if (!side.hasBlob())
			return new byte[0];
		GitClientConfiguration config = changelist.getGitClientConfiguration();
		byte[] content = config.runStreamCmd(new GitCatFileCmd(side.hash, 0));
		// The Large File Storage content replaces the pointer before truncation, so the limit
		// applies to the stored content.
		content = new GitLFS().getBigFileStorageContent(config, changelist, getDepotPath(), content);
		// A limit of zero or less means no limit. For example, 5000 bytes with a limit of 4096
		// gives the first 4096.
		return maxContentSize > 0 && content.length > maxContentSize ? Arrays.copyOf(content, maxContentSize) : content;
	}

	/**
	 * This version, then the file in the first parent when the commit did not add it.
	 */
	@Override
	public List<IScmVersion> getHistory(int numVersions, IProgressMonitor monitor)
	{
		List<IScmVersion> history = new ArrayList<IScmVersion>();
		history.add(this);
		// The origin is added only from the target side, when more than one version is asked for,
		// when the origin has content and when a parent exists. The list therefore never holds
		// more than two entries.
		if (target && numVersions > 1 && part.hasOriginContent() && changelist.origin != null)
			history.add(new GitVersion(part, changelist, false));
		return history;
	}
}
