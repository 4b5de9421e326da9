package com.welvitro.ccollab.datamodel.remotesystem.azure.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.EnumSet;
import java.util.Set;

/**
 * State of an Azure DevOps project.
 */
public enum AzureGitState {
    /**
     * Every JSON name differs from its constant name, so these annotations must stay when
     * constants are renamed.
     */
    @JsonProperty("wellFormed")
    WELL_FORMED,
    @JsonProperty("createPending")
    CREATE_PENDING,
    @JsonProperty("new")
    NEW,
    @JsonProperty("deleting")
    DELETING,
    @JsonProperty("deleted")
    DELETED,
    @JsonProperty("unchanged")
    UNCHANGED;

    /**
     * The states of a project that can be used.
     */
    public static Set<AzureGitState> getActive() {
        // A new set on each call, so callers may change it.
        return EnumSet.of(WELL_FORMED, UNCHANGED);
    }
}
