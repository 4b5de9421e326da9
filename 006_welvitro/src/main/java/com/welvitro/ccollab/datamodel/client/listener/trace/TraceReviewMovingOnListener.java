package com.welvitro.ccollab.datamodel.client.listener.trace;

import com.welvitro.ccollab.datamodel.client.ActivityType;
import com.welvitro.ccollab.datamodel.client.IReviewMovingOn;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.SignatureStatus;
import com.welvitro.ccollab.datamodel.client.listener.IReviewMovingOnListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Logs every change of what the current user may do to move a review on, at debug level.
 */
public class TraceReviewMovingOnListener implements IReviewMovingOnListener
{
	private static final Log LOG = LogFactory.getLog(TraceReviewMovingOnListener.class);

	/**
	 * Every line is prefixed with the review name and " Moving On", e.g. "Login fix Moving On
	 * phase changed to ...".
	 */
	private String getLogId(IReviewMovingOn movingOn)
	{
		// Moving-on state without a review summary is logged with no name instead of failing.
		return (movingOn.getReviewSummary() == null ? "" : movingOn.getReviewSummary().getName()) + " Moving On";
	}

	@Override
	public void explanationChanged(IReviewMovingOn movingOn, String explanation)
	{
		// Text values are quoted so that blank or padded reasons stay visible.
		LOG.debug(getLogId(movingOn) + " explanation changed to '" + explanation + "'");
	}

	@Override
	public void phaseChanged(IReviewMovingOn movingOn, Phase phase)
	{
		LOG.debug(getLogId(movingOn) + " phase changed to " + phase);
	}

	@Override
	public void whyNotAllowedToWaitChanged(IReviewMovingOn movingOn, ActivityType activityType, String whyNotAllowedToWait)
	{
		// The activity type tells apart the reasons kept for each activity.
		LOG.debug(getLogId(movingOn) + " why not allowed to wait for " + activityType + " changed to '" + whyNotAllowedToWait + "'");
	}

	@Override
	public void whyNotAllowedToFinishChanged(IReviewMovingOn movingOn, ActivityType activityType, String whyNotAllowedToFinish)
	{
		LOG.debug(getLogId(movingOn) + " why not allowed to finish until " + activityType + " changed to '" + whyNotAllowedToFinish + "'");
	}

	@Override
	public void whyNotAllowedToAnnotateChanged(IReviewMovingOn movingOn, String whyNotAllowedToAnnotate)
	{
		LOG.debug(getLogId(movingOn) + " why not allowed to annotate changed to '" + whyNotAllowedToAnnotate + "'");
	}

	@Override
	public void isAuthorRoleChanged(IReviewMovingOn movingOn, boolean authorRole)
	{
		LOG.debug(getLogId(movingOn) + " author role changed to " + authorRole);
	}

	@Override
	public void needSignaturesChanged(IReviewMovingOn movingOn, Boolean needsSignatures)
	{
		// A Boolean, so it may be null, and then it logs as null.
		LOG.debug(getLogId(movingOn) + " needs signatures changed to " + needsSignatures);
	}

	@Override
	public void signatureStatusChanged(IReviewMovingOn movingOn, SignatureStatus signatureStatus)
	{
		LOG.debug(getLogId(movingOn) + " signature status changed to " + signatureStatus);
	}
}
