package com.welvitro.ccollab.datamodel.client;

import java.util.List;

/**
 * One choice of what a file's diff compares: a version against an earlier one, with the texts
 * shown for it.
 */
public interface IFileChangeData {
	/** the texts shown for the choice, one per column */
	List<String> getColumnValues();

	/**
	 * The two versions compared; a choice compares the current version against the previous one.
	 */
	int getCurrentVersionId();

	int getPreviousVersionId();

	ChangeType getChangeType();

	boolean isLocal();

	boolean isAccepted();

	DiffViewerDisplayMode getDisplayMode();
}
