package com.welvitro.ccollab.datamodel.client.unversioned;

/**
 * Which version of a diff is shown first (on the left).
 */
public enum DisplayOrder {
	BEFORE_FIRST,
	AFTER_FIRST;

	/**
	 * @return the other order, as seen from the other side of a side-by-side diff
	 */
	public DisplayOrder reverse() {
		// Calling reverse twice returns the original order.
		return this == BEFORE_FIRST ? AFTER_FIRST : BEFORE_FIRST;
	}
}
