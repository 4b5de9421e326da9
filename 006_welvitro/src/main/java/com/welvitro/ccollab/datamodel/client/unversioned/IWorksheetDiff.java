package com.welvitro.ccollab.datamodel.client.unversioned;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.welvitro.diffs.Diff;

import java.util.List;

/**
 * One side of the diff of a worksheet: its cells as HTML tables, with the differences found.
 */
public interface IWorksheetDiff {
	String getName();

	/**
	 * These counts are for this side only; the other side of the same sheet can have a different
	 * size.
	 */
	int getNumRows();

	int getNumCols();

	/** the row headers, as a table of their own so they can stay in view */
	SafeHtml getRowHeaderTableHtml();

	/** the column headers, as a table of their own so they can stay in view */
	SafeHtml getColHeaderTableHtml();

	/** the cells */
	SafeHtml getTableHtml();

	List<Diff> getDiffs();
}
