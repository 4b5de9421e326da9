package com.welvitro.ccollab.datamodel.remotesystem.azure.domain;

/**
 * An Azure DevOps project.
 */
public class AzureProject {

    private String id;

    private String name;

    /**
     * Only WELL_FORMED and UNCHANGED count as usable, per AzureGitState.getActive; null when the
     * JSON has no state.
     */
    private AzureGitState state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AzureGitState getState() {
        return state;
    }

    public void setState(AzureGitState state) {
        this.state = state;
    }
}
