/*
 * Stores per-review merge settings for pull requests, one record per review relation, and reads
 * them back through a cache of id lists keyed by review id. Every update and lookup goes through
 * find(reviewId), which loads fresh objects for the cached ids. Only create invalidates the cache.
 * Updates change existing objects in place and save them, so the ids stay valid. A review may have
 * one record flagged as default, which findDefault and findOrDefault give priority.
 */
package com.welvitro.ccollab.datamodel.dao;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.PullRequestMerge;
import com.welvitro.ccollab.datamodel.PullRequestMergeData;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;
import com.welvitro.ccollab.service.CacheService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PullRequestMergeDao {
    private static final Log log = LogFactory.getLog(PullRequestMergeDao.class);

    private final Engine engine;

    public PullRequestMergeDao(Engine engine) {
        this.engine = engine;
    }

    public PullRequestMerge create(
            Integer reviewId,
            Integer reviewRelationId,
            MergeType mergeType,
            boolean deleteBranch,
            boolean squashCommits,
            String mergeTitle,
            String mergeMessage,
            String squashTitle,
            String squashMessage) {

        // Null texts are stored as empty strings, so a null mergeTitle is saved as "". The merge
        // type is stored by its enum name.
        PullRequestMergeData data = new PullRequestMergeData();
        data.initialize(
                reviewId,
                reviewRelationId,
                mergeType.name(),
                deleteBranch,
                squashCommits,
                mergeTitle == null ? "" : mergeTitle,
                mergeMessage == null ? "" : mergeMessage,
                squashTitle == null ? "" : squashTitle,
                squashMessage == null ? "" : squashMessage
        );

        // The row is created first and loaded by the id that createHelper returns. The review's
        // cached id list is then dropped so that find(reviewId) picks up the new merge.
        final PullRequestMerge pullRequestMerge = engine.loadEngineObjectById(PullRequestMerge.class, engine.createHelper(data));

        //invalidate cache for this particular review
        CacheService.PULL_REQUEST_MERGES_BY_REVIEW_CACHE.invalidate(reviewId);
        return pullRequestMerge;
    }

    /**
     * Applies only arguments that are non-null and differ from the stored values, and saves once,
     * only if something changed. For example, a mergeType equal to the stored name together with a
     * null deleteBranch leads to no save.
     */
    public PullRequestMerge update(
            Integer reviewId,
            Integer relationId,
            MergeType mergeType,
            Boolean deleteBranch) {
        // Returns null when no record exists for this review and relation. Nothing is created.
        PullRequestMerge pullRequestMerge = this.find(reviewId, relationId);
        if (pullRequestMerge == null) {
            // error, should have been already present in the database
            return null;
        }
        boolean changed = false;

        if (mergeType != null &&
                !mergeType.name().equals(pullRequestMerge.getMergeType())) {
            pullRequestMerge.setMergeType(mergeType.name());
            changed = true;
        }

        if (deleteBranch != null && !deleteBranch.equals(pullRequestMerge.isDeleteBranch())) {
            pullRequestMerge.setDeleteBranch(deleteBranch);
            changed = true;
        }

        if (changed) {
            pullRequestMerge.save();
        }
        return pullRequestMerge;
    }

    /**
     * A real change to squashCommits also sets editedByUser to true before saving. A null value,
     * or one equal to the stored value, leaves the record untouched.
     */
    public PullRequestMerge update(
            Integer reviewId,
            Integer relationId,
            Boolean squashCommits) {

        PullRequestMerge pullRequestMerge = this.find(reviewId, relationId);
        if (pullRequestMerge == null) {
            // error, should have been already present in the database
            return null;
        }

        if (squashCommits != null && !squashCommits.equals(pullRequestMerge.isSquashCommits())) {
            pullRequestMerge.setSquashCommits(squashCommits);
            pullRequestMerge.setEditedByUser(true);
            pullRequestMerge.save();
        }
        return pullRequestMerge;
    }

    /**
     * Each text or flag that is non-null and differs from the stored value is applied. The record
     * is saved once, only if any of them changed.
     */
    public PullRequestMerge update(
            Integer reviewId,
            Integer relationId,
            String mergeTitle,
            String mergeMessage,
            String squashTitle,
            String squashMessage,
            Boolean editedByUser) {

        PullRequestMerge pullRequestMerge = this.find(reviewId, relationId);
        if (pullRequestMerge == null) {
            // error, should have been already present in the database
            return null;
        }

        boolean changed = false;

        if (mergeTitle != null && !mergeTitle.equals(pullRequestMerge.getMergeTitle())) {
            pullRequestMerge.setMergeTitle(mergeTitle);
            changed = true;
        }

        if (mergeMessage != null && !mergeMessage.equals(pullRequestMerge.getMergeMessage())) {
            pullRequestMerge.setMergeMessage(mergeMessage);
            changed = true;
        }

        if (squashTitle != null && !squashTitle.equals(pullRequestMerge.getSquashTitle())) {
            pullRequestMerge.setSquashTitle(squashTitle);
            changed = true;
        }

        if (squashMessage != null && !squashMessage.equals(pullRequestMerge.getSquashMessage())) {
            pullRequestMerge.setSquashMessage(squashMessage);
            changed = true;
        }

        if (editedByUser != null && !editedByUser.equals(pullRequestMerge.isEditedByUser())) {
            pullRequestMerge.setEditedByUser(editedByUser);
            changed = true;
        }

        if (changed) {
            pullRequestMerge.save();
        }
        return pullRequestMerge;
    }

    /**
     * Runs the three partial updates in order, and each one looks the record up again. Because
     * this call runs last, its editedByUser can overwrite the true that a squash change just set.
     * Only the last call's result is returned, which is null if the record is missing.
     */
    public PullRequestMerge update(
            Integer reviewId,
            Integer relationId,
            MergeType mergeType,
            Boolean deleteBranch,
            Boolean squashCommits,
            String mergeTitle,
            String mergeMessage,
            String squashTitle,
            String squashMessage,
            Boolean editedByUser) {

        update(reviewId, relationId, mergeType, deleteBranch);
        update(reviewId, relationId, squashCommits);
        return update(reviewId, relationId, mergeTitle, mergeMessage, squashTitle, squashMessage, editedByUser);
    }

    /**
     * With true, the matching relation becomes the review's only default and every other default
     * is cleared. With false, only the matching record's flag is cleared. Only records whose flag
     * actually changes are saved. A null flag or a review without merges does nothing.
     */
    public void updateDefault(
            Integer reviewId,
            Integer relationId,
            Boolean useAsDefault) {

        List<PullRequestMerge> pullRequestMerges = this.find(reviewId);
        if (pullRequestMerges.isEmpty() || useAsDefault == null) {
            return;
        }

        if (useAsDefault) {
            for (PullRequestMerge pullRequestMerge : pullRequestMerges) {
                // A null relationId matches no record. So with useAsDefault true, every existing
                // default is cleared and none is set.
                if (pullRequestMerge.getReviewRelationId().equals(relationId)) {
                    if (!pullRequestMerge.isUseAsDefault()) {
                        pullRequestMerge.setUseAsDefault(true);
                        pullRequestMerge.save();
                    }
                } else if (pullRequestMerge.isUseAsDefault()) {
                    pullRequestMerge.setUseAsDefault(false);
                    pullRequestMerge.save();
                }
            }
        } else {
            for (PullRequestMerge pullRequestMerge : pullRequestMerges) {
                // Records for other relations keep whatever default flag they have.
                if (pullRequestMerge.getReviewRelationId().equals(relationId) && pullRequestMerge.isUseAsDefault()) {
                    pullRequestMerge.setUseAsDefault(false);
                    pullRequestMerge.save();
                }
            }
        }
    }

    public List<PullRequestMerge> find(Integer reviewId) {
        //for several merge requests we search them by reviewId
        try {
            // The cache holds only ids. On a miss the loader queries by reviewId and keeps the
            // ids, and the objects are loaded again from those ids on each call. A loader failure
            // is logged and gives an empty list.
            List<Integer> ids = CacheService.PULL_REQUEST_MERGES_BY_REVIEW_CACHE.get(reviewId,
                    () ->
                            engine.<PullRequestMerge, PullRequestMergeData>queryObjectsSimple(PullRequestMergeData.class,
                                    Collections.singletonMap("reviewId", reviewId), 0).stream()
                                    .map(PullRequestMerge::getId)
                                    .collect(Collectors.toList()));

            return new ArrayList<>(engine.loadByIds(PullRequestMergeData.class, ids).values());
        } catch (ExecutionException e) {
            log.error("Cannot load review pull request merge info from database to add it to cache", e);
            return Collections.emptyList();
        }
    }

    public PullRequestMerge find(Integer reviewId, int reviewRelationId) {
        // When several records share the relation id, the one returned is whichever the stream
        // yields. No match gives null.
        return find(reviewId).stream()
                .filter(prm -> Objects.equals(prm.getReviewRelationId(), reviewRelationId))
                .findAny()
                .orElse(null);
    }

    public PullRequestMerge findOrDefault(Integer reviewId, int reviewRelationId) {
        // A record flagged as default wins over the requested relation. The relation is looked up
        // only when the review has no default.
        PullRequestMerge pullRequestMerge = findDefault(reviewId);
        if (pullRequestMerge == null) {
            pullRequestMerge = find(reviewId, reviewRelationId);
        }
        return pullRequestMerge;
    }

    public PullRequestMerge findDefault(Integer reviewId) {
        // Returns the first record flagged as default in the loaded list, or null if none is
        // flagged.
        return find(reviewId).stream()
                .filter(PullRequestMerge::isUseAsDefault)
                .findFirst()
                .orElse(null);
    }
}
