/*
 * Carries out Azure DevOps work item operations for the generic WorkItemProcessor base: loading a
 * work item, adding, updating and removing the relation that links it to a review, and checking
 * connectivity. Each operation goes through the AzureAPI client built once in the constructor from
 * the config's URL, user and token. A review's relation on a work item is identified by the
 * review's web link. The inherited dbWrapper, rsConfig and remoteSystemToken fields are set at
 * construction, and updateConfig writes a changed project back to the stored remote system record.
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.workitem;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.client.unversioned.IExternalIssueData;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.WorkItemProcessor;
import com.welvitro.ccollab.datamodel.remotesystem.WorkItemRemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.azure.api.AzureAPI;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.workitem.AzureWorkItem;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.workitem.AzureWorkItemLinkUpdate;
import com.welvitro.ccollab.datamodel.remotesystem.azure.git.exception.AzureGitApiException;
import com.welvitro.ccollab.datamodel.remotesystem.dao.AzureDatabaseWrapper;
import com.welvitro.ccollab.datamodel.remotesystem.dao.DatabaseWrapper;
import com.welvitro.ccollab.datamodel.remotesystem.domain.workItem.WorkItem;
import com.welvitro.collaborator.json.utils.JsonUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

public class AzureWorkItemProcessor extends WorkItemProcessor {

    private AzureAPI azureAPI;

    public AzureWorkItemProcessor(RemoteSystemConfig rsConfig, DatabaseWrapper dao) {
        this.azureAPI = buildApi(rsConfig);
        this.dbWrapper = dao;
        this.rsConfig = (WorkItemRemoteSystemConfig) rsConfig;
        this.remoteSystemToken = RemoteSystemToken.AZURE_GIT;
    }

    public AzureWorkItemProcessor(RemoteSystemConfig rsConfig, Engine engine) {
        // Convenience form that wraps the engine in an AzureDatabaseWrapper, which updateConfig
        // later uses to load and save the remote system record.
        this(rsConfig, new AzureDatabaseWrapper(engine));
    }

    /**
     * Uses getRepoUri, so the client receives the URL without a trailing slash; a config that is
     * not an AzureConfig yields no client.
     */
    private AzureAPI buildApi(RemoteSystemConfig rsConfig) {
        if (rsConfig instanceof AzureConfig) {
            AzureConfig config = (AzureConfig) rsConfig;
            return AzureAPI.build(config.getRepoUri(), config.getUser(), config.getPassword());
        } else {
            return null;
        }
    }

    @Override
    protected void performAction() throws IOException {
        // A single listProjects request serves as this processor's action for the base class; its
        // IOException reaches the caller.
        azureAPI.listProjects();
    }

    @Override
    protected List<String> appendStatusErrors(int responseCode, String errorMessage, List<String> errors) {
        // Adds one message per call to the given list and returns that same list. 401 and 203 both
        // report an authorization failure. 404 is split into project or repository not found by
        // its error text. Any other code gets a generic message.
        switch (responseCode) {
            case HttpURLConnection.HTTP_UNAUTHORIZED:
            case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
                errors.add("Failed to authorize user");
                break;
            case HttpURLConnection.HTTP_NOT_FOUND:
                if (errorMessage.contains("The following project does not exist")) {
                    errors.add("Specified project was not found");
                } else {
                    errors.add("Specified repository was not found");
                }
                break;
            default:
                errors.add("Something went wrong");
        }
        return errors;
    }

    @Override
    protected WorkItem addWorkItemLink(WorkItem workItem, Review review) throws RemoteSystemIntegrationException {
        // Returns null when the item is not an AzureWorkItem, when the review is already linked,
        // or when the API raises AzureGitApiException. Only an IOException is rethrown, wrapped
        // with the work item id.
        try {
            if (!(workItem instanceof AzureWorkItem)) {
                return null;
            }
            AzureWorkItem azureWorkItem = (AzureWorkItem) workItem;
            String linkToReview = review.getWebLink();
            int linkId = createLink(azureWorkItem, linkToReview, composeReviewOverview(review));

            if (linkId == -1) {
                return null;
            }

            ((AzureWorkItem) workItem).setLinkId(linkId);
            return workItem;
        } catch (AzureGitApiException e) {
            if (e.getMessage().contains("Relation already matchRepoAndPullRequest.")) {
                return null;
            }
        } catch (IOException e) {
            log.error(e.getMessage(), e);
            throw new RemoteSystemIntegrationException("Can't create remote system link for work item #" + workItem.getId());
        }

        return null;
    }

    private int createLink(AzureWorkItem workItem, String linkToReview, String reviewOverview) throws IOException {
        // getRelationId gives -1 when the work item has no relation pointing at this review link,
        // and only then is a create update sent. An existing link is therefore never duplicated,
        // and the returned -1 tells the caller nothing was added.
        int linkId = workItem.getRelationId(linkToReview);
        if (linkId == -1) {
            AzureWorkItem response = azureAPI.updateWorkItem(
                    AzureWorkItemLinkUpdate.getCreate(linkToReview, reviewOverview),
                    workItem.getId()
            );
            // The new relation id is read back from the updated work item that the API returns.
            return response.getLinkId(linkToReview);
        }

        return -1;
    }

    private String composeReviewOverview(Review review) {
        // For review 12 titled "Fix login" this gives "Review #12: Fix login (" followed by the
        // phase enum name and ")". The same text is used when creating the link and when
        // refreshing its comment.
        return "Review #" + review.getId() + ": " + review.getTitle() + " (" + review.getPhase().name() + ")";
    }

    @Override
    protected void removeRemoteSystemLink(RemoteSystemReviewRelation remoteSystemItem)
            throws IOException {
        // Fetches the current relations first because the stored relation carries only the
        // reference, not the link id. Nothing is sent when the review link is not found, and
        // IOException propagates.
        AzureWorkItem workItem = azureAPI.getWorkItem(remoteSystemItem.getRef());
        int linkId = workItem.getRelationId(remoteSystemItem.getReview().getWebLink());

        if (linkId != -1) {
            azureAPI.updateWorkItem(AzureWorkItemLinkUpdate.getDelete(linkId), workItem.getId());
        }
    }

    @Override
    protected void updateWorkItemLink(RemoteSystemReviewRelation remoteSystemItem) {
        String comment = composeReviewOverview(remoteSystemItem.getReview());

        // Failures here are logged and swallowed, so a failed comment refresh does not stop the
        // caller.
        try {
            AzureWorkItem workItem = azureAPI.getWorkItem(remoteSystemItem.getRef());
            int linkId = workItem.getRelationId(remoteSystemItem.getReview().getWebLink());
            azureAPI.updateWorkItem(
                    AzureWorkItemLinkUpdate.getUpdateComment(linkId, comment),
                    remoteSystemItem.getRef()
            );
        } catch (IOException e) {
            log.error("Can't update link to " + remoteSystemItem.getReview() + " from remote work item #" + remoteSystemItem.getRemoteId());
        }
    }

    @Override
    public String createExternalDefect(Engine engine, IExternalIssueData externalIssueData) {
        // Returns an empty string without contacting Azure.
        return "";
    }

    @Override
    protected WorkItem loadWorkItem(String ref) {
        try {
            // Any IOException from the fetch becomes null, leaving the caller to treat the item as
            // unavailable.
            return azureAPI.getWorkItem(ref);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void validateWorkItem(String ref) {

    }

    @Override
    protected void updateConfig(WorkItem workItem) throws JsonProcessingException {
        // Only an AzureWorkItemConfig is updated, and the work item is cast to AzureWorkItem
        // unchecked. When the item's project differs, ignoring case, the whole config is
        // reserialised to JSON and saved on the RemoteSystem record, so later links use the new
        // project.
        if (rsConfig instanceof AzureWorkItemConfig) {
            AzureWorkItemConfig workItemConfig = (AzureWorkItemConfig) rsConfig;
            AzureWorkItem azureWorkItem = (AzureWorkItem) workItem;
            if (!azureWorkItem.getProject().equalsIgnoreCase(workItemConfig.getProject())) {
                workItemConfig.setProject(azureWorkItem.getProject());
                RemoteSystem remoteSystem = dbWrapper.remoteSystemById(rsConfig.getRemoteSystemId());
                remoteSystem.setConfig(JsonUtils.createObjectMapper().writeValueAsString(rsConfig));
                remoteSystem.save();
            }
        }
    }
}
