package com.welvitro.ccollab.datamodel.client.unversioned;

import com.welvitro.ccollab.datamodel.client.unversioned.impl.AbstractChangelistPresenter;

/**
 * The materials of a review as the browser client shows them: column widths of the file list,
 * and whether files may be hidden and how many are.
 */
public interface IUnversionedReviewMaterials {
	AbstractChangelistPresenter.ColWidths getColWidths();

	void setColWidths(AbstractChangelistPresenter.ColWidths colWidths);

	boolean isAllowHideFiles();

	void setAllowHideFiles(boolean allowHideFiles);

	/**
	 * How many files are hidden now, kept next to the flag that allows hiding at all.
	 */
	int getHidedFilesCount();

	void setHidedFilesCount(int hidedFilesCount);
}
