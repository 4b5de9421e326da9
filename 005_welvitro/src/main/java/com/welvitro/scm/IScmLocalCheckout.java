package com.welvitro.scm;

import com.welvitro.cmdline.ScmCommunicationException;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A file in a local checkout, possibly changed against the version it was checked out at.
 */
public interface IScmLocalCheckout
{
	public IScmClientConfiguration getClientConfiguration();

	public File getLocalPath();

	/**
	 * Reads the file as it is now on disk, which may differ from the base version's content.
	 */
	public byte[] getLocalContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException;

	public String getDepotPath(IProgressMonitor monitor) throws ScmCommunicationException;

	public String getLocalVersionName(IProgressMonitor monitor) throws ScmCommunicationException;

	/** The version the file was checked out at, or null for a new file. */
	public IScmVersion getBaseVersion(IProgressMonitor monitor) throws ScmCommunicationException;

	/**
	 * Like the other calls taking a monitor, this may need the version control system and can fail
	 * with ScmCommunicationException.
	 */
	public IScmCommitInfo.State getState(IProgressMonitor monitor) throws ScmCommunicationException;

	public boolean isLocallyModified(IProgressMonitor monitor) throws ScmCommunicationException;
}
