/*
 * Describes how a review advances: its phase, explanation, assignment and signature status, and
 * whether waiting, finishing or annotating is permitted, with listener registration.
 */
package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.listener.IReviewMovingOnListener;

public interface IReviewMovingOn {
    IReviewSummary getReviewSummary();

    String getExplanation();

    Phase getPhase();

    /**
     * Wait and finish permissions take the ActivityType to check, so one call answers for a single
     * activity.
     */
    String getWhyNotAllowedToWait(ActivityType waitActivity);

    String getWhyNotAllowedToFinish(ActivityType completionActivity);

    String getWhyNotAllowedToAnnotate();

    AssignmentState getAssignmentState();

    boolean isAuthorRole();

    String getAuthorRoleName();

    SignatureStatus getSignatureStatus();

    String getApproveText();

    boolean isNeedsSignatures();

    void addMovingOnListener(IReviewMovingOnListener reviewMovingOnListener);

    void removeMovingOnListener(IReviewMovingOnListener reviewMovingOnListener);
}
