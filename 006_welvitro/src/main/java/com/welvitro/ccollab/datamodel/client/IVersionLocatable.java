package com.welvitro.ccollab.datamodel.client;

/**
 * Something placed on a file version (or on the review as a whole when there is no version).
 */
public interface IVersionLocatable {
	/**
	 * @return the version it was placed on; null for the review as a whole
	 */
	Integer getOriginVersionId();

	/**
	 * @return where on that version it was placed
	 */
	ILocator getOriginLocator();
}
