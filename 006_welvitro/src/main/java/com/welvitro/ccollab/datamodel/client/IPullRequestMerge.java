/*
 * Holds the merge settings for one pull request tied to a review: the merge types and the selected
 * one, branch deletion and squash flags, and merge and squash titles and messages. It also carries
 * GitLab-specific info, conflict and permission state, and listener registration.
 */
package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.listener.IPullRequestInfoListener;
import com.welvitro.ccollab.datamodel.client.unversioned.GitLabProjectMergeInfo;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;

import java.util.List;

public interface IPullRequestMerge {

    Integer getRelationId();

    Integer getId();

    IReviewMovingOn getMovingOn();

    List<MergeType> getMergeTypes();

    MergeType getMergeType();

    /**
     * Flags here are boxed Boolean, so each can be null, and unboxing one without a check throws.
     */
    Boolean isDeleteBranch();

    Boolean isSquashCommits();

    String getMergeTitle();

    String getMergeMessage();

    String getSquashTitle();

    String getSquashMessage();

    GitLabProjectMergeInfo getGitLabProjectMergeInfo();

    Boolean isEditedByUser();

    Boolean isCanChangeMergeType();

    String getWhyNotAllowedToModify();

    Boolean getHasConflictsCannotMerge();

    String getPrName();

    String getPrTitle();

    String getRemoteSystemTitle();

    Boolean isUseAsDefault();

    void addPullRequestMergeListener(IPullRequestInfoListener listener);

    void removePullRequestMergeListener(IPullRequestInfoListener listener);

}
