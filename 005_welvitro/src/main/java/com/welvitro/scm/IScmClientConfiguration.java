package com.welvitro.scm;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Client-side configuration of a version control system.
 */
public interface IScmClientConfiguration
{
	/**
	 * Returns a string description of the configuration that should be shown to
	 * the user.
	 */
	public String getDisplayableConfiguration();

	/**
	 * Returns an object that contains the server and client part of this configuration.
	 */
	public IScmConnectionParameters getServerConfiguration(IScmLocalCheckout localCheckout,
			IScmVersion version, IScmChangelist changelist) throws ScmConfigurationException, ScmCommunicationException;

	/**
	 * Logs the outstanding status for the configuration. Useful for debugging.
	 */
	public void logStatus(IProgressMonitor monitor) throws ScmCommunicationException;

	/**
	 * Returns the user name associated with these settings (if any)
	 */
	public String getUserName();
	
	/**
	 * May return null when the file is not under version control; ScmChangeset turns that into
	 * ScmUncontrolledFileException.
	 */
	public IScmLocalCheckout getLocalCheckout(File localFile, IProgressMonitor monitor)
			throws ScmCommunicationException;
	
	/**
	 * The tuple carries the server path first and the version name second, as built by
	 * ScmChangeset.
	 */
	public IScmVersion getVersion(Tuple<String> tuple, IProgressMonitor monitor) throws ScmCommunicationException;
	
	public List<IScmLocalCheckout> getModifiedFiles(File directoryFile, IProgressMonitor monitor)
			throws ScmCommunicationException;
	
	public IScmChangelist[] getLocalChangelists(IProgressMonitor monitor) throws ScmCommunicationException;
	
	public IScmChangelist getChangelist(String string, IProgressMonitor monitor)
			throws ScmCommunicationException;
	
	/**
	 * Default for systems without id-range lookup: returns null rather than an empty array, so
	 * callers must check for null.
	 */
	public default IScmChangelist[] getChangelistByIdRange(String startRange, String endRange,
			IProgressMonitor monitor) throws ScmCommunicationException
	{
		return null;
	}
	
	/**
	 * Default for systems without date-range lookup: returns null rather than an empty array, so
	 * callers must check for null.
	 */
	public default IScmChangelist[] getChangelistByDateRange(Date startRange, Date endRange, IProgressMonitor monitor)
			throws ScmCommunicationException
	{
		return null;
	}

	public IScmSystem getScmSystem();
	
}
