package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * One changelist added to one review, and the user who added it.
 */
public class JoinReviewChangelistData extends DataObjectBase<JoinReviewChangelist, JoinReviewChangelistData> {
    public Integer reviewId = 0;
    public Integer changelistId = 0;
    public Integer userId = 0;

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        // Both the review id and the changelist id are indexed, so join rows can be found from
        // either side.
        validators.put("reviewId", DataValidator.getIndexedId().setForeignKey(ReviewData.class, false));
        validators.put("changelistId", DataValidator.getIndexedId().setForeignKey(ChangelistData.class, false));
        // The user who added the changelist is only referenced, not indexed.
        validators.put("userId", DataValidator.getObjectId().setForeignKey(UserData.class, false));
    }

    /**
     * Stores only the ids of the three objects as they are at the time of the call.
     */
    void initialize(Review review, Changelist changelist, User user) {
        reviewId = review.getId();
        changelistId = changelist.getId();
        userId = user.getId();
    }
}
