/*
 * Holds the list of Jira field descriptions that Jackson reads from the "values" property of a
 * fields response.
 */
package com.welvitro.ccollab.datamodel.remotesystem.jira.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class JiraIssueFields {
    @JsonProperty("values")
    private List<JiraField> fields;

    public List<JiraField> getFields() {
        return fields;
    }

    public void setFields(List<JiraField> fields) {
        this.fields = fields;
    }
}
