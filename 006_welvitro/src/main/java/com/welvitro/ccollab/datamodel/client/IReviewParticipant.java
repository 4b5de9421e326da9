package com.welvitro.ccollab.datamodel.client;

/**
 * A participant of a review: a user (or a review pool, which has no user yet) in a role.
 */
public interface IReviewParticipant {
	/**
	 * @return the user, or null for a review pool
	 */
	IUser getUser();

	IRole getRole();

	/**
	 * Shown as completed by getDescription once the review is completed, whatever it holds.
	 */
	AssignmentState getState();

	SignatureStatus getSignatureStatus();

	/**
	 * @return the pool the participant comes from, or null
	 */
	IGroup getPoolGroup();
}
