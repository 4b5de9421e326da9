package com.welvitro.ccollab.datamodel.client.unversioned;

/**
 * How a text diff is laid out: both versions next to each other, or merged into one column.
 */
public enum DiffOrientation {
	/**
	 * Two columns; DisplayOrder picks which version is on the left.
	 */
	SIDE_BY_SIDE,
	UNIFIED
}
