package com.welvitro.ccollab.datamodel.remotesystem.azure.domain.payload;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.webhooks.AzureGitWebHookEventType;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.workitem.AzureWorkItem;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemWorkItemPayload;

/**
 * Body of a work item updated or deleted event. An update carries the whole work item as
 * "revision"; a deletion carries it as the resource itself.
 */
public class AzureWorkItemPayload extends AzurePayload implements RemoteSystemWorkItemPayload {

    @JsonProperty("resource")
    private Resource resource;

    public Resource getResource() {
        return resource;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    @JsonIgnore
    @Override
    public AzureWorkItem getWorkItem() {
        // Needs a resource; a body without "resource" makes this throw. A revision is present on
        // an update, so the resource itself is used only for a deletion.
        return resource.getRevision() != null ? resource.getRevision() : resource;
    }

    @JsonIgnore
    @Override
    public boolean isDeleted() {
        // A null event type gives false.
        return AzureGitWebHookEventType.WORK_ITEM_DELETED.getValue().equals(getEventType());
    }

    /**
     * Extends AzureWorkItem so a deletion, whose resource is the work item itself, reads straight
     * into it.
     */
    public static class Resource extends AzureWorkItem {

        private AzureWorkItem revision;

        public AzureWorkItem getRevision() {
            return revision;
        }

        public void setRevision(AzureWorkItem revision) {
            this.revision = revision;
        }
    }
}
