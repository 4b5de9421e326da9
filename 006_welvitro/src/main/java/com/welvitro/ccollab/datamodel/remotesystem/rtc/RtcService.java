package com.welvitro.ccollab.datamodel.remotesystem.rtc;

import com.welvitro.beans.ScmOptions;
import com.welvitro.ccollab.datamodel.Assignment;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.ScmConfig;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.scm.ScmUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps the approvals of the RTC work item a review was created for in step with the review. The
 * work item is the review's external task id; the repository and account come from the server's
 * RTC SCM configuration, whose options choose which of the updates are made. Requests go to the
 * RTC service deployed beside this server. Each approval is named after the participant's login.
 */
public class RtcService {

    /**
     * The RTC service calls below only log an IOException. The review action that called them
     * still goes on.
     */
    private static final Log LOG = LogFactory.getLog(RtcService.class);

    /** Internal review field holding the id of the work item the review was created for. */
    static final String EXTERNAL_TASK_ID = "ExternalTaskId";

    /**
     * State index sent with the approvals: 0 pending, 1 approved, 2 rejected.
     */
    static final int STATE_PENDING = 0;
    static final int STATE_APPROVED = 1;
    static final int STATE_REJECTED = 2;

    public void addApproval(Review review, Assignment assignment) {
        // A single assignment goes through the same role filter and checks.
        addApprovals(review, Collections.singletonList(assignment));
    }

    /**
     * Adds an approval for each participant whose role must finish the review.
     */
    public void addApprovals(Review review, List<Assignment> assignments) {
        ScmOptions options = getConfiguration(review.getEngine());
        Integer workItemId = getWorkItemId(review);
        List<String> names = approvalNames(assignments);
        // The option is a Boolean; null counts as off. Nothing is sent without an RTC
        // configuration, a numeric work item id or a name.
        if (options == null || workItemId == null || names.isEmpty() || !Boolean.TRUE.equals(options.isAddAssignments()))
            return;
        try {
            api(review, options).addApprovals(names, workItemId);
        } catch (IOException e) {
            LOG.error("Could not add RTC approvals to work item " + workItemId + " of review " + review.getId(), e);
        }
    }

    public void deleteApproval(Review review, User user) {
        ScmOptions options = getConfiguration(review.getEngine());
        Integer workItemId = getWorkItemId(review);
        // No role check here: the user's approval is removed by login whatever the role.
        if (options == null || workItemId == null || user == null || !Boolean.TRUE.equals(options.isRemoveAssignments()))
            return;
        try {
            api(review, options).deleteApprovals(Collections.singletonList(user.getLogin()), workItemId);
        } catch (IOException e) {
            LOG.error("Could not remove the RTC approval of " + user.getLogin() + " from work item " + workItemId, e);
        }
    }

    /**
     * Approves, or rejects, the approvals of the participants whose role must finish the review.
     */
    public void approveReview(Review review, boolean approved) {
        updateApprovalStates(review, approved ? STATE_APPROVED : STATE_REJECTED);
    }

    /** The approvals go back to pending. */
    public void reopenReview(Review review) {
        updateApprovalStates(review, STATE_PENDING);
    }

    /** Removes the work item's link to the review. */
    public void deleteReview(Review review) {
        ScmOptions options = getConfiguration(review.getEngine());
        Integer workItemId = getWorkItemId(review);
        // Not tied to any option; the link is removed whenever a configuration and a work item
        // exist.
        if (options == null || workItemId == null)
            return;
        try {
            api(review, options).deleteReviewLink(review.getId(), workItemId);
        } catch (IOException e) {
            LOG.error("Could not remove the link to review " + review.getId() + " from work item " + workItemId, e);
        }
    }

    private void updateApprovalStates(Review review, int stateIndex) {
        ScmOptions options = getConfiguration(review.getEngine());
        Integer workItemId = getWorkItemId(review);
        // All of the review's assignments are updated, not only the ones that changed.
        List<String> names = approvalNames(review.getAllAssignments());
        if (options == null || workItemId == null || names.isEmpty() || !Boolean.TRUE.equals(options.isApproveAssignments()))
            return;
        try {
            api(review, options).updateApprovalStates(names, workItemId, stateIndex);
        } catch (IOException e) {
            LOG.error("Could not update the RTC approvals of work item " + workItemId + " of review " + review.getId(), e);
        }
    }

    RtcApi api(Review review, ScmOptions options) {
        // A new RtcApi is built for every call, from the repository account and this server's
        // external URL.
        return RtcApi.build(options.getRtcRepositoryURI(), options.getRtcUsername(), options.getRtcPassword(),
                review.getEngine().getSystemGlobals().getUrlExternal(true));
    }

    static List<String> approvalNames(List<Assignment> assignments) {
        List<String> names = new ArrayList<String>();
        for (Assignment assignment : assignments) {
            // Skips null assignments, users and roles, roles not required to finish reviews, and
            // logins already listed. E.g. one login in two required roles gives one name.
            if (assignment != null && assignment.getUser() != null && assignment.getRole() != null
                    && assignment.getRole().isRequiredToFinishReviews()
                    && !names.contains(assignment.getUser().getLogin()))
                names.add(assignment.getUser().getLogin());
        }
        return names;
    }

    /**
     * @return the work item id, or null when the review was not created for a work item
     */
    static Integer getWorkItemId(Review review) {
        String id = StringUtils.trimToNull(review.getInternalReviewFields().getString(EXTERNAL_TASK_ID));
        // isNumeric allows digits only, so "-5" and "12a" give null. Blank text is already null. A
        // digit string beyond the int range makes Integer.valueOf throw.
        if (id == null || !StringUtils.isNumeric(id))
            return null;
        return Integer.valueOf(id);
    }

    /**
     * The options of the first RTC SCM configuration that names a repository, or null.
     */
    static ScmOptions getConfiguration(Engine engine) {
        // Configurations are checked in the order scmConfigsFind returns them. The first with a
        // non-blank repository URI wins.
        for (ScmConfig config : engine.scmConfigsFind(ScmUtils.getScmSystemFromToken("rtc"), null)) {
            ScmOptions options = config.getConfiguration();
            if (options != null && StringUtils.isNotBlank(options.getRtcRepositoryURI()))
                return options;
        }
        return null;
    }
}
