package com.welvitro.ccollab.datamodel.remotesystem.jira.domain;

/**
 * Type of a Jira issue field: "type" (e.g. "string", "array", "option"), the element type of an
 * array ("items") and, for custom fields, the custom type key ("custom").
 */
public class JiraFieldSchema {

    private String type;

    /**
     * Set only when type is "array".
     */
    private String items;

    /**
     * Null for fields that are not custom.
     */
    private String custom;

    /**
     * Left null when Jira does not send it.
     */
    private String system;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }
}
