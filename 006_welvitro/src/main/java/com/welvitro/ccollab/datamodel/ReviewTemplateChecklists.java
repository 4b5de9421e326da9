/*
 * Joins one review template to one checklist and keeps two Y/N flags on the link: mandatory and
 * default. The data object stores only the two ids and the flags. The template and checklist
 * objects are loaded through the engine by id each time they are asked for. Deleting the link
 * clears the cached entry for its template id. The audit record is built from the loaded template
 * and checklist rather than from the raw ids.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;
import com.welvitro.ccollab.service.CacheService;

public class ReviewTemplateChecklists extends EngineObjectBase<ReviewTemplateChecklists, ReviewTemplateChecklistsData> {

    public ReviewTemplateChecklists(Engine engine, ReviewTemplateChecklistsData data) {
        super(engine, data);
    }

    public boolean isChecklistMandatory() {
        // equals on Engine.CHAR_Y means a null or any non-Y stored value reads as false instead of
        // throwing.
        return Engine.CHAR_Y.equals(data.isMandatory);
    }

    public void setChecklistMandatory(boolean isMandatory) {
        // Only CHAR_Y or CHAR_N is written here, the same values the matching getter tests.
        data.isMandatory = isMandatory ? Engine.CHAR_Y : Engine.CHAR_N;
    }

    public boolean isChecklistDefault() {
        return Engine.CHAR_Y.equals(data.isDefault);
    }

    public void setChecklistDefault(boolean isDefault) {
        data.isDefault = isDefault ? Engine.CHAR_Y : Engine.CHAR_N;
    }

    /**
     * Return the id of checklist.
     *
     * @return A Integer containing the checklist item's id
     * @see com.welvitro.ccollab.datamodel.Checklist
     */
    public Integer getChecklistId() {
        return data.checklistId;
    }

    /**
     * Return the checklist.
     *
     * @return checklist or null if none.
     * @see com.welvitro.ccollab.datamodel.Checklist
     */
    public Checklist getChecklist() {
        return getEngine().loadEngineObjectById(Checklist.class, data.checklistId);
    }

    /**
     * Return the review template.
     *
     * @return review template or null if none.
     * @see com.welvitro.ccollab.datamodel.ReviewTemplate
     */
    public ReviewTemplate getReviewTemplate() {
        return getEngine().loadEngineObjectById(ReviewTemplate.class, data.reviewTemplateId);
    }

    @Override
    public void deleteParts() {
        // The cache key is the template id, not this link's id, so removing any one checklist link
        // invalidates the whole entry for its template.
        CacheService.REVIEW_TEMPLATE_CHECKLISTS_BY_TEMPLATE_CACHE.invalidate(data.reviewTemplateId);
    }

    @Override
    public AuditLogBuilder getAuditLogBuilder() {
        // Calling this loads both referenced objects, so it costs two engine lookups and appends
        // objects, not ids, under the id-named keys.
        return new AuditLogBuilder("id", getId())
                .append("reviewTemplateId", getReviewTemplate())
                .append("checklistId", getChecklist())
                .append("isMandatory", data.isMandatory)
                .append("isDefault", data.isDefault);
    }


}
