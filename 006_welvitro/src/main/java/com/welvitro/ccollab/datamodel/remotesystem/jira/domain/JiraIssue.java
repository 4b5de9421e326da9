package com.welvitro.ccollab.datamodel.remotesystem.jira.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.welvitro.ccollab.datamodel.remotesystem.domain.workItem.WorkItem;

/**
 * A Jira issue as far as a review shows it: key, summary and status.
 */
public class JiraIssue implements WorkItem {

    private String key;

    private Fields fields;

    /**
     * issueId and linkId are set here, not read from or written to Jira's JSON.
     */
    @JsonIgnore
    private String issueId;

    @JsonIgnore
    private Integer linkId;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Fields getFields() {
        return fields;
    }

    public void setFields(Fields fields) {
        this.fields = fields;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    /**
     * The reference the issue was loaded by, else its key.
     */
    @JsonIgnore
    @Override
    public String getId() {
        // An issue loaded by id "10001" with key "PRJ-1" reports "10001". An issue without a load
        // reference reports "PRJ-1".
        return issueId != null ? issueId : key;
    }

    @JsonIgnore
    @Override
    public String getTitle() {
        // Null when the issue was read without fields.
        return fields == null ? null : fields.getSummary();
    }

    @JsonIgnore
    @Override
    public String getStatus() {
        // Null when either fields or status is absent.
        return fields == null || fields.getStatus() == null ? null : fields.getStatus().getName();
    }

    /**
     * Id of the remote link from the issue to the review.
     */
    @JsonIgnore
    @Override
    public Integer getLinkId() {
        return linkId;
    }

    public void setLinkId(Integer linkId) {
        this.linkId = linkId;
    }

    /**
     * Only summary and status are kept from Jira's "fields" object.
     */
    public static class Fields {

        private String summary;

        private Status status;

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public Status getStatus() {
            return status;
        }

        public void setStatus(Status status) {
            this.status = status;
        }
    }

    public static class Status {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
