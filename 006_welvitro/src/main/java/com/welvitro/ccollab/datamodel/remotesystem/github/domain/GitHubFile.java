package com.welvitro.ccollab.datamodel.remotesystem.github.domain;

/**
 * A file changed by a commit.
 */
public class GitHubFile {

    private String filename;

    /**
     * GitHub's kind of change, such as "added", "modified" or "removed".
     */
    private String status;

    /**
     * Blob sha of the file's new content.
     */
    private String sha;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSha() {
        return sha;
    }

    public void setSha(String sha) {
        this.sha = sha;
    }
}
