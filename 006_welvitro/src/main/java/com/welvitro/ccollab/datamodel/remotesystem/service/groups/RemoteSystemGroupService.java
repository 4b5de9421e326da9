package com.welvitro.ccollab.datamodel.remotesystem.service.groups;

import com.welvitro.ccollab.datamodel.RemoteSystem;

import java.util.List;
import java.util.Map;

/**
 * Keeps the Collaborator groups of a remote system in step with its remote groups.
 */
public interface RemoteSystemGroupService {

    /**
     * Applies to the Collaborator groups earlier synced from this remote system.
     */
    void disableSyncedGroups(RemoteSystem remoteSystem);

    /**
     * @param groupToMembers remote group names with the user names of their members
     */
    void syncGroups(RemoteSystem remoteSystem, Map<String, List<String>> groupToMembers);

    /**
     * The name is derived from the remote system, so each remote system gets its own.
     */
    String createParentGroupName(RemoteSystem remoteSystem);
}
