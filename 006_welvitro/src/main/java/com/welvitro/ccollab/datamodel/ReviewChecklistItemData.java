package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Date;
import java.util.Map;

/**
 * One checklist item of one review: whether it is checked, by whom and when.
 */
public class ReviewChecklistItemData extends DataObjectBase<ReviewChecklistItem, ReviewChecklistItemData> {
    public Integer reviewId = 0;
    public Integer checklistId = 0;
    public String title = "";
    /**
     * Stored as a Y or N character, one character long as IS_CHECKED requires.
     */
    public Character isChecked = Engine.CHAR_N;
    public Integer actorId = 0;
    /**
     * initialize sets neither this nor actorId, so a new item keeps the epoch and 0.
     */
    public Date lastUpdated = new Date(0);

    public static class Validators {
        public static final DataValidator REVIEW_ID = DataValidator.getIndexedId().setForeignKey(ReviewData.class, false);
        public static final DataValidator CHECKLIST_ID = DataValidator.getIndexedId().setForeignKey(ChecklistData.class, true).setSince(881);
        public static final DataValidator TITLE = new DataValidator(1, 1024);
        public static final DataValidator IS_CHECKED = new DataValidator(1, 1);
        public static final DataValidator ACTOR_ID = DataValidator.getObjectId().setForeignKey(UserData.class, false);
    }

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        validators.put("reviewId", Validators.REVIEW_ID);
        validators.put("checklistId", Validators.CHECKLIST_ID);
        validators.put("title", Validators.TITLE);
        validators.put("isChecked", Validators.IS_CHECKED);
        validators.put("actorId", Validators.ACTOR_ID);
    }

    /**
     * A new item always starts unchecked, whatever state this object held before.
     */
    void initialize(Integer reviewId, Integer checklistId, String title) {
        this.reviewId = reviewId;
        this.checklistId = checklistId;
        this.title = title;
        this.isChecked = Engine.CHAR_N;
    }
}
