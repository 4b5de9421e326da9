package com.welvitro.scm.impl.clearcase;

import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.cmdline.ScmCommunicationException;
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
import java.net.InetAddress;
import java.util.Collections;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * IBM Rational ClearCase, through cleartool.
 */
public final class ClearCaseSystem implements IScmSystem
{
	public static final String TOKEN = "clearcase";
	public static final ClearCaseSystem INSTANCE = new ClearCaseSystem();

	private static final IScmConnectionParameterLabels CONFIGURATION_LABELS = new ScmConnectionParameterLabels("Registry Host", "");

	private ClearCaseSystem()
	{
	}

	@Override
	public String getName()
	{
		return "ClearCase";
	}

	@Override
	public String getToken()
	{
		return TOKEN;
	}

	@Override
	public Set<String> getTokenAliases()
	{
		return Collections.singleton("cc");
	}

	@Override
	public String getVendorName()
	{
		return "IBM Rational";
	}

	@Override
	public boolean supportsDiffs()
	{
		return true;
	}

	@Override
	public boolean supportsSubmittedAtomicChangelists()
	{
		return true;
	}

	@Override
	public String getSubmittedAtomicChangelistsText()
	{
		return "Activities";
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
	 * Through the ClearCase remote client server when its URL is configured; otherwise the view of
	 * the configured view directory or of the working directory.
	 */
	@Override
	public IScmClientConfiguration getClientConfiguration(IScmOptions options, IAskUser askUser, IProgressMonitor monitor)
			throws ScmConfigurationException
	{
		if (StringUtils.isNotBlank(options.getCcrcServerUrl()))
		{
			CcrcConnection connection = new CcrcConnection(options.getCcrcServerUrl(), options.getCcrcUser(), options.getCcrcPasswd());
			connection.validate(monitor);
			return new CcrcClientConfiguration(connection);
		}
		File dir = options.getClearcaseViewDirectory() != null ? options.getClearcaseViewDirectory() : PathUtils.getDefaultWorkingDirectory();
		IScmClientConfiguration config = getClientConfiguration(dir, options, askUser, monitor);
		if (config == null)
			throw new ScmConfigurationException("Couldn't verify ClearCase configuration. Is " + dir + " within a ClearCase view?");
		return config;
	}

	/**
	 * The view holding the path, as "cleartool pwv" tells; null when cleartool is missing or the
	 * path is in no view.
	 */
	@Override
	public IScmClientConfiguration getClientConfiguration(File checkout, IScmOptions options, IAskUser askUser,
			IProgressMonitor monitor)
	{
		File dir = checkout.getAbsoluteFile();
		while (dir != null && !dir.isDirectory())
			dir = dir.getParentFile();
		if (dir == null)
			return null;
		try
		{
			String view = new ClearCaseCommand(null, options.getClearcaseExe(), dir, "pwv", "-short").runText(new NullProgressMonitor()).trim();
			if (view.isEmpty() || view.startsWith("**"))
				return null;
			return new ClearCaseClientConfiguration(options.getClearcaseExe(), dir, view);
		}
		catch (ScmCommunicationException e)
		{
			return null;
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
		server.setTitle(getName() + " " + connectionParams.getConfigA());
		server.setScmMatchingPatterns(new ScmMatchingPatterns(Pattern.compile(Pattern.quote(connectionParams.getConfigA())), null));
	}

	@Override
	public Tuple<String> getNamedVersionDescription()
	{
		return Tuple.of("Path", "Version");
	}

	@Override
	public void checkAccessPermission(IScmOptions options, IAskUser askUser, String depotPath, String user, InetAddress host,
			IProgressMonitor monitor)
	{
		// ClearCase does not support checking access permission
	}
}
