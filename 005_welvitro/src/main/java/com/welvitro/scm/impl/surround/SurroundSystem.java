package com.welvitro.scm.impl.surround;

import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmConnectionParameterLabels;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmServer;
import com.welvitro.scm.IScmSystem;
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
 * Surround SCM, through the sscm command-line client.
 */
public final class SurroundSystem implements IScmSystem
{
	public static final String TOKEN = "surround";
	public static final SurroundSystem INSTANCE = new SurroundSystem();

	private static final IScmConnectionParameterLabels CONFIGURATION_LABELS = new ScmConnectionParameterLabels("Server", "");

	private SurroundSystem()
	{
	}

	@Override
	public String getName()
	{
		return "Surround SCM";
	}

	@Override
	public String getToken()
	{
		return TOKEN;
	}

	@Override
	public Set<String> getTokenAliases()
	{
		return Collections.singleton("sscm");
	}

	@Override
	public String getVendorName()
	{
		return "Perforce Software";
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
		return "Changelists";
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
	{
		return new SurroundClientConfiguration(options.getSurroundExe(), options.getSurroundServer(), options.getSurroundUser(),
				options.getSurroundPasswd(), Boolean.TRUE.equals(options.getSurroundSingleSignOn()));
	}

	/**
	 * A working directory is recognised by the ".MySCMServerInfo" file Surround keeps in it; null
	 * for other paths.
	 */
	@Override
	public IScmClientConfiguration getClientConfiguration(File checkout, IScmOptions options, IAskUser askUser,
			IProgressMonitor monitor)
	{
		File dir = checkout.getAbsoluteFile();
		if (!dir.isDirectory())
			dir = dir.getParentFile();
		if (dir == null || !new File(dir, ".MySCMServerInfo").isFile())
			return null;
		return getClientConfiguration(options, askUser, monitor);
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
		return Tuple.of("Local Path", "Version");
	}

	@Override
	public void checkAccessPermission(IScmOptions options, IAskUser askUser, String depotPath, String user, InetAddress host,
			IProgressMonitor monitor)
	{
		// Surround SCM does not support checking access permission
	}
}
