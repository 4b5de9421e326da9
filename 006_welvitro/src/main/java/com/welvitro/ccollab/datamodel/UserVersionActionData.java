package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Date;
import java.util.Map;

/**
 * A user's action on a file version of a review, and when it happened.
 */
public class UserVersionActionData extends DataObjectBase<UserVersionAction, UserVersionActionData> {
    public Integer userId = 0;
    public Integer reviewId = 0;
    public Integer versionId = 0;
    /**
     * Has no validator entry. It keeps the epoch until initialize sets it.
     */
    public Date actionDate = new Date(0);

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        validators.put("userId", DataValidator.getIndexedId().setForeignKey(UserData.class, false));
        validators.put("reviewId", DataValidator.getIndexedId().setForeignKey(ReviewData.class, false));
        validators.put("versionId", DataValidator.getIndexedId().setForeignKey(VersionData.class, false));
    }

    /**
     * Stores the ids as given. The validators declare them as foreign keys to the user, review and
     * version data.
     */
    void initialize(Integer userId, Integer reviewId, Integer versionId, Date actionDate) {
        this.userId = userId;
        this.reviewId = reviewId;
        this.versionId = versionId;
        this.actionDate = actionDate;
    }
}
