package com.welvitro.scm.impl.tfs;

import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.PendingChange;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.PendingSet;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Shelveset;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A TFS shelveset as a changelist of its shelved changes: each file as shelved, against the version
 * the change was made against.
 */
class TfsShelveset implements IScmChangelist {
	private final TfsClientConfiguration clientConfig;
	private final Shelveset shelveset;

	TfsShelveset(TfsClientConfiguration clientConfig, Shelveset shelveset) {
		this.clientConfig = clientConfig;
		this.shelveset = shelveset;
	}

	@Override
	public int compareTo(Object o) {
		// Shelvesets sort by creation date. The other object must be a TfsShelveset, and both
		// dates must be non-null.
		return shelveset.getCreationDate().compareTo(((TfsShelveset) o).shelveset.getCreationDate());
	}

	@Override
	public IScmClientConfiguration getClientConfiguration() {
		return clientConfig;
	}

	@Override
	public String getId() {
		// The name also serves as the transaction id and as the version of every shelved file.
		return shelveset.getName();
	}

	@Override
	public IScmCommitInfo getCommitInfo() {
		ScmCommitInfoSimple info = new ScmCommitInfoSimple();
		info.setAuthor(shelveset.getOwnerName());
		info.setDate(shelveset.getCreationDate() == null ? null : shelveset.getCreationDate().getTime());
		info.setComment(shelveset.getComment());
		info.setAtomicTransactionId(getId());
		info.setState(IScmCommitInfo.State.CONTROLLED);
		return info;
	}

	@Override
	public boolean isAtomic() {
		return true;
	}

	@Override
	public boolean isPending() {
		return true;
	}

	@Override
	public void checkAccessPermission(String user, IProgressMonitor monitor) {
		// TFS does not support checking access permission
	}

	@Override
	public List<IScmVersion> getVersions(IProgressMonitor monitor) {
		List<IScmVersion> versions = new ArrayList<IScmVersion>();
		// Shelved changes are looked up by the shelveset's name together with its owner.
		for (PendingSet set : clientConfig.getVersionControlClient().queryShelvedChanges(shelveset.getName(), shelveset.getOwnerName(), null, true)) {
			for (PendingChange change : set.getPendingChanges())
				versions.add(new ShelvedVersion(change));
		}
		return versions;
	}

	@Override
	public List<IScmLocalCheckout> getLocalCheckouts(IProgressMonitor monitor) {
		return null;
	}

	@Override
	public List<String> getChangelistLog() {
		return Collections.emptyList();
	}

	/**
	 * A shelved file, named by the shelveset, as it has no changeset of its own; its history goes on
	 * with the version the change was made against.
	 */
	private class ShelvedVersion extends TfsVersion {
		private final PendingChange change;

		ShelvedVersion(PendingChange change) {
			// The version spec is null. Every inherited member that would read it (getVersion,
			// download, getHistory) is overridden below, and getFullyQualifiedVersion goes through
			// getVersion.
			super(clientConfig, change.getServerItem(), null, TfsChange.getState(change.getChangeType()), TfsShelveset.this.getCommitInfo());
			this.change = change;
		}

		@Override
		public String getVersion() {
			return getId();
		}

		@Override
		File download() {
			// The temporary file takes the last segment of the server path as its name. getContent
			// deletes it after reading.
			return change.downloadShelvedFileToTempLocation(clientConfig.getVersionControlClient(), new File(change.getServerItem()).getName());
		}

		@Override
		public List<IScmVersion> getHistory(int numVersions, IProgressMonitor monitor) throws ScmCommunicationException {
			List<IScmVersion> history = new ArrayList<IScmVersion>();
			history.add(this);
			IScmVersion base = TfsCore.getPendingFileBaseVersion(clientConfig, change, monitor);
			// An added file has no base, so its history is this shelved version alone. Otherwise
			// the base's history fills the remaining numVersions - 1 places.
			if (numVersions > 1 && base != null)
				history.addAll(base.getHistory(numVersions - 1, monitor));
			return history;
		}
	}
}
