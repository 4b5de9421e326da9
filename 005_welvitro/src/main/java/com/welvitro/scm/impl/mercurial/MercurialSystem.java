package com.welvitro.scm.impl.mercurial;

import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.cmdline.CommandLineExeMissingException;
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

/**
 * Mercurial, through the hg command-line client; reviews are uploaded from "hg diff".
 */
public final class MercurialSystem implements IScmSystem
{
	public static final String TOKEN = "mercurial";
	public static final MercurialSystem INSTANCE = new MercurialSystem();

	private static final IScmConnectionParameterLabels CONFIGURATION_LABELS = new ScmConnectionParameterLabels("Default Path", "First Changeset");

	private MercurialSystem()
	{
	}

	@Override
	public String getName()
	{
		return "Mercurial";
	}

	@Override
	public String getToken()
	{
		return TOKEN;
	}

	@Override
	public Set<String> getTokenAliases()
	{
		return Collections.singleton("hg");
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

	@Override
	public IScmClientConfiguration getClientConfiguration(IScmOptions options, IAskUser askUser, IProgressMonitor monitor)
			throws ScmConfigurationException
	{
		File dir = PathUtils.getDefaultWorkingDirectory();
		IScmClientConfiguration config = getClientConfiguration(dir, options, askUser, monitor);
		if (config == null)
			throw new ScmConfigurationException("Couldn't verify Mercurial configuration. Is " + dir + " within a Mercurial repository?");
		return config;
	}

	/**
	 * The repository holding the path, as "hg root" tells; null when hg is missing or the path is
	 * in no repository.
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
			String root = new MercurialCommand(null, options.getMercurialExe(), dir, "root").runText(monitor).trim();
			return StringUtils.isEmpty(root) ? null : new MercurialClientConfiguration(options.getMercurialExe(), new File(root));
		}
		catch (CommandLineExeMissingException e)
		{
			return null;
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
		return StringUtils.defaultIfEmpty(connectionParams.getConfigA(), connectionParams.getConfigB());
	}

	@Override
	public IScmConnectionParameterLabels getClientConfigurationLabels()
	{
		return CONFIGURATION_LABELS;
	}

	@Override
	public boolean canMapToServer(IScmConnectionParameters connectionParams)
	{
		return StringUtils.isNotBlank(connectionParams.getConfigB());
	}

	@Override
	public void initializeServer(IScmServer server, IScmConnectionParameters connectionParams)
	{
		server.setTitle(formatClientConfiguration(connectionParams));
		server.setScmMatchingPatterns(new ScmMatchingPatterns(null, Pattern.compile(Pattern.quote(connectionParams.getConfigB()))));
	}

	@Override
	public Tuple<String> getNamedVersionDescription()
	{
		return Tuple.of("Path", "Changeset");
	}

	@Override
	public void checkAccessPermission(IScmOptions options, IAskUser askUser, String depotPath, String user, InetAddress host,
			IProgressMonitor monitor)
	{
		// Mercurial does not support checking access permission
	}
}
