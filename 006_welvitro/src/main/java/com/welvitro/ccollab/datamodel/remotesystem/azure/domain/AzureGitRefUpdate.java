package com.welvitro.ccollab.datamodel.remotesystem.azure.domain;

/**
 * A change of a Git ref from one commit to another; an all-zero new id deletes the ref.
 */
public class AzureGitRefUpdate {

    /**
     * Full ref name, e.g. "refs/heads/main".
     */
    private String name;

    private String oldObjectId;

    private String newObjectId;

    /**
     * For JSON reading.
     */
    public AzureGitRefUpdate() {
    }

    public AzureGitRefUpdate(String name, String oldObjectId, String newObjectId) {
        this.name = name;
        this.oldObjectId = oldObjectId;
        this.newObjectId = newObjectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOldObjectId() {
        return oldObjectId;
    }

    public void setOldObjectId(String oldObjectId) {
        this.oldObjectId = oldObjectId;
    }

    public String getNewObjectId() {
        return newObjectId;
    }

    public void setNewObjectId(String newObjectId) {
        this.newObjectId = newObjectId;
    }
}
