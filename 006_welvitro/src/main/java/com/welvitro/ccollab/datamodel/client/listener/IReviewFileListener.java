/*
 * Callbacks for a review file: versions and version-ID maps are added or removed in batches,
 * change information comes as one object, and per-user version states arrive as a whole map.
 */
package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.IFileChangeInformation;
import com.welvitro.ccollab.datamodel.client.IReviewFile;
import com.welvitro.ccollab.datamodel.client.IVersion;
import com.welvitro.ccollab.datamodel.client.VersionState;

import java.util.ArrayList;
import java.util.Map;

public interface IReviewFileListener {

	public void versionsAdded(IReviewFile reviewFile,
			ArrayList<? extends IVersion> versions);

	public void versionsRemoved(IReviewFile reviewFile,
			ArrayList<? extends IVersion> versions);

	/**
	 * Additions and removals use the same Map<String, Integer> shape.
	 */
	public void reviewPathVersionIdsAdded(IReviewFile reviewFile, Map<String, Integer> versionIds);

	public void reviewPathVersionIdsRemoved(IReviewFile reviewFile, Map<String, Integer> versionIds);

	public void fileChangeInformationChanged(IReviewFile reviewFile, IFileChangeInformation changeInformation);

	/**
	 * The whole map keyed by String is passed, not a single entry.
	 */
	public void userVersionStatesChanged(IReviewFile reviewFile,
	   Map<String, VersionState> newUserVersionStateMap);
}
