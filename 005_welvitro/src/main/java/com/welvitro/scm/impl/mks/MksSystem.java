package com.welvitro.scm.impl.mks;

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

import java.io.File;
import java.net.InetAddress;
import java.util.Collections;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * PTC Integrity (MKS), through the Integrity API.
 */
public final class MksSystem implements IScmSystem
{
	public static final String TOKEN = "mks";
	public static final MksSystem INSTANCE = new MksSystem();

	private static final IScmConnectionParameterLabels CONFIGURATION_LABELS = new ScmConnectionParameterLabels("Server", "");

	private MksSystem()
	{
	}

	@Override
	public String getName()
	{
		return "PTC Integrity";
	}

	@Override
	public String getToken()
	{
		return TOKEN;
	}

	@Override
	public Set<String> getTokenAliases()
	{
		return Collections.singleton("integrity");
	}

	@Override
	public String getVendorName()
	{
		return "PTC";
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
		return "Change Packages";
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

	@Override
	public IScmClientConfiguration getClientConfiguration(IScmOptions options, IAskUser askUser, IProgressMonitor monitor)
			throws ScmConfigurationException
	{
		try
		{
			return MksClientConfiguration.fromOptions(options, monitor);
		}
		catch (ScmCommunicationException e)
		{
			throw new ScmConfigurationException("Could not connect to Integrity: " + e.getMessage(), e);
		}
	}

	/**
	 * A sandbox is recognised by the project.pj file at its root; null for other paths or when no
	 * Integrity server can be reached.
	 */
	@Override
	public IScmClientConfiguration getClientConfiguration(File checkout, IScmOptions options, IAskUser askUser,
			IProgressMonitor monitor)
	{
		File dir = checkout.getAbsoluteFile();
		while (dir != null && !new File(dir, "project.pj").isFile())
			dir = dir.getParentFile();
		if (dir == null)
			return null;
		try
		{
			return MksClientConfiguration.fromOptions(options, monitor);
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
		return StringUtils.defaultString(connectionParams.getConfigA()) + (StringUtils.isBlank(connectionParams.getConfigB()) ? "" : " " + connectionParams.getConfigB());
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
		server.setTitle(getName() + " " + formatClientConfiguration(connectionParams));
		server.setScmMatchingPatterns(new ScmMatchingPatterns(Pattern.compile(Pattern.quote(StringUtils.defaultString(connectionParams.getConfigA()))),
				StringUtils.isBlank(connectionParams.getConfigB()) ? null : Pattern.compile(Pattern.quote(connectionParams.getConfigB()))));
	}

	@Override
	public Tuple<String> getNamedVersionDescription()
	{
		return Tuple.of("Member", "Revision");
	}

	@Override
	public void checkAccessPermission(IScmOptions options, IAskUser askUser, String depotPath, String user, InetAddress host,
			IProgressMonitor monitor)
	{
		// PTC Integrity does not support checking access permission
	}
}
