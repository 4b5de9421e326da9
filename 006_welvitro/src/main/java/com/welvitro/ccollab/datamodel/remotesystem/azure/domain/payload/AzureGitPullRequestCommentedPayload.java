/*
 * Jackson-mapped payload of an Azure DevOps pull request comment event, presented as a
 * RemoteSystemCommentPayload. Every interface getter reads through resource, which holds both the
 * comment and its pull request, so resource must be set before any of them is called. getUsername
 * names the comment's author, while getAuthorAliases belongs to the pull request's creator, who
 * may be a different user.
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.domain.payload;

import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitRepository;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommentPayload;

import java.util.List;

public class AzureGitPullRequestCommentedPayload extends AzurePayload implements RemoteSystemCommentPayload {

    private AzureGitCommentResource resource;

    @Override
    public AzureGitRepository getRepository() {
        return resource.getPullRequest().getRepository();
    }

    @Override
    public AzureGitPullRequestComment getComment() {
        return resource.getComment();
    }

    public AzureGitCommentResource getResource() {
        return resource;
    }

    public void setResource(AzureGitCommentResource resource) {
        this.resource = resource;
    }

    @Override
    public String getUsername() {
        return resource.getComment().getAuthor().getUsername();
    }

    @Override
    public List<String> getAuthorAliases() {
        return resource.getPullRequest().getCreatedBy().getUsernameAliases();
    }

    @Override
    public AzureGitPullRequest getPullRequest() {
        return resource.getPullRequest();
    }
}
