package com.welvitro.ccollab.datamodel.remotesystem.jira.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One allowed value of a Jira field; options carry a "value", other objects (priorities, security
 * levels) a "name".
 */
public class JiraFieldAllowedValue {

    private String id;

    private String value;

    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The value, or the name when the value has none.
     */
    @JsonIgnore
    public String getValue() {
        // The getter is ignored for writing, so the name fallback is never written as a value. The
        // setter still reads "value".
        return value != null ? value : name;
    }

    @JsonProperty("value")
    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
