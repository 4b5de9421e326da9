package com.welvitro.ccollab.datamodel.remotesystem.azure.domain;

/**
 * A commit as lists of commits name it.
 */
public class AzureGitCommitId {

    private String commitId;

    private String url;

    public String getCommitId() {
        return commitId;
    }

    public void setCommitId(String commitId) {
        this.commitId = commitId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
