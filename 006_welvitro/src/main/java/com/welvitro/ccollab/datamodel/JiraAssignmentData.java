/*
 * Data record for a Jira assignment: four numeric ids defaulting to 0 and an issue key defaulting
 * to empty, with Fields naming each column for validators and audit logging.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

public class JiraAssignmentData extends DataObjectBase<JiraAssignment, JiraAssignmentData> {
    public Integer userId = 0;
    public Integer reviewId = 0;
    public Integer issueId = 0;
    public String issueKey = "";
    public Integer remoteSystemId = 0;

    /**
     * The constant values equal the Java field names below, so the keys used in getValidators and
     * AuditLogBuilder line up with the fields.
     */
    public static class Fields {
        public static final String ID = "id";
        public static final String USER_ID = "userId";
        public static final String REVIEW_ID = "reviewId";
        public static final String REMOTE_SYSTEM_ID = "remoteSystemId";
        public static final String ISSUE_KEY = "issueKey";
        public static final String ISSUE_ID = "issueId";
    }

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        // Each of the three id columns is validated as an object id and as a foreign key to its
        // data class.
        validators.put(Fields.USER_ID, DataValidator.getObjectId().setForeignKey(UserData.class, false));
        validators.put(Fields.REVIEW_ID, DataValidator.getObjectId().setForeignKey(ReviewData.class, false));
        validators.put(Fields.REMOTE_SYSTEM_ID, DataValidator.getObjectId().setForeignKey(RemoteSystemData.class, false));
        validators.put(Fields.ISSUE_KEY, new DataValidator(0, 255));
    }

    public void initialize(Integer userId, Integer reviewId, Integer issueId, String issueKey, Integer remoteSystemId) {
        this.userId = userId;
        this.reviewId = reviewId;
        this.issueId = issueId;
        this.issueKey = issueKey;
        this.remoteSystemId = remoteSystemId;
    }
}
