package com.welvitro.ccollab.datamodel.client.unversioned;

/**
 * A rectangle on a page of a document, in page coordinates.
 */
public interface IPagedCoordinateBox {
	/**
	 * The page that x, y, width and height refer to.
	 */
	int getPage();

	int getX();

	int getY();

	int getWidth();

	int getHeight();

	/** number of the pin shown at the box; 0 for none */
	int getPinNumber();
}
