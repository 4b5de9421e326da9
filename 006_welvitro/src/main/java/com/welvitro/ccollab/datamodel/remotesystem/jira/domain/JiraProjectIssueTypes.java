/*
 * Holds a Jira project's issue types, which Jackson reads from the "values" property of the
 * response.
 */
package com.welvitro.ccollab.datamodel.remotesystem.jira.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class JiraProjectIssueTypes {

    @JsonProperty("values")
    private List<JiraIssueType> issueTypes;

    public List<JiraIssueType> getIssueTypes() {
        return issueTypes;
    }

    public void setIssueTypes(List<JiraIssueType> issueTypes) {
        this.issueTypes = issueTypes;
    }
}
