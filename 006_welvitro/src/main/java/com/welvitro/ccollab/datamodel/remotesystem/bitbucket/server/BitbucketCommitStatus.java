package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server;

/**
 * A build status of a commit on Bitbucket (Cloud or Server); "key" tells the builds apart.
 */
public class BitbucketCommitStatus {

    public static final String SUCCESSFUL = "SUCCESSFUL";

    private String state;

    private String key;

    private String name;

    private String url;

    private String description;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Exact, case-sensitive match. A null state, or "successful" in lower case, counts as not
     * successful.
     */
    public boolean isSuccessful() {
        return SUCCESSFUL.equals(state);
    }
}
