package com.welvitro.scm.impl.rtc;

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
 * IBM Rational Team Concert, through the Jazz client SDK; reviews are made from change sets.
 */
public final class RtcSystem implements IScmSystem
{
	public static final String TOKEN = "rtc";
	public static final RtcSystem INSTANCE = new RtcSystem();

	private static final IScmConnectionParameterLabels CONFIGURATION_LABELS = new ScmConnectionParameterLabels("Repository URI", "");

	private RtcSystem()
	{
	}

	@Override
	public String getName()
	{
		return "Rational Team Concert";
	}

	@Override
	public String getToken()
	{
		return TOKEN;
	}

	@Override
	public Set<String> getTokenAliases()
	{
		return Collections.singleton("jazz");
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
		return "Change Sets";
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
		if (StringUtils.isBlank(options.getRtcRepositoryURI()))
			throw new ScmConfigurationException("No RTC repository URI is configured");
		try
		{
			return RtcClientConfiguration.connect(options.getRtcRepositoryURI(), options.getRtcUsername(), options.getRtcPassword(), monitor);
		}
		catch (ScmCommunicationException e)
		{
			throw new ScmConfigurationException(e.getMessage(), e);
		}
	}

	/** RTC sandboxes are not detected; reviews are made from change sets. */
	@Override
	public IScmClientConfiguration getClientConfiguration(File checkout, IScmOptions options, IAskUser askUser,
			IProgressMonitor monitor)
	{
		return null;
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
		return Tuple.of("Path", "State");
	}

	@Override
	public void checkAccessPermission(IScmOptions options, IAskUser askUser, String depotPath, String user, InetAddress host,
			IProgressMonitor monitor)
	{
		// Rational Team Concert does not support checking access permission
	}
}
