package com.welvitro.scm;

import com.welvitro.cmdline.ScmCommunicationException;

import java.io.File;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * One version of one file as known to the version control system.
 */
public interface IScmVersion
{
	public IScmClientConfiguration getClientConfiguration();

	/**
	 * Path in the depot, not on the local disk; getLocalPath gives the local file.
	 */
	public String getDepotPath();

	public String getVersion();

	public String getFullyQualifiedVersion();

	/** The local file of this version, or null. */
	public File getLocalPath();

	public boolean isLocalVersion();

	/**
	 * Takes a monitor because commit details may need a call to the version control system.
	 */
	public IScmCommitInfo getCommitInfo(IProgressMonitor monitor) throws ScmCommunicationException;

	/** The content, cut to maxContentSize bytes when that is positive. */
	public byte[] getContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException;

	/** This version followed by up to numVersions - 1 of its predecessors, newest first. */
	public List<IScmVersion> getHistory(int numVersions, IProgressMonitor monitor) throws ScmCommunicationException;
}
