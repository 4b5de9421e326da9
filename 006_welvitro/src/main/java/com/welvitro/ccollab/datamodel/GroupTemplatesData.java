/*
 * Persisted record behind GroupTemplates, holding the group id and review template id, both 0
 * until initialize copies them from the given objects. getValidators adds an indexed foreign-key
 * validator for each id to those of the base class, keyed by the same field names the audit log
 * uses.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

public class GroupTemplatesData extends DataObjectBase<GroupTemplates, GroupTemplatesData> {
    public final static String FIELD_GROUP_ID = "groupId";
    public final static String FIELD_REVIEW_TEMPLATE_ID = "reviewTemplateId";

    public Integer groupId = 0;
    public Integer reviewTemplateId = 0;

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        validators.put(FIELD_GROUP_ID, DataValidator.getIndexedId().setForeignKey(GroupDescriptionData.class, false).setSince(834));
        validators.put(FIELD_REVIEW_TEMPLATE_ID, DataValidator.getIndexedId().setForeignKey(ReviewTemplateData.class, false).setSince(834));
    }

    void initialize(GroupDescription group, ReviewTemplate reviewTemplate) {
        groupId = group.getId();
        reviewTemplateId = reviewTemplate.getId();
    }
}
