package com.welvitro.ccollab.datamodel.client;

/**
 * A defect of a review with where it is now (on the latest version of its file) and where it was
 * raised.
 */
public interface IDefectLogEntry {
	/**
	 * The locator and version id follow the defect to the latest version; the origin pair keeps
	 * where it was raised.
	 */
	IDefect getDefect();

	/** place on the latest version of the file */
	ILocator getLocator();

	/** latest version of the file; null for a defect on the review as a whole */
	Integer getVersionId();

	/** place where the defect was raised */
	ILocator getOriginLocator();

	/** version the defect was raised on */
	Integer getOriginVersionId();

	/** path of the file; null for a defect on the review as a whole */
	String getFilePath();
}
