package com.welvitro.ccollab.datamodel.remotesystem;

import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequestPayload;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemWorkItemPayload;
import com.welvitro.ccollab.datamodel.remotesystem.service.WorkItemService;

import java.io.IOException;

/**
 * Handles the webhook events of a remote system that keeps work items linked to pull requests:
 * a changed work item updates its links to reviews, a pull request event links the work items it
 * names to the pull request's review.
 */
public abstract class WorkItemWebhookProcessor {

    protected WorkItemService service;

    protected abstract RemoteSystemPullRequestPayload getPullRequestPayload(String json) throws IOException;

    protected abstract RemoteSystemWorkItemPayload createWorkItemPayload(String json) throws IOException;

    public void processWorkItemEvent(String json) throws IOException {
        RemoteSystemWorkItemPayload payload = createWorkItemPayload(json);
        if (payload.isDeleted()) {
            service.removeWorkItemRelations(payload.getWorkItem());
        } else {
            service.synchronizeWorkItemWithReviews(payload.getWorkItem());
        }
    }

    public void processPullRequestEvent(String json) throws IOException {
        RemoteSystemPullRequestPayload payload = getPullRequestPayload(json);
        service.addWorkItemsToPullRequestReview(payload.getRepository().getRepoUri(), payload.getPullRequest());
    }
}
