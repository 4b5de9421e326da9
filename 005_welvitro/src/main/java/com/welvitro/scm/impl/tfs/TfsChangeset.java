package com.welvitro.scm.impl.tfs;

import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Change;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Changeset;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A TFS changeset as a changelist of the files it changed.
 */
class TfsChangeset implements IScmChangelist {
	private final TfsClientConfiguration clientConfig;
	private final Changeset changeset;

	TfsChangeset(TfsClientConfiguration clientConfig, Changeset changeset) {
		this.clientConfig = clientConfig;
		this.changeset = changeset;
	}

	@Override
	public int compareTo(Object o) {
		// Changesets sort by number. The other object must also be a TfsChangeset, otherwise the
		// cast throws ClassCastException.
		return Integer.compare(changeset.getChangesetID(), ((TfsChangeset) o).changeset.getChangesetID());
	}

	@Override
	public IScmClientConfiguration getClientConfiguration() {
		return clientConfig;
	}

	@Override
	public String getId() {
		return Integer.toString(changeset.getChangesetID());
	}

	@Override
	public IScmCommitInfo getCommitInfo() {
		ScmCommitInfoSimple info = new ScmCommitInfoSimple();
		info.setAuthor(changeset.getCommitter());
		// A changeset with no date keeps a null date rather than failing.
		info.setDate(changeset.getDate() == null ? null : changeset.getDate().getTime());
		info.setComment(changeset.getComment());
		// Every version of this changeset carries the changeset number as its transaction id, so
		// they group as one atomic change.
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
		return false;
	}

	@Override
	public void checkAccessPermission(String user, IProgressMonitor monitor) {
		// TFS does not support checking access permission
	}

	@Override
	public List<IScmVersion> getVersions(IProgressMonitor monitor) throws ScmCommunicationException {
		List<IScmVersion> versions = new ArrayList<IScmVersion>();
		// Only file changes become versions; changes to folders are skipped.
		for (Change c : changeset.getChanges()) {
			TfsChange change = new TfsChange(c);
			if (change.isFile())
				versions.add(new TfsVersion(clientConfig, change.getServerPath(), change.getVersionSpec(), change.getState(), getCommitInfo()));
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
}
