package com.welvitro.scm.impl.git;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmVersion;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A controlled file without local changes; its base is the version of the last commit that touched
 * it.
 */
class GitLocalCheckoutUnmodified implements IScmLocalCheckout
{
	private final GitClientConfiguration config;
	private final GitVersion baseVersion;
	private final File path;

	GitLocalCheckoutUnmodified(GitClientConfiguration config, GitVersion baseVersion, File path)
	{
		this.config = config;
		this.baseVersion = baseVersion;
		this.path = path;
	}

	@Override
	public IScmClientConfiguration getClientConfiguration()
	{
		return config;
	}

	@Override
	public File getLocalPath()
	{
		return path;
	}

	@Override
	public byte[] getLocalContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException
	{
		// Read from the working tree, not from git; with no local changes it matches the base
		// version.
		return GitDiffVersion.readLocalFile(path, maxContentSize, monitor);
	}

	@Override
	public String getDepotPath(IProgressMonitor monitor)
	{
		return baseVersion.getDepotPath();
	}

	@Override
	public String getLocalVersionName(IProgressMonitor monitor)
	{
		// The base's version name, so local and base carry the same version.
		return baseVersion.getVersion();
	}

	@Override
	public IScmVersion getBaseVersion(IProgressMonitor monitor)
	{
		return baseVersion;
	}

	@Override
	public IScmCommitInfo.State getState(IProgressMonitor monitor)
	{
		// A file without local changes is neither being added nor deleted.
		return IScmCommitInfo.State.CONTROLLED;
	}

	@Override
	public boolean isLocallyModified(IProgressMonitor monitor)
	{
		return false;
	}
}
