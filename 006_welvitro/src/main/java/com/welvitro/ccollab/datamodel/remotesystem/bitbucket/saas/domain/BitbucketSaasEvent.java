package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * The Bitbucket Cloud webhook events Collaborator subscribes to.
 */
public enum BitbucketSaasEvent {
    PUSH("repo:push"),
    COMMIT_COMMENT_CREATED("repo:commit_comment_created"),
    PULL_REQUEST_CREATED("pullrequest:created"),
    PULL_REQUEST_UPDATED("pullrequest:updated"),
    PULL_REQUEST_FULFILLED("pullrequest:fulfilled"),
    PULL_REQUEST_REJECTED("pullrequest:rejected"),
    PULL_REQUEST_COMMENT_CREATED("pullrequest:comment_created");

    private final String value;

    BitbucketSaasEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * All event names in declaration order, e.g. "repo:push" first. A constant added here is
     * included in this list.
     */
    public static List<String> getValues() {
        List<String> values = new ArrayList<>();
        for (BitbucketSaasEvent event : values()) {
            values.add(event.value);
        }
        return values;
    }
}
