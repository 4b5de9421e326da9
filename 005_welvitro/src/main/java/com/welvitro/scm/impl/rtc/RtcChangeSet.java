package com.welvitro.scm.impl.rtc;

import com.ibm.team.scm.common.IChange;
import com.ibm.team.scm.common.IChangeSet;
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
 * An RTC change set as a changelist of the files it changed.
 */
public class RtcChangeSet implements IRtcItem, IScmChangelist {
	private final IChangeSet changeSet;
	private final RtcClientConfiguration clientConfig;

	public RtcChangeSet(IChangeSet changeSet, RtcClientConfiguration clientConfig) {
		this.changeSet = changeSet;
		this.clientConfig = clientConfig;
	}

	@Override
	public String getItemId() {
		return changeSet.getItemId();
	}

	@Override
	public int compareTo(Object o) {
		// Orders by last change date, oldest first; the other object must be an RtcChangeSet or
		// the cast fails.
		return changeSet.getLastChangeDate().compareTo(((RtcChangeSet) o).changeSet.getLastChangeDate());
	}

	@Override
	public IScmClientConfiguration getClientConfiguration() {
		return clientConfig;
	}

	@Override
	public String getId() {
		// The item id is both the changelist id and the atomic transaction id, so
		// RtcClientConfiguration.getChangelist finds the change set again by it.
		return changeSet.getItemId();
	}

	@Override
	public IScmCommitInfo getCommitInfo() {
		ScmCommitInfoSimple info = new ScmCommitInfoSimple();
		info.setAuthor(changeSet.getAuthor());
		info.setDate(changeSet.getLastChangeDate());
		info.setComment(changeSet.getComment());
		info.setAtomicTransactionId(changeSet.getItemId());
		// The change set as a whole is CONTROLLED; per-file added and deleted states come from
		// RtcVersion.
		info.setState(IScmCommitInfo.State.CONTROLLED);
		return info;
	}

	@Override
	public boolean isAtomic() {
		return true;
	}

	/** An incomplete change set is still being worked on. */
	@Override
	public boolean isPending() {
		return !changeSet.isComplete();
	}

	@Override
	public void checkAccessPermission(String user, IProgressMonitor monitor) {
		// access is controlled by the repository's process
	}

	@Override
	public List<IScmVersion> getVersions(IProgressMonitor monitor) {
		List<IScmVersion> versions = new ArrayList<IScmVersion>();
		IScmCommitInfo info = getCommitInfo();
		// One version per change, each for the file after the change, all sharing one commit info.
		for (IChange change : changeSet.getChanges())
			versions.add(new RtcVersion(clientConfig, change, info, true));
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
