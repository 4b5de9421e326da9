package com.welvitro.ccollab.datamodel.remotesystem.github;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Error body of a GitHub API response.
 */
public class GitHubErrorResponse {

    /**
     * GitHub's readable explanation of the failure.
     */
    private String message;

    /**
     * GitHub sends the link as "documentation_url"; the annotation maps that snake-case key onto
     * this field.
     */
    @JsonProperty("documentation_url")
    private String documentationUrl;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDocumentationUrl() {
        return documentationUrl;
    }

    public void setDocumentationUrl(String documentationUrl) {
        this.documentationUrl = documentationUrl;
    }
}
