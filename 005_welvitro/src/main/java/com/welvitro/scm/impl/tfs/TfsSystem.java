package com.welvitro.scm.impl.tfs;

import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.microsoft.tfs.core.TFSTeamProjectCollection;
import com.microsoft.tfs.core.httpclient.Credentials;
import com.microsoft.tfs.core.httpclient.DefaultNTCredentials;
import com.microsoft.tfs.core.httpclient.UsernamePasswordCredentials;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.impl.common.AbstractScmSystem;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Microsoft Team Foundation Server, through the TFS SDK for Java.
 */
public final class TfsSystem extends AbstractScmSystem {
	public static final TfsSystem INSTANCE = new TfsSystem();

	private TfsSystem() {
		super("Team Foundation Server", "tfs", Collections.<String>emptySet(), "Microsoft", "Collection URL", "");
	}

	@Override
	public boolean supportsSubmittedAtomicChangelists() {
		return true;
	}

	@Override
	public String getSubmittedAtomicChangelistsText() {
		return "Changesets";
	}

	@Override
	public boolean supportsLocalAtomicChangelists() {
		return true;
	}

	@Override
	public String getLocalAtomicChangelistsText() {
		return "Shelvesets";
	}

	/**
	 * Connects to the configured collection with the configured user, or as the signed-in user.
	 */
	@Override
	public IScmClientConfiguration getClientConfiguration(IScmOptions options, IAskUser askUser, IProgressMonitor monitor)
			throws ScmConfigurationException {
		// A blank URL is rejected before parsing, so the error names the real cause.
		if (StringUtils.isBlank(options.getTfsCollection()))
			throw new ScmConfigurationException("No TFS collection URL is configured");
		URI uri;
		try {
			uri = new URI(options.getTfsCollection());
		} catch (URISyntaxException e) {
			throw new ScmConfigurationException("Invalid TFS collection URL: " + options.getTfsCollection(), e);
		}
		// With no user, the signed-in Windows account's integrated credentials are used. The
		// password is only read when a user is given.
		Credentials credentials = StringUtils.isBlank(options.getTfsUser()) ? new DefaultNTCredentials()
				: new UsernamePasswordCredentials(options.getTfsUser(), options.getTfsPasswd());
		return new TfsClientConfiguration(new TFSTeamProjectCollection(uri, credentials), options.getTfsUser());
	}

	/**
	 * The configured collection when it has a workspace that maps the path; null otherwise.
	 */
	@Override
	public IScmClientConfiguration getClientConfiguration(File checkout, IScmOptions options, IAskUser askUser,
			IProgressMonitor monitor) throws ScmConfigurationException {
		// Without a collection URL the checkout is not treated as TFS. This returns null rather
		// than throwing like the overload above.
		if (StringUtils.isBlank(options.getTfsCollection()))
			return null;
		// The cast holds because the overload above always returns a TfsClientConfiguration. Each
		// call opens a new collection connection.
		TfsClientConfiguration config = (TfsClientConfiguration) getClientConfiguration(options, askUser, monitor);
		return config.getVersionControlClient().getWorkspace(checkout.getAbsolutePath()) == null ? null : config;
	}

	@Override
	public Tuple<String> getNamedVersionDescription() {
		// The order must match TfsClientConfiguration.getVersion, which reads index 0 as the
		// server path and index 1 as the changeset.
		return Tuple.of("Server Path", "Changeset");
	}
}
