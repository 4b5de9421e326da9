package com.welvitro.ccollab.datamodel.remotesystem.azure.domain.webhooks;

import java.util.Arrays;
import java.util.List;

/**
 * The Azure DevOps service hook events Collaborator subscribes to.
 */
public enum AzureGitWebHookEventType {
    PUSH("git.push"),
    PR_CREATED("git.pullrequest.created"),
    PR_UPDATE("git.pullrequest.updated"),
    PR_MERGED("git.pullrequest.merged"),
    PR_COMMENTED("ms.vss-code.git-pullrequest-comment-event"),
    WORK_ITEM_UPDATED("workitem.updated"),
    WORK_ITEM_DELETED("workitem.deleted");

    private final String value;

    AzureGitWebHookEventType(String value) {
        this.value = value;
    }

    /**
     * The event's name in the service hooks API.
     */
    public String getValue() {
        return value;
    }

    /**
     * The type with that event name, or null.
     */
    public static AzureGitWebHookEventType byValue(String value) {
        for (AzureGitWebHookEventType type : values()) {
            // This is an exact, case-sensitive match. A null or unknown name gives null, and
            // callers must check for that.
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }

    public boolean isWorkItemEvent() {
        // Work item events carry no repository, so AzureGitWebhook subscribes to them for the
        // whole project.
        return this == WORK_ITEM_UPDATED || this == WORK_ITEM_DELETED;
    }

    public static List<AzureGitWebHookEventType> allOfType() {
        return Arrays.asList(values());
    }
}
