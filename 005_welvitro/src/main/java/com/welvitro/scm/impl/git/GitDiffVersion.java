package com.welvitro.scm.impl.git;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.util.Streams;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * One side of a file in a diff, known by its path and blob hash. A hash of all zeros stands for the
 * file in the working tree, which git did not hash.
 */
class GitDiffVersion implements IScmVersion
{
	private final GitClientConfiguration config;
	private final String path;
	private final String hash;
	/**
	 * Fixed at construction; getCommitInfo never asks git.
	 */
	private final IScmCommitInfo info;

	GitDiffVersion(GitClientConfiguration config, String path, String hash, IScmCommitInfo info)
	{
		this.config = config;
		this.path = path;
		this.hash = hash;
		this.info = info;
	}

	@Override
	public IScmClientConfiguration getClientConfiguration()
	{
		return config;
	}

	@Override
	public String getDepotPath()
	{
		return path;
	}

	@Override
	public String getVersion()
	{
		return hash;
	}

	@Override
	public String getFullyQualifiedVersion()
	{
		return hash + ":" + path;
	}

	@Override
	public File getLocalPath()
	{
		// Only the working-tree side has a local file; a blob side gives null.
		return isLocalVersion() ? new File(config.checkout, path) : null;
	}

	@Override
	public boolean isLocalVersion()
	{
		return hash.matches("0{40}");
	}

	@Override
	public IScmCommitInfo getCommitInfo(IProgressMonitor monitor)
	{
		return info;
	}

	@Override
	public byte[] getContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException
	{
		if (isLocalVersion())
			return readLocalFile(getLocalPath(), maxContentSize, monitor);
		// The blob is cut to maxContentSize bytes when that is positive.
		return config.runStreamCmd(new GitCatFileCmd(hash, maxContentSize));
	}

	/**
	 * The content of a file of the working tree, cut to maxContentSize bytes when that is
	 * positive; null when there is no such file.
	 */
	static byte[] readLocalFile(File file, int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException
	{
		// A missing path or a directory gives null rather than an error.
		if (!file.isFile())
			return null;
		try
		{
			return Streams.readFile(file, maxContentSize, monitor);
		}
		catch (IOException e)
		{
			throw new ScmCommunicationException(e);
		}
	}

	@Override
	public List<IScmVersion> getHistory(int numVersions, IProgressMonitor monitor)
	{
		// A diff side has no known predecessors, so the history is this version alone.
		return Collections.<IScmVersion> singletonList(this);
	}
}
