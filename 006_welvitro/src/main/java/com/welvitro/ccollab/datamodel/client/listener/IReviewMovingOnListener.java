package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.ActivityType;
import com.welvitro.ccollab.datamodel.client.IReviewMovingOn;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.SignatureStatus;

/**
 * Events of what the current user may do to move a review on. A null reason means the action is
 * allowed.
 */
public interface IReviewMovingOnListener {
	void explanationChanged(IReviewMovingOn movingOn, String explanation);

	void phaseChanged(IReviewMovingOn movingOn, Phase phase);

	/**
	 * Called once per activity type; the reason applies to that type alone.
	 */
	void whyNotAllowedToWaitChanged(IReviewMovingOn movingOn, ActivityType activityType, String whyNotAllowedToWait);

	void whyNotAllowedToFinishChanged(IReviewMovingOn movingOn, ActivityType activityType, String whyNotAllowedToFinish);

	void whyNotAllowedToAnnotateChanged(IReviewMovingOn movingOn, String whyNotAllowedToAnnotate);

	void isAuthorRoleChanged(IReviewMovingOn movingOn, boolean authorRole);

	/**
	 * Boxed, so null can arrive here as well as true and false.
	 */
	void needSignaturesChanged(IReviewMovingOn movingOn, Boolean needsSignatures);

	void signatureStatusChanged(IReviewMovingOn movingOn, SignatureStatus signatureStatus);
}
