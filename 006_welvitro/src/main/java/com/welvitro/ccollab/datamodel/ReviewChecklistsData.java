package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

/**
 * One checklist attached to one review.
 */
public class ReviewChecklistsData extends DataObjectBase<ReviewChecklists, ReviewChecklistsData> {
    public Integer reviewId = 0;
    public Integer checklistId = 0;

    /**
     * Unlike the checklist item and event data, this passes false for the checklist foreign key.
     * It also builds new validators on every call.
     */
    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        validators.put("reviewId", DataValidator.getIndexedId().setForeignKey(ReviewData.class, false));
        validators.put("checklistId", DataValidator.getIndexedId().setForeignKey(ChecklistData.class, false));
    }

    void initialize(Integer reviewId, Integer checklistId) {
        this.reviewId = reviewId;
        this.checklistId = checklistId;
    }
}
