package com.welvitro.scm.impl.tfs;

import com.microsoft.tfs.core.clients.versioncontrol.specs.version.VersionSpec;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.impl.common.AbstractScmLocalCheckout;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A file of a TFS workspace with no pending change: the file at the version the workspace has of
 * it, unmodified.
 */
class TfsWorkspaceFile extends AbstractScmLocalCheckout {
	private final String serverPath;
	private final int version;

	TfsWorkspaceFile(TfsClientConfiguration clientConfig, File localPath, String serverPath, int version) {
		super(clientConfig, localPath);
		this.serverPath = serverPath;
		this.version = version;
	}

	@Override
	protected String loadDepotPath(IProgressMonitor monitor) {
		return serverPath;
	}

	/** In the form of a pending change's version name ("5C" for changeset 5). */
	@Override
	protected String loadLocalVersionName(IProgressMonitor monitor) {
		// For example 5 gives "5C". This is the reverse of the "C5" spec used for the lookup
		// below.
		return String.format("%dC", version);
	}

	@Override
	protected IScmVersion loadBaseVersion(IProgressMonitor monitor) {
		return TfsCore.getVersion((TfsClientConfiguration) getClientConfiguration(), serverPath,
				VersionSpec.parseSingleVersionFromSpec("C" + version, null));
	}

	@Override
	protected boolean loadModified(IProgressMonitor monitor) {
		// A workspace file is built only when there is no pending change, so it is never modified.
		return false;
	}

	@Override
	protected IScmCommitInfo.State loadState(IProgressMonitor monitor) {
		return IScmCommitInfo.State.CONTROLLED;
	}
}
