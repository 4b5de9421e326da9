package com.welvitro.ccollab.datamodel.remotesystem;

/**
 * Configuration of a remote system whose work items can be linked to reviews.
 */
public interface WorkItemRemoteSystemConfig {

    Integer getRemoteSystemId();

    /**
     * Link to the work item with the given reference.
     */
    String computeUrlToWorkItem(String ref);

    /**
     * Link pattern with "$1" in place of the work item reference.
     */
    String computeUrlToWorkItem();
}
