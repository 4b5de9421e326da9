package com.welvitro.scm.impl.rtc;

import com.ibm.team.scm.common.IChange;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A file of a change set: its state after the change, or before it.
 */
class RtcVersion implements IScmVersion {
	private final RtcClientConfiguration clientConfig;
	private final IChange change;
	private final IScmCommitInfo commitInfo;
	/**
	 * True for the file after the change, false for before it.
	 */
	private final boolean after;

	RtcVersion(RtcClientConfiguration clientConfig, IChange change, IScmCommitInfo commitInfo, boolean after) {
		this.clientConfig = clientConfig;
		this.change = change;
		this.commitInfo = commitInfo;
		this.after = after;
	}

	@Override
	public IScmClientConfiguration getClientConfiguration() {
		return clientConfig;
	}

	@Override
	public String getDepotPath() {
		return change.getPath();
	}

	/** The state id of the file. */
	@Override
	public String getVersion() {
		// A null before state means the file did not exist before the change; getHistory relies on
		// that.
		return after ? change.afterState() : change.beforeState();
	}

	@Override
	public String getFullyQualifiedVersion() {
		// For example path /proj/a.txt with state s1 gives "/proj/a.txt@s1".
		return getDepotPath() + "@" + getVersion();
	}

	@Override
	public File getLocalPath() {
		return null;
	}

	@Override
	public boolean isLocalVersion() {
		return false;
	}

	@Override
	public IScmCommitInfo getCommitInfo(IProgressMonitor monitor) {
		ScmCommitInfoSimple info = new ScmCommitInfoSimple();
		// A fresh copy of the change set's info, so the state can be set per version without
		// touching the shared object.
		info.setAuthor(commitInfo.getAuthor());
		info.setDate(commitInfo.getDate());
		info.setComment(commitInfo.getComment());
		info.setAtomicTransactionId(commitInfo.getAtomicTransactionId());
		// The before side is always CONTROLLED; the after side is ADDING for an added file,
		// DELETING for a deleted one, else CONTROLLED.
		info.setState(!after ? IScmCommitInfo.State.CONTROLLED
				: change.kind() == IChange.ADD ? IScmCommitInfo.State.ADDING
						: change.kind() == IChange.DELETE ? IScmCommitInfo.State.DELETING : IScmCommitInfo.State.CONTROLLED);
		return info;
	}

	@Override
	public byte[] getContent(int maxContentSize, IProgressMonitor monitor) {
		byte[] content = after ? change.getAfterContent() : change.getBeforeContent();
		// No content reads as an empty array, never null.
		if (content == null)
			return new byte[0];
		// A limit of 0 or less means no limit; for example 10 bytes with a limit of 4 gives the
		// first 4. Within the limit the array is returned as is.
		return maxContentSize > 0 && content.length > maxContentSize ? Arrays.copyOf(content, maxContentSize) : content;
	}

	/** The state after the change, then the state before it where the file existed. */
	@Override
	public List<IScmVersion> getHistory(int numVersions, IProgressMonitor monitor) {
		List<IScmVersion> history = new ArrayList<IScmVersion>();
		history.add(this);
		// A before version is added only on the after side, when at least two versions are asked
		// for and the file existed before; a before version has no older history.
		if (after && numVersions > 1 && change.beforeState() != null)
			history.add(new RtcVersion(clientConfig, change, commitInfo, false));
		return history;
	}
}
