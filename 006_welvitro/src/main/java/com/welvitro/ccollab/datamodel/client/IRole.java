package com.welvitro.ccollab.datamodel.client;

/**
 * A role of a review template as shown to clients.
 */
public interface IRole {
	Integer getId();

	String getSystemName();

	String getDisplayName();

	String getDescription();

	/**
	 * Bounds on how many participants of this role one review may have.
	 */
	int getMinimumRequiredInReview();

	int getMaximumAllowedInReview();

	boolean isRequiredToSign();

	/** whether this is the template's author role */
	boolean isAuthor();

	/** whether this is the template's moderator role */
	boolean isModerator();

	/** whether this is the template's reviewer role */
	boolean isReviewer();
}
