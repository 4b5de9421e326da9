package com.welvitro.ccollab.datamodel.remotesystem.jira.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A Jira project with its issue types.
 */
public class JiraProject {

    private String key;

    private String name;

    /**
     * Jira names this list "issuetypes".
     */
    @JsonProperty("issuetypes")
    private List<JiraIssueType> issueTypes = new ArrayList<>();

    public JiraProject() {
    }

    /**
     * The name stays null. The list is kept as given.
     */
    public JiraProject(String key, List<JiraIssueType> issueTypes) {
        this.key = key;
        this.issueTypes = issueTypes;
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

    public List<JiraIssueType> getIssueTypes() {
        return issueTypes;
    }

    public void setIssueTypes(List<JiraIssueType> issueTypes) {
        this.issueTypes = issueTypes;
    }
}
