/*
 * Adds phase and review-access getters to the review conversation provider contract; the
 * unversioned review file and summary contracts both extend it.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

import com.welvitro.ccollab.datamodel.client.IReviewConversationProvider;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;

public interface IUnversionedReviewConversationProvider extends IReviewConversationProvider
{
	public Phase getPhase();
	
	public ReviewAccess getReviewAccess();
}
