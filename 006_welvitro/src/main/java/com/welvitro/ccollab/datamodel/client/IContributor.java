package com.welvitro.ccollab.datamodel.client;

/**
 * A user who contributed to a review, with the short name shown next to their contributions.
 */
public interface IContributor extends IUser {
	/**
	 * Short name shown next to each of the user's contributions.
	 */
	String getInitials();
}
