/*
 * Lists the Bitbucket Server webhook event keys the code recognizes and resolves a raw key string
 * to its constant through a map built once when the enum loads.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public enum BitbucketServerEvent {
    PUSH("repo:refs_changed"),
    PULL_REQUEST_OPENED("pr:opened"),
    PULL_REQUEST_MERGED("pr:merged"),
    PULL_REQUEST_DECLINED("pr:declined"),
    PULL_REQUEST_DELETED("pr:deleted"),
    PULL_REQUEST_COMMENT_ADDED("pr:comment:added"),
    PULL_REQUEST_REVIEWERS_UPDATED("pr:reviewer:updated"),
    COMMIT_COMMENT_ADDED("repo:comment:added");

    private String value;
    private static Map<String, BitbucketServerEvent> values;

    static {
        // The static block runs after all constants exist, so every constant's key is in the map.
        // For a key not listed here, byValue returns null.
        values = new HashMap<>(values().length);
        for (BitbucketServerEvent bitbucketEvent : values()) {
            values.put(bitbucketEvent.value, bitbucketEvent);
        }
    }

    private BitbucketServerEvent(String value) {
        this.value = value;
    }

    public static BitbucketServerEvent byValue(String value) {
        return values.get(value);
    }

    public static Set<String> getValues() {
        // This returns the map's live key view, so removing from it would also remove the matching
        // lookup.
        return values.keySet();
    }
}
