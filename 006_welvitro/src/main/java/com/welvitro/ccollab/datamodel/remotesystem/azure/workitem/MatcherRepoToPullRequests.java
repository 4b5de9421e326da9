/*
 * Indexes repository UUIDs to the set of pull request ids seen for each, so callers can check
 * whether a repository and pull request pair belongs to a known group. One constructor takes
 * review relations mapped to pull request ids and reads each repository UUID from the relation's
 * WorkItemPrConfig. The other takes work item relations directly. The match methods only read the
 * index built at construction.
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.workitem;

import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.remotesystem.domain.workItem.WorkItemRelation;
import com.welvitro.ccollab.datamodel.remotesystem.services.workitems.WorkItemPrConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatcherRepoToPullRequests {
    // Map<RepoUuid, Set<PullRequestIds>>
    private Map<String, Set<Integer>> repoToPullRequests = new HashMap<>();

    public MatcherRepoToPullRequests(Map<RemoteSystemReviewRelation, Integer> workItemToPullRequestId) {
        for (Map.Entry<RemoteSystemReviewRelation, Integer> entry : workItemToPullRequestId.entrySet()) {
            String repoUuid = ((WorkItemPrConfig) entry.getKey().getRemoteSystem().getJsonConfig()).getRepoUuid();
            // Entries that share a repository UUID merge into one set, so duplicate pull request
            // ids collapse.
            Set<Integer> prIdToRelations = addValueToSet(repoToPullRequests.get(repoUuid), entry.getValue());
            repoToPullRequests.put(repoUuid, prIdToRelations);
        }
    }

    public MatcherRepoToPullRequests(List<WorkItemRelation> workItemRelations) {
        for (WorkItemRelation workItemRelation : workItemRelations) {
            String repoUuid = workItemRelation.getRepositoryId();
            Set<Integer> prIds = addValueToSet(repoToPullRequests.get(repoUuid), workItemRelation.getPullRequestId());
            repoToPullRequests.put(repoUuid, prIds);
        }
    }

    public boolean matchRepoAndPullRequest(String repoUuid, Integer pullRequestId) {
        // False for an unknown repository. After indexing repo "a" with ids 1 and 2, ("a", 2)
        // matches, while ("a", 3) and ("b", 1) do not.
        return repoToPullRequests.containsKey(repoUuid) && repoToPullRequests.get(repoUuid).contains(pullRequestId);
    }

    public boolean matchRelation(RemoteSystemReviewRelation relation, Integer pullRequestId) {
        // Relations whose remote system config is not a WorkItemPrConfig never match.
        return relation.getRemoteSystem().getJsonConfig() instanceof WorkItemPrConfig &&
                matchRepoAndPullRequest(((WorkItemPrConfig) relation.getRemoteSystem().getJsonConfig()).getRepoUuid(), pullRequestId);
    }

    public boolean matchRelation(WorkItemRelation relation) {
        return matchRepoAndPullRequest(relation.getRepositoryId(), relation.getPullRequestId());
    }

    /**
     * Creates the set on first use for a key. A null value is not added, so a repository can map
     * to an empty set, which matches no pull request id.
     */
    private static <T> Set<T> addValueToSet(Set<T> set, T value) {
        if (set == null) {
            set = new HashSet<T>();
        }
        if (value != null) {
            set.add(value);
        }
        return set;
    }
}
