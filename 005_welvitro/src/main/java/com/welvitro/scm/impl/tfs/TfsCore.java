package com.welvitro.scm.impl.tfs;

import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Change;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Changeset;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Item;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.PendingChange;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Workspace;
import com.microsoft.tfs.core.clients.versioncontrol.specs.version.VersionSpec;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Lookups in a TFS collection shared by the TFS classes.
 */
final class TfsCore {
	private TfsCore() {
	}

	/** The workspace that maps the path, or null. */
	static Workspace getWorkspace(TfsClientConfiguration clientConfig, String localPath, IProgressMonitor monitor) {
		return clientConfig.getVersionControlClient().getWorkspace(localPath);
	}

	/** The version a pending change was made against; null for an added file. */
	static IScmVersion getPendingFileBaseVersion(TfsClientConfiguration clientConfig, PendingChange pendingChange,
			IProgressMonitor monitor) {
		// An added file has no version it was made against.
		if (TfsChange.getState(pendingChange.getChangeType()) == IScmCommitInfo.State.ADDING)
			return null;
		// The pending change's version number gets a "C" prefix to form a changeset spec, for
		// example 42 becomes "C42".
		return getVersion(clientConfig, pendingChange.getServerItem(),
				VersionSpec.parseSingleVersionFromSpec("C" + pendingChange.getVersion(), null));
	}

	/** The file as of the changeset before the one the version names, or null. */
	static IScmVersion getVersionBefore(TfsClientConfiguration clientConfig, String serverPath, VersionSpec version,
			IProgressMonitor monitor) {
		// The spec must print as "C" followed by a number, for example "C57" gives 57. Any other
		// form makes parseInt throw NumberFormatException.
		int changeset = Integer.parseInt(version.toString().substring(1));
		Item item = clientConfig.getVersionControlClient().getItem(serverPath, version);
		// When the item exists, its changeset is used instead, so the step back starts from the
		// changeset recorded on the item. For example, C57 with the item on 50 leads to C49.
		if (item != null)
			changeset = item.getChangeSetID();
		// No changeset precedes changeset 1.
		if (changeset <= 1)
			return null;
		return getVersion(clientConfig, serverPath, VersionSpec.parseSingleVersionFromSpec("C" + (changeset - 1), null));
	}

	/** The file as of the changeset the version names, or null when it did not exist then. */
	static IScmVersion getVersion(TfsClientConfiguration clientConfig, String serverPath, VersionSpec version) {
		Item item = clientConfig.getVersionControlClient().getItem(serverPath, version);
		if (item == null)
			return null;
		Changeset changeset = clientConfig.getVersionControlClient().getChangeset(item.getChangeSetID());
		ScmCommitInfoSimple info = new ScmCommitInfoSimple();
		info.setAtomicTransactionId(Integer.toString(item.getChangeSetID()));
		// The state stays CONTROLLED when the changeset is missing or none of its changes is this
		// path.
		IScmCommitInfo.State state = IScmCommitInfo.State.CONTROLLED;
		if (changeset != null) {
			info.setAuthor(changeset.getCommitter());
			info.setDate(changeset.getDate() == null ? null : changeset.getDate().getTime());
			info.setComment(changeset.getComment());
			for (Change change : changeset.getChanges()) {
				// Paths are compared ignoring case. If several changes match, the last one decides
				// the state.
				if (change.getItem().getServerItem().equalsIgnoreCase(serverPath))
					state = TfsChange.getState(change.getChangeType());
			}
		}
		return new TfsVersion(clientConfig, serverPath, version, state, info);
	}
}
