package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain;

/**
 * The default branch of a Bitbucket Server repository.
 */
public class BitbucketServerDefaultBranch {

    /**
     * id is the full ref, displayId the short branch name, and latestCommit the head commit.
     */
    private String id;

    private String displayId;

    private String latestCommit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public String getLatestCommit() {
        return latestCommit;
    }

    public void setLatestCommit(String latestCommit) {
        this.latestCommit = latestCommit;
    }
}
