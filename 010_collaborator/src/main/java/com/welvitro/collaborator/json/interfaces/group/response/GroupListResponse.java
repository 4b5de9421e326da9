package com.welvitro.collaborator.json.interfaces.group.response;

import java.util.List;

/**
 * Result of a JSON API command.
 */
public interface GroupListResponse {

    /**
     * Returned by SummaryApi.getGroupList: the groups a review can be associated with.
     */
    List<GroupDescription> getGroupList();

    void setGroupList(List<GroupDescription> groupList);
}
