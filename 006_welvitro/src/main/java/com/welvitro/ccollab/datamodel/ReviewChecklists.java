/*
 * Wraps one stored link between a review and a checklist, and loads the checklist through the
 * engine by id.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.service.CacheService;

public class ReviewChecklists extends EngineObjectBase<ReviewChecklists, ReviewChecklistsData>
{
    public ReviewChecklists(Engine engine, ReviewChecklistsData data)
    {
        super(engine, data);
    }

    public Integer getChecklistId()
    {
        return data.checklistId;
    }

    public Integer getReviewId()
    {
        return data.reviewId;
    }

    public Checklist getChecklist()
    {
        return getEngine().loadEngineObjectById(Checklist.class, data.checklistId);
    }

    /**
     * Invalidates the cached checklist links for this link's review, so a later lookup reloads
     * them.
     */
    @Override
    public void deleteParts()
    {
        CacheService.REVIEW_CHECKLISTS_BY_REVIEW_CACHE.invalidate(getReviewId());
    }
}
