package com.welvitro.ccollab.datamodel.remotesystem;

import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequestPayload;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemWorkItemPayload;
import com.welvitro.ccollab.datamodel.remotesystem.service.WorkItemService;

import java.io.IOException;

/**
 * Base of the webhook handling of a remote system that keeps work items linked to pull requests:
 * a subclass sets the work item service and parses the payloads.
 */
public abstract class WorkItemWebhookProcessor {

    /**
     * Not set in this class; each subclass assigns it.
     */
    protected WorkItemService service;

    protected abstract RemoteSystemPullRequestPayload getPullRequestPayload(String json) throws IOException;

    protected abstract RemoteSystemWorkItemPayload createWorkItemPayload(String json) throws IOException;
}
