package com.welvitro.ccollab.datamodel.client.unversioned;

/**
 * Why the server cannot serve requests yet.
 */
public enum ServerNotInitializedReason {
	/** the database was never set up */
	INITIALIZE,
	/** the database is from an older version and must be upgraded */
	UPDGRADE,
	/** the database must be upgraded, but the licence does not cover this version */
	NEEDS_UPGRADE_BUT_NOT_LICENSED,
	/**
	 * A cause that is none of the three database states above.
	 */
	OTHER
}
