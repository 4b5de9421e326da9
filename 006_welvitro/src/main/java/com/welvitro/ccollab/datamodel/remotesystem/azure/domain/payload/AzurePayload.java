package com.welvitro.ccollab.datamodel.remotesystem.azure.domain.payload;

/**
 * What every Azure DevOps service hook body carries: the event type and its ids.
 */
public class AzurePayload {

    private String id;

    /**
     * Compared as text with AzureGitWebHookEventType values, e.g. in
     * AzureWorkItemPayload.isDeleted.
     */
    private String eventType;

    private String subscriptionId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
}
