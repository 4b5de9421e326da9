package com.welvitro.ccollab.datamodel.remotesystem.service.groups;

/**
 * Configuration of a remote system whose groups can be synced into Collaborator groups.
 */
public interface SyncGroupsConfig {

    void setSyncGroups(Boolean syncGroups);

    /**
     * A Boolean, so it can be null as well as true or false.
     */
    Boolean isSyncGroups();
}
