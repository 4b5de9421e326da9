package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.SignatureStatus;
import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * A participant's place in a review: the user (or the pool group the participant is to come
 * from), the role, the workflow state and the signature status.
 */
public class AssignmentData extends DataObjectBase<Assignment, AssignmentData> {
    public Integer reviewId = 0;
    public Integer userId = 0;
    /**
     * 0 means none, as initialize leaves it for a null user or pool group.
     */
    public Integer poolGroupId = 0;
    public Integer roleId = 0;
    /**
     * New assignments start in state NEW, unsigned and unsubscribed.
     */
    public Character actionCode = AssignmentState.NEW.toCharacter();
    public Character signatureStatus = SignatureStatus.UNSIGNED.getCharCode();
    public Character isSubscribed = Engine.CHAR_N;

    public static class Validators {
        public static final DataValidator REVIEW_ID = DataValidator.getIndexedId().setForeignKey(ReviewData.class, false);
        public static final DataValidator USER_ID = DataValidator.getIndexedId().setForeignKey(UserData.class, false);
        public static final DataValidator POOL_GROUP_ID = DataValidator.getIndexedId().setForeignKey(GroupDescriptionData.class, false);
        /**
         * The role id uses getObjectId, unlike the other keys, which are indexed ids.
         */
        public static final DataValidator ROLE_ID = DataValidator.getObjectId().setForeignKey(RoleData.class, false);
        /**
         * Each code is stored as a single character.
         */
        public static final DataValidator ACTION_CODE = new DataValidator(1, 1);
        public static final DataValidator SIGNATURE_STATUS = new DataValidator(1, 1);
        public static final DataValidator IS_SUBSCRIBED = new DataValidator(1, 1);
    }

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        // Keys must match the public field names; the base class adds its own entries first.
        super.getValidators(validators);
        validators.put("reviewId", Validators.REVIEW_ID);
        validators.put("userId", Validators.USER_ID);
        validators.put("poolGroupId", Validators.POOL_GROUP_ID);
        validators.put("roleId", Validators.ROLE_ID);
        validators.put("actionCode", Validators.ACTION_CODE);
        validators.put("signatureStatus", Validators.SIGNATURE_STATUS);
        validators.put("isSubscribed", Validators.IS_SUBSCRIBED);
    }

    /**
     * A null user or pool group leaves its id at 0.
     */
    void initialize(Review review, User user, GroupDescription poolGroup, Role role, boolean isSubscribed) {
        this.reviewId = review.getId();
        this.userId = user == null ? 0 : user.getId();
        this.poolGroupId = poolGroup == null ? 0 : poolGroup.getId();
        // A null role also leaves 0.
        this.roleId = role == null ? 0 : role.getId();
        // State and signature are reset, so initializing an existing object starts the assignment
        // over.
        this.actionCode = AssignmentState.NEW.toCharacter();
        this.signatureStatus = SignatureStatus.UNSIGNED.getCharCode();
        // Stored as the Y or N character, not as a boolean.
        this.isSubscribed = isSubscribed ? Engine.CHAR_Y : Engine.CHAR_N;
    }
}
