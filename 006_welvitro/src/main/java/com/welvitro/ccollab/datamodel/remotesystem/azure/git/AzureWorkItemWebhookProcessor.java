/*
 * Azure DevOps adapter for the work item webhook handling in WorkItemWebhookProcessor. The
 * constructor puts an AzureWorkItemService into the inherited service field. Both hooks parse the
 * webhook JSON with AzureGitUtil.createPayload and cast the result to the type the base class asks
 * for.
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.git;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.remotesystem.WorkItemWebhookProcessor;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.payload.AzureGitPullRequestPayload;
import com.welvitro.ccollab.datamodel.remotesystem.azure.util.AzureGitUtil;
import com.welvitro.ccollab.datamodel.remotesystem.azure.workitem.AzureWorkItemService;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemWorkItemPayload;

import java.io.IOException;

public class AzureWorkItemWebhookProcessor extends WorkItemWebhookProcessor {


    public AzureWorkItemWebhookProcessor(Engine engine) {
        super();
        service = new AzureWorkItemService(engine);
    }

    @Override
    protected AzureGitPullRequestPayload getPullRequestPayload(String json) throws IOException {
        // A payload parsed as another type fails the cast with ClassCastException rather than
        // returning null; the work item hook below casts the same way.
        return (AzureGitPullRequestPayload) AzureGitUtil.createPayload(json);
    }

    @Override
    protected RemoteSystemWorkItemPayload createWorkItemPayload(String json) throws IOException {
        return (RemoteSystemWorkItemPayload) AzureGitUtil.createPayload(json);
    }

}
