/*
 * Keeps the links between a remote work item and the reviews of its pull requests in step with the
 * remote side, and links work items to a single pull request's review on demand. Subclasses supply
 * the platform-specific parts: the processor that changes relations, the work item ids of a pull
 * request, and the remote pull request relations of a work item. Every change goes through a
 * processor built from the config of the relation's remote system. The dbWrapper and token fields
 * are read but never assigned here, so a subclass must set them before the public methods run.
 */
package com.welvitro.ccollab.datamodel.remotesystem.service;

import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemType;
import com.welvitro.ccollab.datamodel.remotesystem.WorkItemProcessor;
import com.welvitro.ccollab.datamodel.remotesystem.azure.workitem.MatcherRepoToPullRequests;
import com.welvitro.ccollab.datamodel.remotesystem.dao.DatabaseWrapper;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.domain.workItem.PrWorkItem;
import com.welvitro.ccollab.datamodel.remotesystem.domain.workItem.WorkItemRelation;
import com.welvitro.ccollab.datamodel.remotesystem.services.workitems.WorkItemPrConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class WorkItemService {

    protected DatabaseWrapper dbWrapper;
    protected RemoteSystemToken token;
    protected final static Log log = LogFactory.getLog(WorkItemService.class);

    public abstract WorkItemProcessor createWorkItemProcessor(RemoteSystemConfig remoteSystemConfig, DatabaseWrapper dbWrapper);

    public abstract WorkItemPrConfig setRepoAndProject(WorkItemPrConfig config) throws IOException;

    /**
     * Only relations whose pull request still has a review are updated, each through a processor
     * built from that relation's own remote system config.
     */
    private void updateWorkItems(Map<RemoteSystemReviewRelation, Integer> workItemToPullRequest, PrWorkItem workItem) {
        for (Map.Entry<RemoteSystemReviewRelation, Integer> entry : workItemToPullRequest.entrySet()) {
            Review review = dbWrapper.findReviewForPullRequest(entry.getValue(), entry.getKey().getRemoteSystem());
            if (review != null) {
                createWorkItemProcessor(entry.getKey().getRemoteSystem().getJsonConfig(), dbWrapper)
                        .updateRemoteSystemReviewRelation(entry.getKey(), workItem);
            }
        }
    }

    private void deleteWorkItems(List<RemoteSystemReviewRelation> relationsForDelete) {
        for (RemoteSystemReviewRelation reviewRelation : relationsForDelete) {
            // Only IOException is caught and logged with the remote id, so one failed unlink does
            // not stop the rest; any other exception ends the loop and propagates.
            try {
                createWorkItemProcessor(reviewRelation.getRemoteSystem().getJsonConfig(), dbWrapper).removeWorkItem(reviewRelation);
            } catch (IOException e) {
                log.error("Work item #" + reviewRelation.getRemoteId() + " can't be unlinked from review");
            }
        }
    }

    private void createWorkItems(List<WorkItemRelation> relations, String workItemId, Map<String, RemoteSystem> repoUuidToRemoteSystem) {
        for (WorkItemRelation remotePullRequestRelation : relations) {
            try {
                Integer pullRequestNumber = remotePullRequestRelation.getPullRequestId();
                // getRelationsToCreate keeps only relations whose repository id is a key of this
                // map, so the lookup finds that entry.
                RemoteSystem remoteSystem = repoUuidToRemoteSystem.get(remotePullRequestRelation.getRepositoryId());
                Review review = dbWrapper.findReviewForPullRequest(pullRequestNumber, remoteSystem);
                // Pull requests with no review are skipped without a log entry.
                if (review == null) {
                    continue;
                }
                createWorkItemProcessor(remoteSystem.getJsonConfig(), dbWrapper).createWorkItem(review, workItemId);
            } catch (Exception e) {
                log.error("Can't add work item to review for pull request #" + remotePullRequestRelation.getPullRequestId() + ": " + e.getMessage(), e);
            }
        }
    }

    public void addWorkItemsToPullRequestReview(String repoUri, RemoteSystemPullRequest pullRequest) throws IOException {
        RemoteSystem remoteSystem = dbWrapper.remoteSystemByRepoUri(repoUri);
        int pullRequestId = pullRequest.getHumanReadableId();
        // The review is found by the pull request's human-readable number; with no review, nothing
        // is linked and no work item ids are fetched.
        Review review = dbWrapper.findReviewForPullRequest(pullRequestId, remoteSystem);
        if (review == null) {
            return;
        }
        // An IOException from fetching the ids propagates. Each id is then linked on its own, so a
        // failure is logged without stopping the others.
        List<String> workItemIds = workItemIdsForPullRequest(remoteSystem.getJsonConfig(), pullRequestId);
        for (String id : workItemIds) {
            try {
                createWorkItemProcessor(remoteSystem.getJsonConfig(), dbWrapper).createWorkItem(review, id);
            } catch (Exception e) {
                log.error("Can't link work item with id #" + id + " to " + review, e);
            }
        }
    }

    /**
     * Called only from addWorkItemsToPullRequestReview, with the config of the remote system that
     * owns the repository.
     */
    protected abstract List<String> workItemIdsForPullRequest(RemoteSystemConfig prConfig, int humanReadableId) throws IOException;

    public void removeWorkItemRelations(PrWorkItem workItem) {
        List<RemoteSystemReviewRelation> workItemRelationList = getLocalWorkItemsForDelete(workItem);
        for (RemoteSystemReviewRelation workItemRelation : workItemRelationList) {
            createWorkItemProcessor(workItemRelation.getRemoteSystem().getJsonConfig(), dbWrapper)
                    .removeWorkItemRelation(workItemRelation);
        }
    }

    private List<RemoteSystemReviewRelation> getLocalWorkItemsForDelete(PrWorkItem workItem) {
        // Relations are removed only when their type is PR_WORKITEM and their title equals the
        // work item's current title.
        List<RemoteSystemReviewRelation> relations = dbWrapper.findWorkItemRelations(workItem.getId(), RemoteSystemType.PR_WORKITEM.name());
        return relations.stream().filter(relation -> relation.getTitle().equals(workItem.getTitle())).collect(Collectors.toList());
    }

    public void synchronizeWorkItemWithReviews(PrWorkItem workItem) {
        // Maps every existing local relation for this work item to its pull request number,
        // limited to the work item's related projects and this service's token.
        Map<RemoteSystemReviewRelation, Integer> localWorkItemToPullRequestNumber =
                dbWrapper.getLocalWorkItemsWithPullRequestIds(workItem.getId(), token.name(), workItem.getRelatedProjectIds());

        Map<String, RemoteSystem> repoUuidToRemoteSystem = dbWrapper.repoUuidAndRemoteSystemForProjects(token, workItem.getRelatedProjectIds());
        // With no repository known for the related projects, nothing is created, updated or
        // deleted.
        if (repoUuidToRemoteSystem.isEmpty()) {
            log.error("Remote system for work item #" + workItem.getId() + " can't be found");
            return;
        }

        List<WorkItemRelation> pullRequestsFromRemote = filterConfiguredPullRequests(workItem, repoUuidToRemoteSystem.keySet());

        // Local relations L1 and L2 and remote relations R1 and R3, where only L1 matches a remote
        // entry (R1): L1 is updated, L2 deleted and R3 created. A remote relation counts for
        // creation only when its repository is known and no local relation matches it.
        List<WorkItemRelation> relationsToCreate = getRelationsToCreate(pullRequestsFromRemote, localWorkItemToPullRequestNumber, repoUuidToRemoteSystem.keySet());
        Map<RemoteSystemReviewRelation, Integer> relationsToUpdate = getRelationsToUpdate(localWorkItemToPullRequestNumber, pullRequestsFromRemote);
        List<RemoteSystemReviewRelation> relationsToDelete = getRelationsToDelete(localWorkItemToPullRequestNumber.keySet(), relationsToUpdate.keySet());

        // The steps run in the order delete, create, update. A non-IO failure in deletion or any
        // failure in updating propagates and skips the remaining work.
        deleteWorkItems(relationsToDelete);
        createWorkItems(relationsToCreate, workItem.getId(), repoUuidToRemoteSystem);
        updateWorkItems(relationsToUpdate, workItem);
    }

    private List<RemoteSystemReviewRelation> getRelationsToDelete(Set<RemoteSystemReviewRelation> workItemRelations,
                                                                  Set<RemoteSystemReviewRelation> updateWorkItemInPullRequests) {
        // CollectionUtils.subtract keeps the local relations not in the update set, comparing with
        // equals, so every unmatched local relation is deleted.
        return new ArrayList<>(CollectionUtils.subtract(workItemRelations, updateWorkItemInPullRequests));
    }

    private Map<RemoteSystemReviewRelation, Integer> getRelationsToUpdate(Map<RemoteSystemReviewRelation,
            Integer> workItemLocal, List<WorkItemRelation> relationFromRemote) {
        // Each local relation is checked against the remote list, and its stored pull request
        // number is kept as the value.
        MatcherRepoToPullRequests remoteData = new MatcherRepoToPullRequests(relationFromRemote);
        Map<RemoteSystemReviewRelation, Integer> relationsToUpdate = new HashMap<>();
        for (Map.Entry<RemoteSystemReviewRelation, Integer> entry : workItemLocal.entrySet()) {
            if (remoteData.matchRelation(entry.getKey(), entry.getValue())) {
                relationsToUpdate.put(entry.getKey(), workItemLocal.get(entry.getKey()));
            }
        }
        return relationsToUpdate;
    }

    private List<WorkItemRelation> getRelationsToCreate(List<WorkItemRelation> prIdsInWorkItemRelationFromRemote,
                                                        Map<RemoteSystemReviewRelation, Integer> workItemRelationToPullRequestNumber, Set<String> repoIds) {
        // The matcher is built from the local side, so a remote relation is dropped once any local
        // relation matches it.
        MatcherRepoToPullRequests repoUuidToPullRequests = new MatcherRepoToPullRequests(workItemRelationToPullRequestNumber);
        return prIdsInWorkItemRelationFromRemote.stream()
                .filter(rel -> repoIds.contains(rel.getRepositoryId()))
                .filter(rel -> !repoUuidToPullRequests.matchRelation(rel))
                .collect(Collectors.toList());
    }

    /**
     * Its result feeds both the create and the update comparison, so anything it leaves out counts
     * as absent remotely and its local relations are deleted.
     */
    protected abstract List<WorkItemRelation> filterConfiguredPullRequests(PrWorkItem workItem, Set<String> repoIds);
}
