package com.welvitro.ccollab.datamodel.remotesystem.azure.domain.policy;

/**
 * A branch policy type of an Azure DevOps project.
 */
public class AzureGitPolicyType {

    static final String STATUS = "Status";

    private String id;

    private String displayName;

    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The policy type that requires a status to succeed before a pull request completes.
     */
    public boolean checksStatus() {
        // The type is chosen by its display name, ignoring case, and not by its id. A null display
        // name gives false.
        return STATUS.equalsIgnoreCase(displayName);
    }
}
