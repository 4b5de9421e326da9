/*
 * Builds the request body for creating a Jira issue: project, issue type, summary, description and
 * an optional parent, plus a map of required fields whose values are wrapped in the JSON shapes
 * Jira expects. The constructor walks the supplied field data once and picks a shape from each
 * field's required-field type. Jackson then flattens the map into top-level properties through the
 * any-getter. The nested Key, Name, Id and Value classes each serialize as a one-property object.
 */
package com.welvitro.ccollab.datamodel.remotesystem.jira.domain;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.client.unversioned.ExternalIssueRequiredFieldType;
import com.welvitro.ccollab.datamodel.client.unversioned.IExternalIssueRequiredFieldData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JiraIssueCreate {
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Z prints the zone as an RFC 822 offset such as +0200, placed after the milliseconds.
     */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private KeyObject project;
    @JsonProperty("issuetype")
    private NameObject issueType;
    private String summary;
    private String description;
    private KeyObject parent;

    /**
     * Keyed by field id; a later entry with the same id overwrites an earlier one.
     */
    private Map<String, Object> requiredFields;

    public JiraIssueCreate() {
    }

    public JiraIssueCreate(KeyObject project, NameObject issueType, String summary, String description, List<IExternalIssueRequiredFieldData> requiredFields) {

        this.project = project;
        this.issueType = issueType;
        this.summary = summary;
        this.description = description;

        this.requiredFields = new HashMap<>(requiredFields.size());

        for (IExternalIssueRequiredFieldData customField : requiredFields) {

            String id = customField.getId();
            // SimpleDateFormat holds mutable state, so each iteration creates its own local
            // instances instead of sharing static ones.
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat(DATE_TIME_FORMAT);

            // The "parent" entry becomes the parent key and never enters the map; its value is
            // upper-cased, so "abc-12" is sent as "ABC-12", and a later "parent" entry replaces an
            // earlier one.
            if (id.equals("parent")) {
                parent = new KeyObject(customField.getValueStr().toUpperCase());
                continue;
            }

            ExternalIssueRequiredFieldType fieldType = customField.getRequiredFieldType();

            // Single choices are sent as {"value": text}; the multi choices below become a list of
            // such objects, and object arrays a list of {"id": text}.
            if (ExternalIssueRequiredFieldType.SINGLE_OPTION.equals(fieldType) || ExternalIssueRequiredFieldType.RADIOBUTTON.equals(fieldType)) {
                this.requiredFields.put(id, new ValueObject(customField.getValueStr()));
            } else if (ExternalIssueRequiredFieldType.MULTI_OPTION.equals(fieldType) || ExternalIssueRequiredFieldType.CHECKBOX.equals(fieldType)) {
                List<ValueObject> values = new ArrayList<>();
                for (String v : customField.getValueList()) {
                    values.add(new ValueObject(v));
                }
                this.requiredFields.put(id, values);
            } else if (ExternalIssueRequiredFieldType.OBJECT_ARRAY.equals(fieldType)) {
                List<IdObject> values = new ArrayList<>();
                for (String v : customField.getValueList()) {
                    values.add(new IdObject(v));
                }
                this.requiredFields.put(id, values);
            } else if (ExternalIssueRequiredFieldType.NUMBER.equals(fieldType)) {
                // Numbers go out as the double value, user pickers as {"name": text}, and string
                // arrays as the raw list.
                this.requiredFields.put(id, customField.getValueDouble());
            } else if (ExternalIssueRequiredFieldType.USER_PICKER.equals(fieldType)) {
                this.requiredFields.put(id, new NameObject(customField.getValueStr()));
            } else if (ExternalIssueRequiredFieldType.STRING_ARRAY.equals(fieldType)) {
                this.requiredFields.put(id, customField.getValueList());
            } else if (ExternalIssueRequiredFieldType.DATE.equals(fieldType)) {
                // Dates become text in the formats above; priority and security level are sent as
                // {"id": text}, and any other type as the plain string.
                this.requiredFields.put(id, dateFormat.format(customField.getValueDate()));
            } else if (ExternalIssueRequiredFieldType.DATE_TIME.equals(fieldType)) {
                this.requiredFields.put(id, dateTimeFormat.format(customField.getValueDate()));
            } else if (ExternalIssueRequiredFieldType.PRIORITY.equals(fieldType) || ExternalIssueRequiredFieldType.SECURITY_LEVEL.equals(fieldType)) {
                this.requiredFields.put(id, new IdObject(customField.getValueStr()));
            } else {
                this.requiredFields.put(id, customField.getValueStr());
            }
        }
    }

    public KeyObject getProject() {
        return project;
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }

    public NameObject getIssueType() {
        return issueType;
    }

    public KeyObject getParent() {
        return parent;
    }

    public Object get(String name) {
        return requiredFields.get(name);
    }

    /**
     * Jackson writes each map entry as its own top-level property beside project and summary.
     */
    @JsonAnyGetter
    public Map<String, Object> any() {
        return requiredFields;
    }

    /**
     * Lets Jackson put unknown properties back into the same map when reading.
     */
    @JsonAnySetter
    public void set(String name, Object value) {
        requiredFields.put(name, value);
    }

    public static class KeyObject {
        private String key;

        public KeyObject(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public static class NameObject {
        private String name;

        public NameObject(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static class IdObject {
        private Object id;

        /**
         * Package-private, so IdObject instances are created only from inside this package.
         */
        IdObject(Object id) {
            this.id = id;
        }

        public Object getId() {
            return id;
        }
    }

    public static class ValueObject {
        private Object value;

        public ValueObject(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
