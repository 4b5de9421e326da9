/*
 * Holds the persisted row that links a review template to a checklist: two ids plus mandatory and
 * default flags stored as Y/N characters. Its validators mark both ids as indexed foreign keys, to
 * checklist data and review template data.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

public class ReviewTemplateChecklistsData extends DataObjectBase<ReviewTemplateChecklists, ReviewTemplateChecklistsData> {
    public static class Fields {

        public static final String ID = "id";
        public static final String CHECKLIST_ID = "checklistId";
        public static final String REVIEW_TEMPLATE_ID = "reviewTemplateId";
        public static final String IS_MANDATORY = "isMandatory";
        public static final String IS_DEFAULT = "isDefault";

    }


    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);

        // Both id fields get the same rule shape, differing only in the target data class.
        validators.put(Fields.CHECKLIST_ID, DataValidator.getIndexedId().setForeignKey(ChecklistData.class, false).setSince(879));
        validators.put(Fields.REVIEW_TEMPLATE_ID, DataValidator.getIndexedId().setForeignKey(ReviewTemplateData.class, false).setSince(879));
    }

    /**
     * Ids stay 0 and both flags stay N until initialize sets them.
     */
    public Integer checklistId = 0;
    public Integer reviewTemplateId = 0;
    public Character isMandatory = Engine.CHAR_N;
    public Character isDefault = Engine.CHAR_N;

    void initialize(Integer reviewTemplateId, Integer checklistId, boolean isMandatory, boolean isDefault) {
        this.reviewTemplateId = reviewTemplateId;
        this.checklistId = checklistId;
        // The booleans become 'Y' or 'N' characters, autoboxed into the Character fields.
        this.isMandatory = isMandatory ? 'Y' : 'N';
        this.isDefault = isDefault ? 'Y' : 'N';
    }


}
