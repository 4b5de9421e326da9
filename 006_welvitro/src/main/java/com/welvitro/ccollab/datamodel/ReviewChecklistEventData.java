package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Date;
import java.util.Map;

/**
 * One checking or unchecking of a review's checklist item, kept as history.
 */
public class ReviewChecklistEventData extends DataObjectBase<ReviewChecklistEvent, ReviewChecklistEventData> {
    /**
     * Ids default to 0, the flag to N and the date to the epoch until initialize fills them.
     */
    public Integer reviewId = 0;
    public Integer checklistId = 0;
    /**
     * Stored as a one-character Y or N code, which IS_CHECKED allows, rather than as a boolean.
     */
    public Character isChecked = Engine.CHAR_N;
    public Date dateModified = new Date(0);
    public Integer actorId = 0;
    public String title = "";

    public static class Validators {
        public static final DataValidator REVIEW_ID = DataValidator.getIndexedId().setForeignKey(ReviewData.class, false);
        public static final DataValidator CHECKLIST_ID = DataValidator.getIndexedId().setForeignKey(ChecklistData.class, true).setSince(881);
        public static final DataValidator IS_CHECKED = new DataValidator(1, 1);
        public static final DataValidator ACTOR_ID = DataValidator.getObjectId().setForeignKey(UserData.class, false);
        public static final DataValidator TITLE = new DataValidator(1, 1024);
    }

    /**
     * Adds this class' validators after the base class' ones. The keys are the field names.
     */
    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        validators.put("reviewId", Validators.REVIEW_ID);
        validators.put("checklistId", Validators.CHECKLIST_ID);
        validators.put("isChecked", Validators.IS_CHECKED);
        validators.put("actorId", Validators.ACTOR_ID);
        validators.put("title", Validators.TITLE);
    }

    /**
     * Records the state after the change: true becomes Y and false becomes N. The given Date
     * object is stored as it is.
     */
    void initialize(Integer reviewId, Integer checklistId, boolean checked, Date dateModified, Integer actorId, String title) {
        this.reviewId = reviewId;
        this.checklistId = checklistId;
        this.isChecked = checked ? Engine.CHAR_Y : Engine.CHAR_N;
        this.dateModified = dateModified;
        this.actorId = actorId;
        this.title = title;
    }
}
