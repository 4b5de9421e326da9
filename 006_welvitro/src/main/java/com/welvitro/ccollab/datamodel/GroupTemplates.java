/*
 * Links one group to one review template by stored ids. Each getter loads the object from the
 * engine by its id on every call, and the audit log entry records both loaded objects under the
 * data class's field names.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;

public class GroupTemplates extends EngineObjectBase<GroupTemplates, GroupTemplatesData> {
    public GroupTemplates(Engine engine, GroupTemplatesData data) {
        super(engine, data);
    }

    public GroupDescription getGroup() {
        return getEngine().loadEngineObjectById(GroupDescription.class, data.groupId);
    }

    public ReviewTemplate getReviewTemplate() {
        return getEngine().loadEngineObjectById(ReviewTemplate.class, data.reviewTemplateId);
    }

    @Override
    public AuditLogBuilder getAuditLogBuilder() {
        return new AuditLogBuilder()
                .append(GroupTemplatesData.FIELD_GROUP_ID, getGroup())
                .append(GroupTemplatesData.FIELD_REVIEW_TEMPLATE_ID, getReviewTemplate());
    }
}
