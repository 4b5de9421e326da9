package com.welvitro.ccollab.datamodel.remotesystem.github.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One delivery of a webhook event; a delivery whose status is not "OK" failed.
 */
public class GitHubWebhookDeliveries {

    private long id;

    /**
     * Matches the X-GitHub-Delivery header of the delivered request.
     */
    private String guid;

    private String event;

    /**
     * Null for events that have no action, such as push.
     */
    private String action;

    private String status;

    /**
     * HTTP code the receiver answered, such as 202 for events the servlet does not handle.
     */
    @JsonProperty("status_code")
    private int statusCode;

    /**
     * True for a delivery re-sent from an earlier one.
     */
    private boolean redelivery;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isRedelivery() {
        return redelivery;
    }

    public void setRedelivery(boolean redelivery) {
        this.redelivery = redelivery;
    }
}
