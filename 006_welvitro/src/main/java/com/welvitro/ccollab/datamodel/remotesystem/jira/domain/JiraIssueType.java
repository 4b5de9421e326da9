package com.welvitro.ccollab.datamodel.remotesystem.jira.domain;

import java.util.HashMap;
import java.util.Map;

/**
 * A Jira issue type with the fields an issue of that type is created with, by field key.
 */
public class JiraIssueType {

    private String id;

    private String name;

    /**
     * Starts empty, so a type read without a fields entry gives an empty map rather than null.
     */
    private Map<String, JiraField> fields = new HashMap<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, JiraField> getFields() {
        return fields;
    }

    public void setFields(Map<String, JiraField> fields) {
        this.fields = fields;
    }
}
