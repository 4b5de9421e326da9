/*
 * Reacts to review events by keeping RTC work item approvals in step with the review, handing each
 * change to RtcService. The role and phase handlers do nothing unless the product lists "rtc"
 * among its supported SCM tokens.
 */
package com.welvitro.ccollab.datamodel.remotesystem.rtc;

import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.Role;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.triggers.TriggersAdapter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RtcTrigger extends TriggersAdapter {

    private static final Log LOG = LogFactory.getLog(RtcTrigger.class);

    private final RtcService service;

    public RtcTrigger(RtcService service) {
        this.service = service;
    }

    @Override
    public void roleChanged(Review review, User user, Role role, User actor) {
        LOG.debug("RtcTrigger roleChanged");
        if (!isSupported()) {
            LOG.debug("The current product does not even support RTC, skipping the method");
            return;
        }
        // During planning no approvals are created; they are all added at once when the review
        // leaves planning, in reviewPhaseChanged.
        if (Phase.PLANNING == review.getPhase()) {
            return;
        }
        // A null role, or one not required to finish reviews, removes the user's approval.
        if (role != null && role.isRequiredToFinishReviews()) {
            service.addApproval(review, review.getAssignmentForUser(user));
        } else {
            service.deleteApproval(review, user);
        }
    }

    @Override
    public void reviewPhaseChanged(Review review, Phase oldPhase, Phase newPhase, User actor) {
        LOG.debug("RtcTrigger reviewPhaseChanged");
        if (!isSupported()) {
            LOG.debug("The current product does not even support RTC, skipping the method");
            return;
        }
        // Terminal is tested first, so a jump from planning straight to a terminal phase approves
        // or rejects without adding approvals; a failing terminal phase passes false.
        if (newPhase.isTerminal()) {
            service.approveReview(review, !newPhase.isFail());
        } else if (Phase.PLANNING == oldPhase) {
            service.addApprovals(review, review.getAllAssignments());
        } else if (oldPhase.isTerminal()) {
            service.reopenReview(review);
        }
    }

    @Override
    public void reviewDeleted(Review review, User actor) {
        // Runs without the support check; the review is first marked not approved, then removed.
        LOG.debug("RtcTrigger reviewDeleted by " + actor);
        service.approveReview(review, false);
        service.deleteReview(review);
    }

    private boolean isSupported() {
        return Product.getFeatures().getSupportedScmTokens().contains("rtc");
    }
}
