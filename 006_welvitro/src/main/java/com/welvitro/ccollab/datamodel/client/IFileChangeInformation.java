package com.welvitro.ccollab.datamodel.client;

import java.util.List;

/**
 * The comparisons a review file can be shown with, and which one is shown first.
 */
public interface IFileChangeInformation {
	/** column headers of the choices */
	List<String> getColumns();

	List<IFileChangeData> getFileChangeDataList();

	/**
	 * Number of choices; each choice's column values line up with getColumns.
	 */
	int getItemsCount();

	/**
	 * @return the choice shown first, or null when none is set
	 */
	IFileChangeData getDefaultChangedData();
}
