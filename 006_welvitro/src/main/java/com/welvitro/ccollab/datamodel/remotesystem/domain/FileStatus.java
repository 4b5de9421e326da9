package com.welvitro.ccollab.datamodel.remotesystem.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Change status of a file as the remote system reports it.
 */
public enum FileStatus {
    @JsonProperty("added")
    ADDED,
    @JsonProperty("removed")
    REMOVED,
    @JsonProperty("modified")
    MODIFIED,
    @JsonProperty("renamed")
    RENAMED,
    /**
     * Unlike the other values, this JSON value contains a space.
     */
    @JsonProperty("merge conflict")
    MERGE_CONFLICT
}
