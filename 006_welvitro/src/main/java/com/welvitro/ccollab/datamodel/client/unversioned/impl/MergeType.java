/*
 * Lists the merge strategies for several hosting services. Each constant has a display title and
 * an API name, and some API names are blank.
 */
package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.gwt.user.client.rpc.IsSerializable;

public enum MergeType implements IsSerializable {
    /**
     * EMPTY has both its title and its API name blank.
     */
    EMPTY("", ""),
    NO_MERGE("No merge", ""),
    GITHUB_MERGE("Merge", "merge"),
    /**
     * API names are not unique across constants: "squash" appears three times and "merge" and
     * "rebase" appear more than once. A lookup needs the constant itself, not just its API name.
     */
    GITHUB_SQUASH("Squash and merge", "squash"),
    GITHUB_REBASE("Rebase and merge", "rebase"),
    BITBUCKET_SAAS_MERGE("Merge", "merge_commit"),
    BITBUCKET_SAAS_SQUASH("Squash and merge", "squash"),
    BITBUCKET_SAAS_FAST_FORWARD("Merge fast-forward", "fast_forward"),
    BITBUCKET_SERVER_MERGE("Merge", ""),
    AZURE_MERGE("Merge (no fast forward)", "noFastForward"),
    AZURE_SQUASH("Squash commit", "squash"),
    AZURE_REBASE("Rebase and fast-forward", "rebase"),
    AZURE_MERGE_SEMI_LINEAR("Semi-linear merge", "rebaseMerge"),
    GITLAB_MERGE("Merge", "");

    private String title;
    private String apiName;

    MergeType() {
    }

    MergeType(String title, String apiName) {
        this.title = title;
        this.apiName = apiName;
    }

    public String getTitle() {
        return title;
    }

    public String getApiName() {
        return apiName;
    }
}
