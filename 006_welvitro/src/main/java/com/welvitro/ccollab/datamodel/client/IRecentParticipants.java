package com.welvitro.ccollab.datamodel.client;

import java.util.List;

/**
 * Users the current user recently reviewed with, by the role they had.
 */
public interface IRecentParticipants {
	/**
	 * One list per role that the user's recent co-participants had.
	 */
	List<? extends IUser> getModerators();

	List<? extends IUser> getAuthors();

	List<? extends IUser> getReviewers();

	List<? extends IUser> getObservers();
}
