/*
 * Creates and looks up the records that link a review to a project, doing all database work
 * through the shared Engine. The two lookups cache only lists of ids, keyed by project id or by
 * review id, and load the objects from those ids on every call. On a cache miss the id list is
 * built through findByCriteria. create drops both affected cache entries so the next lookup
 * rebuilds them.
 */
package com.welvitro.ccollab.datamodel.dao;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.Project;
import com.welvitro.ccollab.datamodel.ProjectReview;
import com.welvitro.ccollab.datamodel.ProjectReviewData;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.service.CacheService;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

public class ProjectReviewDao {
    private final Engine engine;

    public ProjectReviewDao(Engine engine) {
        this.engine = engine;
    }

    public ProjectReview create(Review review, Project project) {
        ProjectReviewData projectReviewData = new ProjectReviewData();
        projectReviewData.initialize(review, project);

        //invalidate cache for Project and Review
        CacheService.PROJECT_REVIEWS_BY_PROJECT_CACHE.invalidate(project.getId());
        CacheService.PROJECT_REVIEWS_BY_REVIEW_CACHE.invalidate(review.getId());

        return engine.loadEngineObjectById(ProjectReview.class, engine.createHelper(projectReviewData));
    }

    public ProjectReview find(int id) {
        return engine.loadEngineObjectById(ProjectReview.class, id);
    }

    public List<ProjectReview> findByProject(Project project) {
        // A null project throws NullPointerException here instead of being used as a cache key.
        Objects.requireNonNull(project);
        try {
            // On a miss the loader queries by project alone and keeps just the ids. A loader
            // failure arrives as ExecutionException, which is logged and turned into an empty
            // list.
            List<Integer> reviewIds = CacheService.PROJECT_REVIEWS_BY_PROJECT_CACHE.get(project.getId(),
                    () -> findByCriteria(null, project).stream()
                            .map(ProjectReview::getId)
                            .collect(Collectors.toList()));

            return engine.queryObjectsByIds(ProjectReviewData.class, reviewIds);
        } catch (ExecutionException e) {
            engine.getLog().error("Cannot load ProjectReview from database to add them to cache", e);
            return Collections.emptyList();
        }
    }

    public ProjectReview findByReview(Review review) {
        Objects.requireNonNull(review);
        try {
            List<Integer> reviewIds = CacheService.PROJECT_REVIEWS_BY_REVIEW_CACHE.get(review.getId(),
                    () -> findByCriteria(review, null).stream()
                            .map(ProjectReview::getId)
                            .collect(Collectors.toList()));

            // Only the first loaded object is returned, so any further links for the same review
            // are ignored. An empty or null result, or a loader failure, gives null.
            List<ProjectReview> projectReviews = engine.queryObjectsByIds(ProjectReviewData.class, reviewIds);
            if (projectReviews == null || projectReviews.isEmpty()) {
                return null;
            } else {
                return projectReviews.get(0);
            }

        } catch (ExecutionException e) {
            engine.getLog().error("Cannot load ProjectReview from database to add them to cache", e);
            return null;
        }
    }

    @SuppressWarnings("RedundantTypeArguments")
    public List<ProjectReview> findByCriteria(Review review, Project project) {
        // Each non-null argument adds an equality filter holding its id as a string. With both
        // arguments null, only the "sort1_desc" entry is passed.
        Map<String, Object> criteria = new HashMap<>();
        if (review != null) {
            criteria.put("reviewId", review.getId().toString());
        }
        if (project != null) {
            criteria.put("projectId", project.getId().toString());
        }

        criteria.put("sort1_desc", 0);
        return engine.<ProjectReview, ProjectReviewData>queryObjectsSimple(ProjectReviewData.class, criteria, 0);
    }
}
