package com.welvitro.ccollab.datamodel.client.unversioned;

import java.util.List;

/**
 * Where a searched text was found in a document: the boxes of its characters.
 */
public interface IDocumentSearchResult {
	/**
	 * A found text can span pages; each box carries its own page number.
	 */
	List<IPagedCoordinateBox> getBoxes();
}
