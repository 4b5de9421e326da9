package com.welvitro.ccollab.datamodel.client;

/**
 * A group of users as shown to clients.
 */
public interface IGroup {
	String getGuid();

	String getTitle();

	String getDescription();

	/** whether reviews may be associated with the group (it is not for reporting only) */
	boolean isAssociableWithReviews();

	/**
	 * Whether reviews can draw participants from this group, as IReviewParticipant.getPoolGroup
	 * reports.
	 */
	boolean isReviewPool();

	boolean isActive();

	/** whether the group is kept in step with a remote system */
	boolean isSyncedFromRemoteSystem();
}
