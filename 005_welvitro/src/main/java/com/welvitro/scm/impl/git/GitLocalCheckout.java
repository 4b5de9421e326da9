package com.welvitro.scm.impl.git;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A file changed against HEAD: staged in the index, or in the working tree when the index is
 * skipped.
 */
class GitLocalCheckout implements IScmLocalCheckout
{
	private final GitClientConfiguration config;
	private final DiffPart part;
	private final LogEntry head;

	GitLocalCheckout(GitClientConfiguration config, DiffPart part, LogEntry head)
	{
		this.config = config;
		this.part = part;
		this.head = head;
	}

	@Override
	public IScmClientConfiguration getClientConfiguration()
	{
		return config;
	}

	@Override
	public File getLocalPath()
	{
		return new File(config.checkout, part.getPath());
	}

	/**
	 * The staged blob, or the working-tree file where git did not hash one; nothing for a deleted
	 * file.
	 */
	@Override
	public byte[] getLocalContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException
	{
		// A deleted file has no content after the change.
		if (!part.hasTargetContent())
			return null;
		if (part.target.hasBlob())
			return config.runStreamCmd(new GitCatFileCmd(part.target.hash, maxContentSize));
		// A zero hash means git did not hash the working-tree file, so it is read from disk; null
		// when it is missing.
		return GitDiffVersion.readLocalFile(getLocalPath(), maxContentSize, monitor);
	}

	@Override
	public String getDepotPath(IProgressMonitor monitor)
	{
		return part.getPath();
	}

	@Override
	public String getLocalVersionName(IProgressMonitor monitor)
	{
		// "local" names the unhashed working-tree content.
		return part.target.hasBlob() ? part.target.hash : "local";
	}

	/**
	 * The file in HEAD, or null for an added file.
	 */
	@Override
	public IScmVersion getBaseVersion(IProgressMonitor monitor)
	{
		if (!part.hasOriginContent())
			return null;
		// Without a HEAD entry the info is empty; the state is set to CONTROLLED either way, since
		// the base exists in HEAD.
		ScmCommitInfoSimple info = head == null ? new ScmCommitInfoSimple() : head.toCommitInfo();
		info.setState(IScmCommitInfo.State.CONTROLLED);
		// The origin path is used, so a renamed file's base is found under its old name.
		return new GitDiffVersion(config, part.origin.path, part.origin.hash, info);
	}

	@Override
	public IScmCommitInfo.State getState(IProgressMonitor monitor)
	{
		return part.getState();
	}

	/**
	 * Each instance stands for a diff entry against HEAD, so the file counts as modified.
	 */
	@Override
	public boolean isLocallyModified(IProgressMonitor monitor)
	{
		return true;
	}
}
