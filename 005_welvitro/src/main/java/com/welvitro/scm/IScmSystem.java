package com.welvitro.scm;

import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;

import java.io.File;
import java.net.InetAddress;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A version control system the client can work with: its names, what it supports, and how to build
 * a client configuration for it.
 */
public interface IScmSystem
{
	public String getName();

	/** Token used for the system in options and on the wire. */
	public String getToken();

	/** Further tokens that select this system. */
	public Set<String> getTokenAliases();

	public String getVendorName();

	public boolean supportsDiffs();

	/**
	 * Submitted and local atomic changelists are reported separately, each with its own display
	 * text.
	 */
	public boolean supportsSubmittedAtomicChangelists();

	public String getSubmittedAtomicChangelistsText();

	public boolean supportsLocalAtomicChangelists();

	public String getLocalAtomicChangelistsText();

	/**
	 * Pairs with checkAccessPermission, which reports refused access as ScmAccessControlException.
	 */
	public boolean supportsCheckingAccessPermission();

	/**
	 * Client configuration built from the options alone.
	 */
	public IScmClientConfiguration getClientConfiguration(IScmOptions options, IAskUser askUser, IProgressMonitor monitor)
			throws ScmConfigurationException;

	/**
	 * Client configuration of the checkout holding the given path, or null when this system does not
	 * manage it.
	 */
	public IScmClientConfiguration getClientConfiguration(File checkout, IScmOptions options, IAskUser askUser,
			IProgressMonitor monitor) throws ScmConfigurationException;

	public String formatVersion(String versionNumber);

	public String formatChangelist(String changeId);

	/**
	 * Builds display text for the parameters that getClientConfigurationLabels names.
	 */
	public String formatClientConfiguration(IScmConnectionParameters connectionParams);

	public IScmConnectionParameterLabels getClientConfigurationLabels();

	public boolean canMapToServer(IScmConnectionParameters connectionParams);

	public void initializeServer(IScmServer server, IScmConnectionParameters connectionParams);

	/** Labels of the two parts of a named version: the path first, then the version. */
	public Tuple<String> getNamedVersionDescription();

	/**
	 * Refused access for the user on that host to depotPath is ScmAccessControlException;
	 * configuration and communication failures are thrown as their own types.
	 */
	public void checkAccessPermission(IScmOptions options, IAskUser askUser, String depotPath, String user,
			InetAddress host, IProgressMonitor monitor)
			throws ScmConfigurationException, ScmCommunicationException, ScmAccessControlException;
}
