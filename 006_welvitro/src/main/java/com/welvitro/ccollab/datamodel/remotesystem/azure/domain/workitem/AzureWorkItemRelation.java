package com.welvitro.ccollab.datamodel.remotesystem.azure.domain.workitem;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.welvitro.ccollab.datamodel.remotesystem.domain.workItem.WorkItemRelation;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * A link of an Azure DevOps work item. A pull request link is an artifact link to
 * "vstfs:///Git/PullRequestId/&lt;project&gt;%2F&lt;repository&gt;%2F&lt;pull request&gt;".
 */
public class AzureWorkItemRelation implements WorkItemRelation {

    private static final String ARTIFACT_LINK = "ArtifactLink";
    private static final String PULL_REQUEST_ID = "/PullRequestId/";
    private static final String SEPARATOR = "%2F";

    private String rel;

    private String url;

    private Map<String, Object> attributes = new HashMap<>();

    public String getRel() {
        return rel;
    }

    public void setRel(String rel) {
        this.rel = rel;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    /**
     * The link's id, 0 when the service sent none.
     */
    @JsonIgnore
    public int getId() {
        Object id = attributes == null ? null : attributes.get("id");
        // Null attributes, a missing id or a non-numeric id give 0. A fractional number is
        // truncated.
        return id instanceof Number ? ((Number) id).intValue() : 0;
    }

    @JsonIgnore
    public boolean pullRequestRelation() {
        // rel must match exactly, but the "/PullRequestId/" marker may appear in any case.
        return ARTIFACT_LINK.equals(rel) && StringUtils.containsIgnoreCase(url, PULL_REQUEST_ID);
    }

    private String artifactPart(int index) {
        if (!pullRequestRelation()) {
            return null;
        }
        // For example, ".../PullRequestId/p%2Fr%2F42" splits into "p", "r" and "42". "%2f" splits
        // too, because the separator is matched ignoring case.
        String artifact = url.substring(StringUtils.indexOfIgnoreCase(url, PULL_REQUEST_ID) + PULL_REQUEST_ID.length());
        String[] parts = artifact.split("(?i)" + SEPARATOR);
        // A missing part gives null, and so does a URL that is not a pull request link.
        return parts.length > index ? parts[index] : null;
    }

    @JsonIgnore
    public String getProjectId() {
        return artifactPart(0);
    }

    @JsonIgnore
    @Override
    public String getRepositoryId() {
        return artifactPart(1);
    }

    @JsonIgnore
    @Override
    public Integer getPullRequestId() {
        String id = artifactPart(2);
        // Only a string of digits is parsed. One beyond the int range makes Integer.valueOf throw
        // NumberFormatException.
        return id == null || !StringUtils.isNumeric(id) ? null : Integer.valueOf(id);
    }
}
