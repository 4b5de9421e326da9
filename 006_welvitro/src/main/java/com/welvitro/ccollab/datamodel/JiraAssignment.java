/*
 * Engine object over JiraAssignmentData tying a review, a user and a remote system to an issue key
 * and issue id. The related objects are not cached: each getter asks the engine to load them by
 * the stored id on every call.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;

public class JiraAssignment extends EngineObjectBase<JiraAssignment, JiraAssignmentData> {
    public static final JiraAssignment[] EMPTY_ARRAY = new JiraAssignment[0];

    public JiraAssignment(Engine engine, JiraAssignmentData data) {
        super(engine, data);
    }

    public String getIssueKey() {
        return data.issueKey;
    }

    public void setIssueKey(String issueKey) {
        data.issueKey = issueKey;
    }

    public Integer getIssueId() {
        return data.issueId;
    }

    public void setIssueId(Integer issueId) {
        data.issueId = issueId;
    }

    public Review getReview() {
        return getEngine().loadEngineObjectById(Review.class, data.reviewId);
    }

    public User getUser() {
        return getEngine().loadEngineObjectById(User.class, data.userId);
    }

    public RemoteSystem getRemoteSystem() {
        return getEngine().loadEngineObjectById(RemoteSystem.class, data.remoteSystemId);
    }

    @Override
    public AuditLogBuilder getAuditLogBuilder() {
        // Builds the audit entry keyed by this object's id, logging the user, review and remote
        // system as loaded objects rather than raw ids, so building it triggers three engine
        // loads.
        return new AuditLogBuilder(JiraAssignmentData.Fields.ID, getId())
            .append(JiraAssignmentData.Fields.USER_ID, getUser())
            .append(JiraAssignmentData.Fields.REVIEW_ID, getReview())
            .append(JiraAssignmentData.Fields.REMOTE_SYSTEM_ID, getRemoteSystem())
            .append(JiraAssignmentData.Fields.ISSUE_KEY, getIssueKey())
            .append(JiraAssignmentData.Fields.ISSUE_ID, getIssueId());
    }
}
