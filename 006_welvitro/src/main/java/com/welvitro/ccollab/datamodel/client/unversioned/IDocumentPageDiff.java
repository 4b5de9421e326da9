package com.welvitro.ccollab.datamodel.client.unversioned;

import java.util.List;
import java.util.Map;

/**
 * Differences shown on one page of a document: the boxes of changed text, the boxes of all text
 * positions, and where each position lies in the other version.
 */
public interface IDocumentPageDiff {
	/**
	 * The page all boxes and coordinates below belong to. The four int arrays are parallel: index
	 * i of each describes the same text position.
	 */
	int getPage();

	/** boxes of the text that changed */
	List<IPagedCoordinateBox> getDiffBoxes();

	/** x of each text position of the page, in position order; likewise y, width and height */
	int[] getXs();

	int[] getYs();

	int[] getWidths();

	int[] getHeights();

	/** for a text position's box, the box of the same text in the other version */
	Map<IPagedCoordinateBox, IPagedCoordinateBox> getPositions();
}
