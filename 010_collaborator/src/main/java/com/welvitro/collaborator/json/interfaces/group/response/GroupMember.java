package com.welvitro.collaborator.json.interfaces.group.response;

import com.welvitro.collaborator.json.interfaces.HasGuid;

/**
 * A member of a group: a user or a group.
 */
public interface GroupMember extends HasGuid {

    String getName();

    void setName(String name);

    /**
     * Type is a plain String, not an enum, telling a user member from a group member.
     */
    String getType();

    void setType(String type);
}
