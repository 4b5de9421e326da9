/*
 * Links a review to a project. Either side can be loaded through the Engine from its stored id, or
 * its raw id can be returned without a load.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;
import com.welvitro.ccollab.service.CacheService;

public class ProjectReview extends EngineObjectBase<ProjectReview, ProjectReviewData>
{
    public ProjectReview( Engine engine, ProjectReviewData data )
    {
        super(engine, data);
    }

    public Review getReview()
    {
        return getEngine().loadEngineObjectById(Review.class, data.reviewId);
    }

    public Integer getReviewId()
    {
        return data.reviewId;
    }

    public Project getProject()
    {
        return getEngine().loadEngineObjectById(Project.class, data.projectId);
    }

    public Integer getProjectId()
    {
        return data.projectId;
    }

    @Override protected void deleteParts()
    {
        // Both cached entries are dropped, the one keyed by the project and the one keyed by the
        // review, since this link appears under each.
        CacheService.PROJECT_REVIEWS_BY_PROJECT_CACHE.invalidate(data.projectId);
        CacheService.PROJECT_REVIEWS_BY_REVIEW_CACHE.invalidate(data.reviewId);
    }

    @Override public AuditLogBuilder getAuditLogBuilder()
    {
        // Appends the loaded Review and Project under their id field names, so building the entry
        // loads both objects.
        return new AuditLogBuilder().append("reviewId", getReview()).append("projectId", getProject());
    }
}
