package com.welvitro.ccollab.datamodel.remotesystem.github.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * The webhook events Collaborator subscribes to.
 */
public enum GitHubEvent {
    /**
     * Values are GitHub's event names, as the X-GitHub-Event header carries them.
     */
    PULL_REQUEST("pull_request"),
    ISSUE_COMMENT("issue_comment"),
    COMMIT_COMMENT("commit_comment"),
    PULL_REQUEST_REVIEW_COMMENT("pull_request_review_comment"),
    PUSH("push"),
    STATUS("status");

    private final String value;

    GitHubEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The event names as the API expects them.
     */
    public static List<String> getValues() {
        // Declaration order; a constant added above appears here as well.
        List<String> values = new ArrayList<>();
        for (GitHubEvent event : values()) {
            values.add(event.value);
        }
        return values;
    }
}
