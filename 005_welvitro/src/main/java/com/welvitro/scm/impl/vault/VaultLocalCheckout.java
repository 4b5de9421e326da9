package com.welvitro.scm.impl.vault;

import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.impl.common.AbstractScmLocalCheckout;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A file of a Vault working folder: its repository path and the version that was got into the
 * working folder, which is its base.
 */
class VaultLocalCheckout extends AbstractScmLocalCheckout {
	private final String repositoryPath;
	private final long baselineVersion;
	private final boolean modified;

	/**
	 * Modification state is fixed when the checkout is made; loadModified only returns this flag
	 * and never asks the server.
	 */
	VaultLocalCheckout(VaultClientConfiguration clientConfig, File file, String repositoryPath, long baselineVersion, boolean modified) {
		super(clientConfig, file);
		this.repositoryPath = repositoryPath;
		this.baselineVersion = baselineVersion;
		this.modified = modified;
	}

	@Override
	protected String loadDepotPath(IProgressMonitor monitor) {
		return repositoryPath;
	}

	@Override
	protected String loadLocalVersionName(IProgressMonitor monitor) {
		return Long.toString(baselineVersion);
	}

	@Override
	protected IScmVersion loadBaseVersion(IProgressMonitor monitor) {
		// The base version number is passed as text, so a baseline of 7 gives version "7",
		// matching the local version name.
		return new VaultVersion((VaultClientConfiguration) getClientConfiguration(), repositoryPath, Long.toString(baselineVersion));
	}

	@Override
	protected boolean loadModified(IProgressMonitor monitor) {
		return modified;
	}

	@Override
	protected IScmCommitInfo.State loadState(IProgressMonitor monitor) {
		// Every checkout built here counts as controlled, so this class never reports an added or
		// deleted file.
		return IScmCommitInfo.State.CONTROLLED;
	}
}
