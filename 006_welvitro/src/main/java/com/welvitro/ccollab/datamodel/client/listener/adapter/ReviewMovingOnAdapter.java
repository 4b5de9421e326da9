package com.welvitro.ccollab.datamodel.client.listener.adapter;

import com.welvitro.ccollab.datamodel.client.ActivityType;
import com.welvitro.ccollab.datamodel.client.IReviewMovingOn;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.SignatureStatus;
import com.welvitro.ccollab.datamodel.client.listener.IReviewMovingOnListener;

/**
 * No-op moving-on listener, so a subclass overrides only the events it needs; init replays the
 * current state into any listener.
 */
public class ReviewMovingOnAdapter implements IReviewMovingOnListener
{
	public void explanationChanged(IReviewMovingOn movingOn, String explanation)
	{
	}

	public void phaseChanged(IReviewMovingOn movingOn, Phase phase)
	{
	}

	public void whyNotAllowedToWaitChanged(IReviewMovingOn movingOn, ActivityType activityType, String whyNotAllowedToWait)
	{
	}

	public void whyNotAllowedToFinishChanged(IReviewMovingOn movingOn, ActivityType activityType, String whyNotAllowedToFinish)
	{
	}

	public void whyNotAllowedToAnnotateChanged(IReviewMovingOn movingOn, String whyNotAllowedToAnnotate)
	{
	}

	public void isAuthorRoleChanged(IReviewMovingOn movingOn, boolean authorRole)
	{
	}

	public void needSignaturesChanged(IReviewMovingOn movingOn, Boolean needsSignatures)
	{
	}

	public void signatureStatusChanged(IReviewMovingOn movingOn, SignatureStatus signatureStatus)
	{
	}

	/**
	 * Pushes the current value of every property through its change callback, so a newly attached
	 * listener starts in sync; the wait and finish reasons are sent once per activity type.
	 */
	public static void init(IReviewMovingOn movingOn, IReviewMovingOnListener listener)
	{
		// Explanation and phase go first, before any of the reasons.
		listener.explanationChanged(movingOn, movingOn.getExplanation());
		listener.phaseChanged(movingOn, movingOn.getPhase());
		// Every activity type is sent, including those with a null reason, because per the
		// listener null means the action is allowed and the listener must learn that as well.
		for (ActivityType activityType : ActivityType.values())
		{
			listener.whyNotAllowedToWaitChanged(movingOn, activityType, movingOn.getWhyNotAllowedToWait(activityType));
		}
		// All wait reasons come before any finish reason, so a listener that needs both for one
		// type has them only after this loop.
		for (ActivityType activityType : ActivityType.values())
		{
			listener.whyNotAllowedToFinishChanged(movingOn, activityType, movingOn.getWhyNotAllowedToFinish(activityType));
		}
		listener.whyNotAllowedToAnnotateChanged(movingOn, movingOn.getWhyNotAllowedToAnnotate());
		listener.isAuthorRoleChanged(movingOn, movingOn.isAuthorRole());
		// Passed on as it is, null included.
		listener.needSignaturesChanged(movingOn, movingOn.isNeedsSignatures());
		listener.signatureStatusChanged(movingOn, movingOn.getSignatureStatus());
	}
}
