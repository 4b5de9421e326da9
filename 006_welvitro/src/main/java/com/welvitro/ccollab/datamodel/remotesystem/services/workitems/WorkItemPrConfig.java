package com.welvitro.ccollab.datamodel.remotesystem.services.workitems;

import com.welvitro.ccollab.datamodel.remotesystem.WorkItemRemoteSystemConfig;

/**
 * Configuration of a pull-request remote system whose work items refer to its pull requests; it
 * keeps the remote ids of its repository and project.
 */
public interface WorkItemPrConfig extends WorkItemRemoteSystemConfig {

    /**
     * Remote ids are kept as strings, exactly as the remote system gives them.
     */
    String getRepoUuid();

    void setRepoUuid(String repoUuid);

    String getProjectUuid();

    void setProjectUuid(String projectUuid);
}
