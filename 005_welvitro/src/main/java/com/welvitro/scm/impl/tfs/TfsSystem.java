package com.welvitro.scm.impl.tfs;

import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.microsoft.tfs.core.TFSTeamProjectCollection;
import com.microsoft.tfs.core.httpclient.Credentials;
import com.microsoft.tfs.core.httpclient.DefaultNTCredentials;
import com.microsoft.tfs.core.httpclient.UsernamePasswordCredentials;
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
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Microsoft Team Foundation Server, through the TFS SDK for Java.
 */
public final class TfsSystem implements IScmSystem
{
	public static final String TOKEN = "tfs";
	public static final TfsSystem INSTANCE = new TfsSystem();

	private static final IScmConnectionParameterLabels CONFIGURATION_LABELS = new ScmConnectionParameterLabels("Collection URL", "");

	private TfsSystem()
	{
	}

	@Override
	public String getName()
	{
		return "Team Foundation Server";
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
		return "Microsoft";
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
		return "Changesets";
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
	 * Connects to the configured collection with the configured user, or as the signed-in user.
	 */
	@Override
	public IScmClientConfiguration getClientConfiguration(IScmOptions options, IAskUser askUser, IProgressMonitor monitor)
			throws ScmConfigurationException
	{
		if (StringUtils.isBlank(options.getTfsCollection()))
			throw new ScmConfigurationException("No TFS collection URL is configured");
		URI uri;
		try
		{
			uri = new URI(options.getTfsCollection());
		}
		catch (URISyntaxException e)
		{
			throw new ScmConfigurationException("Invalid TFS collection URL: " + options.getTfsCollection(), e);
		}
		Credentials credentials = StringUtils.isBlank(options.getTfsUser()) ? new DefaultNTCredentials()
				: new UsernamePasswordCredentials(options.getTfsUser(), options.getTfsPasswd());
		return new TfsClientConfiguration(new TFSTeamProjectCollection(uri, credentials), options.getTfsUser());
	}

	/**
	 * The configured collection when it has a workspace that maps the path; null otherwise.
	 */
	@Override
	public IScmClientConfiguration getClientConfiguration(File checkout, IScmOptions options, IAskUser askUser,
			IProgressMonitor monitor) throws ScmConfigurationException
	{
		if (StringUtils.isBlank(options.getTfsCollection()))
			return null;
		TfsClientConfiguration config = (TfsClientConfiguration) getClientConfiguration(options, askUser, monitor);
		return config.getVersionControlClient().getWorkspace(checkout.getAbsolutePath()) == null ? null : config;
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
		return Tuple.of("Server Path", "Changeset");
	}

	@Override
	public void checkAccessPermission(IScmOptions options, IAskUser askUser, String depotPath, String user, InetAddress host,
			IProgressMonitor monitor)
	{
		// Team Foundation Server does not support checking access permission
	}
}
