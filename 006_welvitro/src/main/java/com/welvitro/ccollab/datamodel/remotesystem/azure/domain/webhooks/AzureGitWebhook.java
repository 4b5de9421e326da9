package com.welvitro.ccollab.datamodel.remotesystem.azure.domain.webhooks;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemWebhook;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * An Azure DevOps service hook subscription that posts one event type of a project (and, for Git
 * events, of one repository) to Collaborator.
 */
public class AzureGitWebhook implements RemoteSystemWebhook {

    private static final String PROJECT_ID = "projectId";
    private static final String REPOSITORY = "repository";
    private static final String URL = "url";

    private String id;

    /**
     * These defaults make a subscription from the tfs publisher to a plain HTTP request. A JSON
     * body replaces only the fields it sets.
     */
    private String publisherId = "tfs";

    private String eventType;

    private String resourceVersion = "1.0";

    private String consumerId = "webHooks";

    private String consumerActionId = "httpRequest";

    private String status;

    private Map<String, String> publisherInputs = new HashMap<>();

    private Map<String, String> consumerInputs = new HashMap<>();

    public AzureGitWebhook() {
    }

    /**
     * Work item events are subscribed for the whole project, Git events for the repository.
     */
    public AzureGitWebhook(AzureGitWebHookEventType eventType, String projectId, String repositoryId, String url) {
        this.eventType = eventType.getValue();
        publisherInputs.put(PROJECT_ID, projectId);
        // Work item subscriptions leave the repository input out, and belongsToRemoteSystem reads
        // that as project-wide.
        if (!eventType.isWorkItemEvent()) {
            publisherInputs.put(REPOSITORY, repositoryId);
        }
        consumerInputs.put(URL, url);
    }

    /**
     * Posts to the given address for the given project, and for the given repository unless it is
     * a project-wide subscription.
     */
    public boolean belongsToRemoteSystem(String projectId, String repositoryId, String url) {
        String repository = publisherInputs.get(REPOSITORY);
        // Project and repository ids are compared ignoring case, while the url must match exactly.
        // A missing or empty repository input matches any repositoryId.
        return StringUtils.equalsIgnoreCase(projectId, publisherInputs.get(PROJECT_ID))
                && (StringUtils.isEmpty(repository) || StringUtils.equalsIgnoreCase(repositoryId, repository))
                && StringUtils.equals(url, consumerInputs.get(URL));
    }

    /**
     * This deletes exactly the subscriptions that belongsToRemoteSystem claims, so changing that
     * match also changes what gets deleted.
     */
    public boolean toBeDeleted(String projectId, String repositoryId, String url) {
        return belongsToRemoteSystem(projectId, repositoryId, url);
    }

    @JsonIgnore
    @Override
    public boolean isActive() {
        // Only these two statuses count as active, whatever their case. A null or any other status
        // is inactive.
        return "enabled".equalsIgnoreCase(status) || "onProbation".equalsIgnoreCase(status);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getResourceVersion() {
        return resourceVersion;
    }

    public void setResourceVersion(String resourceVersion) {
        this.resourceVersion = resourceVersion;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public String getConsumerActionId() {
        return consumerActionId;
    }

    public void setConsumerActionId(String consumerActionId) {
        this.consumerActionId = consumerActionId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Map<String, String> getPublisherInputs() {
        return publisherInputs;
    }

    public void setPublisherInputs(Map<String, String> publisherInputs) {
        this.publisherInputs = publisherInputs;
    }

    public Map<String, String> getConsumerInputs() {
        return consumerInputs;
    }

    public void setConsumerInputs(Map<String, String> consumerInputs) {
        this.consumerInputs = consumerInputs;
    }
}
