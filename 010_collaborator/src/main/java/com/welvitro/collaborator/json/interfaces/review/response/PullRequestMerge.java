/*
 * Merge settings for one pull request: an id, the merge types offered and the one selected, flags
 * to delete the branch and squash commits, titles and messages for both merge and squash, and the
 * remote system item id.
 */
package com.welvitro.collaborator.json.interfaces.review.response;

import java.util.List;

public interface PullRequestMerge {

    Integer getId();

    void setId(Integer id);

    List<String> getAllMergeTypes();

    void setAllMergeTypes(List<String> allMergeTypes);

    String getSelectedMergeType();

    void setSelectedMergeType(String selectedMergeType);

    Boolean isDeleteBranch();

    void setDeleteBranch(Boolean deleteBranch);

    Boolean isSquashCommits();

    void setSquashCommits(Boolean squashCommits);

    String getMergeTitle();

    void setMergeTitle(String mergeTitle);

    String getMergeMessage();

    void setMergeMessage(String mergeMessage);

    String getSquashTitle();

    void setSquashTitle(String squashTitle);

    String getSquashMessage();

    void setSquashMessage(String squashMessage);

    Integer getRemoteSystemItemId();

    void setRemoteSystemItemId(Integer remoteSystemItemId);
}
