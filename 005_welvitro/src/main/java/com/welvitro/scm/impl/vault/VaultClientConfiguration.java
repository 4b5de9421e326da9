package com.welvitro.scm.impl.vault;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.impl.common.ScmConnectionParameters;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A repository on a Vault server, reached through the Vault client library. Reviews are made from
 * named versions of files in the repository.
 */
public class VaultClientConfiguration implements IScmClientConfiguration {
	private final VaultServerConnection connection;

	public VaultClientConfiguration(VaultServerConnection connection, IProgressMonitor monitor) throws ScmConfigurationException {
		this.connection = connection;
		monitor.beginTask("Logging in to Vault", 1);
		try {
			connection.login();
		} catch (ScmCommunicationException e) {
			throw new ScmConfigurationException(e.getMessage(), e);
		} finally {
			monitor.done();
		}
	}

	@Override
	public String getDisplayableConfiguration() {
		return "server=" + connection.getServer() + "; repository=" + connection.getRepository() + "; user=" + connection.getUser();
	}

	/** The server URL and the repository name. */
	@Override
	public IScmConnectionParameters getServerConfiguration(IScmLocalCheckout localCheckout, IScmVersion version,
			IScmChangelist changelist) {
		return new ScmConnectionParameters(connection.getServer(), connection.getRepository());
	}

	@Override
	public void logStatus(IProgressMonitor monitor) {
	}

	@Override
	public String getUserName() {
		return connection.getUser();
	}

	/** Working folders are not read: files are reviewed by repository path and version. */
	@Override
	public IScmLocalCheckout getLocalCheckout(File localFile, IProgressMonitor monitor) {
		return null;
	}

	/** The version of a file named by its repository path ("$/dir/file") and version number. */
	@Override
	public IScmVersion getVersion(Tuple<String> tuple, IProgressMonitor monitor) {
		return new VaultVersion(this, tuple.get(0), tuple.get(1));
	}

	/** Working folders are not read: files are reviewed by repository path and version. */
	@Override
	public List<IScmLocalCheckout> getModifiedFiles(File directoryFile, IProgressMonitor monitor) {
		return Collections.emptyList();
	}

	/** Vault has no changelists. */
	@Override
	public IScmChangelist[] getLocalChangelists(IProgressMonitor monitor) {
		return null;
	}

	/** Vault has no changelists. */
	@Override
	public IScmChangelist getChangelist(String id, IProgressMonitor monitor) {
		return null;
	}

	@Override
	public IScmSystem getScmSystem() {
		return VaultSystem.INSTANCE;
	}
}
