/*
 * Stores the review and project ids that link a review to a project. Both are validated as indexed
 * foreign keys into the review and project data.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

public class ProjectReviewData extends DataObjectBase<ProjectReview, ProjectReviewData>
{
    public static final String FIELD_REVIEW_ID = "reviewId";
    public static final String FIELD_PROJECT_ID = "projectId";

    public Integer reviewId = 0;
    public Integer projectId = 0;

    @Override public void getValidators( final Map<String, DataValidator> validatorsMap )
    {
        super.getValidators(validatorsMap);
        validatorsMap.put(FIELD_REVIEW_ID, DataValidator.getIndexedId().setForeignKey(ReviewData.class, true));
        validatorsMap.put(FIELD_PROJECT_ID, DataValidator.getIndexedId().setForeignKey(ProjectData.class, true));
    }

    /**
     * A null review or project is skipped, leaving that id at the default 0.
     */
    public void initialize( final Review review, final Project project )
    {
        if (review != null)
        {
            this.reviewId = review.getId();
        }
        if (project != null)
        {
            this.projectId = project.getId();
        }
    }
}
