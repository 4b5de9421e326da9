/*
 * Wraps one Jira field description (required flag, display name, id, allowed values and a schema)
 * and sorts the field into input kinds by testing the schema's type, items and custom strings.
 * Each is-method reads the schema on its own, so several can be true at once, and callers must
 * test the more specific kinds first. Every classifier dereferences schema, and the type-based
 * ones also its type, so these must be set before any is-method is called.
 */
package com.welvitro.ccollab.datamodel.remotesystem.jira.domain;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class JiraField {
    private static final String STRING = "string";
    private static final String ARRAY = "array";
    private static final String OPTION = "option";

    private boolean required;
    private JiraFieldSchema schema;
    private String name;
    private List<JiraFieldAllowedValue> allowedValues;
    private String fieldId;

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public JiraFieldSchema getSchema() {
        return schema;
    }

    public void setSchema(JiraFieldSchema schema) {
        this.schema = schema;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<JiraFieldAllowedValue> getAllowedValues() {
        return allowedValues;
    }

    public void setAllowedValues(List<JiraFieldAllowedValue> allowedValues) {
        this.allowedValues = allowedValues;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    /**
     * && binds tighter than ||, so this is true when custom contains "textfield", or, whatever
     * custom is, when type is exactly "string"; that check is case-sensitive, unlike the
     * equalsIgnoreCase checks below.
     */
    public boolean isTextField() {
        return schema.getCustom() != null && schema.getCustom().contains("textfield") || schema.getType().equals(STRING);
    }

    public boolean isTextArea() {
        return schema.getCustom() != null && schema.getCustom().contains("textarea");
    }

    public boolean isUrl() {
        return schema.getCustom() != null && schema.getCustom().contains("url");
    }

    public boolean isNumber() {
        return schema.getType().equalsIgnoreCase("number");
    }

    public boolean isCheckbox() {
        return schema.getCustom() != null && schema.getCustom().contains("multicheckboxes");
    }

    public boolean isRadioButton() {
        return schema.getCustom() != null && schema.getCustom().contains("radiobuttons");
    }

    public boolean isOption() {
        return schema.getType().equalsIgnoreCase(OPTION);
    }

    /**
     * Needs items to be set whenever type is "array"; items "OPTION" also matches, because both
     * checks ignore case.
     */
    public boolean isMultiOption() {
        return schema.getType().equalsIgnoreCase(ARRAY) && schema.getItems().equalsIgnoreCase(OPTION);
    }

    public boolean isDate() {
        return schema.getType().equalsIgnoreCase("date");
    }

    public boolean isDateTime() {
        return schema.getType().equalsIgnoreCase("datetime");
    }

    /**
     * Case-sensitive on both parts, and every match here also satisfies isObjectArray, so test
     * this one first.
     */
    public boolean isStringArray() {
        return schema.getType().equals(ARRAY) && schema.getItems().equals(STRING);
    }

    /**
     * True for any array with non-empty items, including "string" and "option" arrays; a caller
     * that wants the narrower kinds must ask isStringArray or isMultiOption before this.
     */
    public boolean isObjectArray() {
        return schema.getType().equals(ARRAY) && StringUtils.isNotEmpty(schema.getItems());
    }

    /**
     * Substring match, so a "multiuserpicker" custom type also passes here; test isMultiUserpicker
     * first to tell the two apart.
     */
    public boolean isUserpicker() {
       return schema.getCustom() != null && schema.getCustom().contains("userpicker");
    }

    public boolean isPriority() {
        return schema.getType().equalsIgnoreCase("priority");
    }

    public boolean isSecurityLevel() {
        return schema.getType().equalsIgnoreCase("securitylevel");
    }

    public boolean isFirstResponseDate() {
        return schema.getCustom() != null && schema.getCustom().contains("firstresponsedate");
    }

    public boolean isReadOnlyField() {
        // custom types containing "message" are treated as read-only as well
        return schema.getCustom() != null &&
                (schema.getCustom().contains("readonlyfield") || schema.getCustom().contains("message"));
    }

    public boolean isSentiment() {
        return schema.getCustom() != null &&
                schema.getCustom().contains("sentiment");
    }

    public boolean isMultiUserpicker() {
        return schema.getCustom() != null &&
                schema.getCustom().contains("multiuserpicker");
    }
}
