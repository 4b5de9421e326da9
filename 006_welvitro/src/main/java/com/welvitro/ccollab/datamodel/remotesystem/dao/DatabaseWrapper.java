/*
 * Wraps an Engine to read and store remote-system records and their links to reviews, mostly for
 * work items tied to pull requests. Most public methods pass straight through to the engine or to
 * RemoteSystemUtil. getLocalWorkItemsWithPullRequestIds chains two lookups: it first finds
 * work-item relations whose remote system matches a token and a project set, then for each one
 * finds the pull-request relation with the same review and remote system. Every query goes through
 * the one engine field, so setEngine changes the target of all later calls.
 */
package com.welvitro.ccollab.datamodel.remotesystem.dao;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemData;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemType;
import com.welvitro.ccollab.datamodel.remotesystem.domain.workItem.WorkItem;
import com.welvitro.ccollab.datamodel.remotesystem.services.workitems.WorkItemPrConfig;
import com.welvitro.ccollab.datamodel.remotesystem.utils.RemoteSystemUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

public class DatabaseWrapper {

  protected Engine engine;

  public DatabaseWrapper(Engine engine) {
    this.engine = engine;
  }

  /**
   * The lookup is done by RemoteSystemUtil, which is given this wrapper's engine.
   */
  public Review findReviewForPullRequest(int pullRequestId, RemoteSystem remoteSystem) {
    return RemoteSystemUtil.findReviewForPullRequest(engine, pullRequestId, remoteSystem);
  }

  /**
   * Finds the PR relation for a work item by querying with the work item's review id and remote
   * system id, limited to PR_WORKITEM systems and the PR relation type.
   */
  private Integer pullRequestIdForWorkItem(RemoteSystemReviewRelation workItem) {
    Integer reviewId = workItem.getReviewId();
    List<RemoteSystemReviewRelation> pullRequestRelations = engine.remoteSystemReviewRelationFind(
        0, reviewId, null, workItem.getRemoteSystem().getId(), null,
        RemoteSystemType.PR_WORKITEM.name(), RemoteSystemReviewRelation.Type.PR.name());

    // A null or empty result gives null, and the work item then maps to null in
    // getLocalWorkItemsWithPullRequestIds; if several PR relations match, the first one returned
    // wins.
    if (pullRequestRelations != null && !pullRequestRelations.isEmpty()) {
      return pullRequestRelations.get(0).getRemoteId();
    }
    return null;
  }

  /**
   * Fetches every WORKITEM relation for this id across all PR_WORKITEM systems, then keeps only
   * those whose system matches the token name and one of the project UUIDs.
   */
  private List<RemoteSystemReviewRelation> getLocalWorkItems(String workItemId,
                                                             String remoteSystemTokenName,
                                                             Set<String> projectUuid) {
    List<RemoteSystemReviewRelation> relations = engine.remoteSystemReviewRelationFind(0, null, null,
        null, workItemId, RemoteSystemType.PR_WORKITEM.name(),
        RemoteSystemReviewRelation.Type.WORKITEM.name());

    return relations.stream().filter(relation -> {
      RemoteSystem rs = relation.getRemoteSystem();

      if (!rs.getToken().equals(remoteSystemTokenName)) {
        return false;
      }

      // The type check comes before the cast below, so systems with another config type are
      // dropped instead of raising ClassCastException.
      if (!(rs.getJsonConfig() instanceof WorkItemPrConfig)) {
        return false;
      }

      WorkItemPrConfig config = (WorkItemPrConfig) rs.getJsonConfig();
      return projectUuid.contains(config.getProjectUuid());
    }).collect(Collectors.toList());
  }

  /**
   * Copies the work item's link id, id, title and status into a new WORKITEM relation and saves it
   * before returning, so the caller gets a stored record.
   */
  public RemoteSystemReviewRelation createReviewRelation(final WorkItem workItem,
                                                         final Integer reviewId,
                                                         final Integer remoteSystemId) {
    RemoteSystemReviewRelation remoteSystemReviewRelation = engine.remoteSystemReviewRelationCreate(
        reviewId, workItem.getLinkId(), remoteSystemId, workItem.getId(), workItem.getTitle(),
        workItem.getStatus(), RemoteSystemReviewRelation.Type.WORKITEM);
    remoteSystemReviewRelation.save();

    return remoteSystemReviewRelation;
  }

  public RemoteSystem remoteSystemById(Integer remoteSystemId) {
    return (RemoteSystem) engine.loadById(RemoteSystemData.class, remoteSystemId);
  }

  private List<RemoteSystem> findRemoteSystemsOfType(final RemoteSystemToken token) {
    return engine.remoteSystemsFind(0, token.name());
  }

  /**
   * Unlike getLocalWorkItems, this does no token or project filtering, and the caller chooses the
   * remote-system type.
   */
  public List<RemoteSystemReviewRelation> findWorkItemRelations(String id,
                                                                String remoteSystemType) {
    return engine.remoteSystemReviewRelationFind(0, null, null, null, id, remoteSystemType,
        RemoteSystemReviewRelation.Type.WORKITEM.name());
  }

  public Engine getEngine() {
    return engine;
  }

  public void setEngine(Engine engine) {
    this.engine = engine;
  }

  /**
   * Maps each matching local work item to its PR id; a work item with no PR relation maps to null.
   */
  public Map<RemoteSystemReviewRelation, Integer> getLocalWorkItemsWithPullRequestIds(String id,
                                                                                      String name,
                                                                                      Set<String> relatedProjectIds) {
    List<RemoteSystemReviewRelation> localWorkItems = getLocalWorkItems(id, name, relatedProjectIds);
    // A three-argument collect into a HashMap is used because Collectors.toMap throws on null
    // values, and work items without a PR map to null here.
    return localWorkItems.stream()
        .collect(HashMap::new, (map, workItem) -> map.put(workItem, pullRequestIdForWorkItem(workItem)),
            HashMap::putAll);
  }

  /**
   * Keys the matching systems by repository UUID; for example, systems for projects P1 (repo R1)
   * and P2 (repo R2) with projectUuids {P1} give {R1 -> system for P1}.
   */
  public Map<String, RemoteSystem> repoUuidAndRemoteSystemForProjects(final RemoteSystemToken token,
                                                                      final Set<String> projectUuids) {
    List<RemoteSystem> remoteSystems = findRemoteSystemsOfType(token);
    remoteSystems = remoteSystems.stream()
        .filter(remoteSystem -> remoteSystem.getJsonConfig() instanceof WorkItemPrConfig)
        .filter(remoteSystem -> projectUuids.contains(
            ((WorkItemPrConfig) remoteSystem.getJsonConfig()).getProjectUuid()))
        .collect(Collectors.toList());

    // Collectors.toMap throws IllegalStateException if two kept systems share a repo UUID.
    return remoteSystems.stream()
        .collect(Collectors.toMap(e -> ((WorkItemPrConfig) e.getJsonConfig()).getRepoUuid(),
            Function.identity()));
  }

  public RemoteSystem remoteSystemByRepoUri(final String repoUri) {
    return engine.remoteSystemByRepo(repoUri);
  }
}
