package com.welvitro.scm.impl.tfs;

import com.microsoft.tfs.core.clients.versioncontrol.VersionControlClient;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Change;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.ChangeType;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Item;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.ItemType;
import com.microsoft.tfs.core.clients.versioncontrol.specs.version.VersionSpec;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmCommitInfo;

import java.io.File;

import org.apache.commons.lang.StringUtils;

/**
 * Wraps one TFS Change and caches its Item, so each accessor reads the same item data taken at
 * construction.
 */
public class TfsChange {

	private final Change changeData;
	
	private final Item itemData;
	
	public TfsChange(Change changeData) {
		this.changeData = changeData;
		itemData = changeData.getItem();
	}

	private String getChangeType(Change changesetData) {
		ChangeType changeType = changesetData.getChangeType();
		String[] stringValues = changeType.toStringValues();
		return StringUtils.join(stringValues, ',');
	}

	public String getServerPath() {
		return itemData.getServerItem();
	}

	public VersionSpec getVersionSpec() {
		// Builds a changeset version spec from the item's changeset id, e.g. id 42 gives "C42",
		// with no user name.
		return VersionSpec.parseSingleVersionFromSpec(String.format("C%d", itemData.getChangeSetID()), null);
	}
	
	public int getDeletionID() {
		return itemData.getDeletionID();
	}

	public IScmCommitInfo.State getState() {
		return getState(changeData.getChangeType());
	}
	
	/**
	 * Compares by flag bits, so a combined change type matches only when every flag is the same;
	 * two nulls count as equal.
	 */
	private static boolean isTfsStatesEqual(ChangeType changeTypeFirst, ChangeType changeTypeSecond){
		
		if (changeTypeFirst == null && changeTypeSecond == null) {
			return true; //both are null means both are same
		} else if (changeTypeFirst == null && changeTypeSecond != null) {
			return false; //cause one is null and other isn't than they are not equal
		} else if (changeTypeFirst != null && changeTypeSecond == null) {
			return false; //cause one is null and other isn't than they are not equal
		}
		
		int firstValue = changeTypeFirst.toIntFlags();
		int secondValue = changeTypeSecond.toIntFlags();
		return firstValue == secondValue;
	}
	
	/**
	 * Checks run in order: only a pure ADD maps to ADDING, any type with the DELETE flag set maps to
	 * DELETING and only a pure UNDELETE to REVERTED. Anything else, an edit or a rename for example,
	 * falls through to CONTROLLED.
	 */
	public static IScmCommitInfo.State getState(ChangeType changeType) {
		
		if (isTfsStatesEqual(ChangeType.ADD, changeType)) {
			return IScmCommitInfo.State.ADDING;
		} else if (isTfsStatesEqual(ChangeType.DELETE, changeType) || (changeType.toIntFlags() & ChangeType.DELETE.toIntFlags()) != 0) {
			return IScmCommitInfo.State.DELETING;
		} else if (isTfsStatesEqual(ChangeType.UNDELETE,changeType)) {
			return IScmCommitInfo.State.REVERTED;
		}
		
		return IScmCommitInfo.State.CONTROLLED;
	}

	public boolean isFile() throws ScmCommunicationException {
		return itemData.getItemType() == ItemType.FILE;
	}
	
	public File downloadFileToTempLocation(VersionControlClient versionControlClient, String tempFileName){
		return itemData.downloadFileToTempLocation(versionControlClient, tempFileName);
	}
	
	@Override
	public String toString() {
		// Uses the platform line separator, so the multi-line output differs between operating
		// systems.
		String lineSeparator = System.getProperty("line.separator");
		String changeType = getChangeType(changeData);
		return new StringBuilder()
			.append("[").append(lineSeparator)
			.append("    changeType=").append(changeType).append(lineSeparator)
			.append("    serverPath=").append(getServerPath()).append(lineSeparator)
			.append("    state=").append(getState().toString()).append(lineSeparator)			
			.append("  ]").append(lineSeparator)
			.toString();
	}
}
