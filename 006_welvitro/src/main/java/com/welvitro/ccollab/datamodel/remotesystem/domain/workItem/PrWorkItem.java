package com.welvitro.ccollab.datamodel.remotesystem.domain.workItem;

import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;

import java.util.Set;

/**
 * A work item that can refer to pull requests of the same remote system.
 */
public interface PrWorkItem extends WorkItem {

    String getProjectUuid();

    /**
     * Projects of the work item and of the pull requests it refers to.
     */
    Set<String> getRelatedProjectIds();

    RemoteSystemToken getRemoteSystemToken();
}
