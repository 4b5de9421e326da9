package com.welvitro.ccollab.datamodel.remotesystem;

/**
 * Kind of a remote system: pull requests, work items, both, or neither.
 */
public enum RemoteSystemType {
    NONE,
    PR,
    WORKITEM,
    PR_WORKITEM;

    /**
     * True for the stored type names of systems that carry pull requests (PR and PR_WORKITEM).
     */
    public static boolean isPullRequest(String type) {
        // Case-insensitive, so "pr" and "Pr_WorkItem" match; null or any other text gives false.
        return PR.name().equalsIgnoreCase(type) || PR_WORKITEM.name().equalsIgnoreCase(type);
    }
}
