package com.welvitro.ccollab.datamodel.client.unversioned;

import java.util.List;

/**
 * The sheets of two versions of a spreadsheet: the sheets of the after version in their order,
 * then the sheets only the before version has. The sheet diffs are fetched one by one.
 */
public interface IWorkbookDiff {
	/**
	 * All sheets, in after-version order first; the added and deleted names are drawn from this
	 * list.
	 */
	List<String> getSheetNames();

	/** sheets only in the after version */
	List<String> getAddedSheetNames();

	/** sheets only in the before version */
	List<String> getDeletedSheetNames();

	/** sheets hidden in the version that has them */
	List<String> getHiddenSheetNames();
}
