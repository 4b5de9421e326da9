package com.welvitro.scm.impl.concurrentvs;

import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmConnectionParameterLabels;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmServer;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.impl.common.ScmConnectionParameterLabels;
import com.welvitro.scm.impl.common.ScmMatchingPatterns;
import com.welvitro.util.PathUtils;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Collections;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * CVS, through the cvs command-line client.
 */
public final class CvsSystem implements IScmSystem
{
	public static final String TOKEN = "cvs";
	public static final CvsSystem INSTANCE = new CvsSystem();

	private static final IScmConnectionParameterLabels CONFIGURATION_LABELS = new ScmConnectionParameterLabels("CVSROOT", "");

	private CvsSystem()
	{
	}

	@Override
	public String getName()
	{
		return "CVS";
	}

	@Override
	public String getToken()
	{
		return TOKEN;
	}

	@Override
	public Set<String> getTokenAliases()
	{
		return Collections.emptySet();
	}

	@Override
	public String getVendorName()
	{
		return "Open-Source";
	}

	@Override
	public boolean supportsDiffs()
	{
		return true;
	}

	@Override
	public boolean supportsSubmittedAtomicChangelists()
	{
		return false;
	}

	@Override
	public String getSubmittedAtomicChangelistsText()
	{
		return null;
	}

	@Override
	public boolean supportsLocalAtomicChangelists()
	{
		return false;
	}

	@Override
	public String getLocalAtomicChangelistsText()
	{
		return null;
	}

	@Override
	public boolean supportsCheckingAccessPermission()
	{
		return false;
	}

	/**
	 * The configured CVSROOT, or else the one of the working directory.
	 */
	@Override
	public IScmClientConfiguration getClientConfiguration(IScmOptions options, IAskUser askUser, IProgressMonitor monitor)
			throws ScmConfigurationException
	{
		if (StringUtils.isNotBlank(options.getCvsRoot()))
			return new CvsClientConfiguration(new CvsRootSpec(options.getCvsRoot()), options.getCvsExe());
		IScmClientConfiguration config = getClientConfiguration(PathUtils.getDefaultWorkingDirectory(), options, askUser, monitor);
		if (config == null)
			throw new ScmConfigurationException("No CVSROOT is configured and the current directory is not a CVS working directory");
		return config;
	}

	/**
	 * The configuration of the CVS working directory holding the path, or null when the path is
	 * not in one.
	 */
	@Override
	public IScmClientConfiguration getClientConfiguration(File checkout, IScmOptions options, IAskUser askUser,
			IProgressMonitor monitor) throws ScmConfigurationException
	{
		File dir = checkout.getAbsoluteFile();
		if (!dir.isDirectory())
			dir = dir.getParentFile();
		if (dir == null || !new File(dir, "CVS/Root").isFile())
			return null;
		try
		{
			return new CvsControlDirectory(dir).createClientConfiguration(options.getCvsExe());
		}
		catch (IOException e)
		{
			throw new ScmConfigurationException("Could not read the CVS control files of " + dir, e);
		}
	}

	@Override
	public String formatVersion(String versionNumber)
	{
		return versionNumber;
	}

	@Override
	public String formatChangelist(String changeId)
	{
		return changeId;
	}

	@Override
	public String formatClientConfiguration(IScmConnectionParameters connectionParams)
	{
		return connectionParams.getConfigA();
	}

	@Override
	public IScmConnectionParameterLabels getClientConfigurationLabels()
	{
		return CONFIGURATION_LABELS;
	}

	@Override
	public boolean canMapToServer(IScmConnectionParameters connectionParams)
	{
		return StringUtils.isNotBlank(connectionParams.getConfigA());
	}

	@Override
	public void initializeServer(IScmServer server, IScmConnectionParameters connectionParams)
	{
		server.setTitle(connectionParams.getConfigA());
		server.setScmMatchingPatterns(new ScmMatchingPatterns(Pattern.compile(Pattern.quote(connectionParams.getConfigA())), null));
	}

	@Override
	public Tuple<String> getNamedVersionDescription()
	{
		return Tuple.of("Repository Path", "Revision");
	}

	@Override
	public void checkAccessPermission(IScmOptions options, IAskUser askUser, String depotPath, String user, InetAddress host,
			IProgressMonitor monitor)
	{
		// CVS does not support checking access permission
	}
}
