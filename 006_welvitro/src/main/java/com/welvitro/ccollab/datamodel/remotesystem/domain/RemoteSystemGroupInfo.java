package com.welvitro.ccollab.datamodel.remotesystem.domain;

import com.welvitro.ccollab.datamodel.GroupDescription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The group linked to a remote system and its child groups, one per remote group.
 */
public class RemoteSystemGroupInfo {

    private final GroupDescription parentGroup;
    private final List<GroupDescription> childrenGroups;

    public RemoteSystemGroupInfo() {
        // No parent and an immutable empty child list, so getAllGroups returns an empty list.
        this(null, Collections.<GroupDescription>emptyList());
    }

    public RemoteSystemGroupInfo(GroupDescription parentGroup, List<GroupDescription> childrenGroups) {
        this.parentGroup = parentGroup;
        this.childrenGroups = childrenGroups;
    }

    public GroupDescription getParentGroup() {
        return parentGroup;
    }

    public List<GroupDescription> getChildrenGroups() {
        return childrenGroups;
    }

    /**
     * The parent (when there is one) followed by the children.
     */
    public List<GroupDescription> getAllGroups() {
        // The +1 leaves room for the parent.
        List<GroupDescription> all = new ArrayList<>(childrenGroups.size() + 1);
        if (parentGroup != null) {
            all.add(parentGroup);
        }
        all.addAll(childrenGroups);
        return all;
    }

    /**
     * The child group synced from the remote group of that name (kept as its LDAP DN).
     */
    public GroupDescription getGroup(String remoteGroupName) {
        for (GroupDescription group : childrenGroups) {
            // remoteGroupName must not be null. A child whose DN is null never matches.
            if (remoteGroupName.equals(group.getLdapDN())) {
                return group;
            }
        }
        // null when no child group has that DN.
        return null;
    }
}
