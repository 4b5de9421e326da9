package com.welvitro.collaborator.json.interfaces.group.response;

import java.util.List;

/**
 * Result of a JSON API command.
 */
public interface GroupMemberListResponse {

    /**
     * Each element is a GroupMember carrying its own guid through HasGuid.
     */
    List<GroupMember> getGroupMemberList();

    void setGroupMemberList(List<GroupMember> groupMemberList);
}
