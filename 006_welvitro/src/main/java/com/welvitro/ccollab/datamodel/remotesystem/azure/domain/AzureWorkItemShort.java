package com.welvitro.ccollab.datamodel.remotesystem.azure.domain;

/**
 * A work item as a pull request's list of linked work items names it.
 */
public class AzureWorkItemShort {

    /**
     * Held as text, so compare it with other work item references as text.
     */
    private String id;

    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
