/*
 * Jackson-mapped payload of an Azure DevOps pull request event, presented as a
 * RemoteSystemPullRequestPayload. The JSON "resource" object is read straight into an
 * AzureGitPullRequest. The repository and the author aliases (those of the pull request's creator)
 * are read through it, so both need that field set.
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.domain.payload;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitRepository;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequestPayload;

import java.util.List;

public class AzureGitPullRequestPayload extends AzurePayload implements RemoteSystemPullRequestPayload {

    @JsonProperty("resource")
    private AzureGitPullRequest pullRequest;

    @Override
    public AzureGitRepository getRepository() {
        return pullRequest.getRepository();
    }

    @Override
    public List<String> getAuthorAliases() {
        return pullRequest.getCreatedBy().getUsernameAliases();
    }

    @Override
    public AzureGitPullRequest getPullRequest() {
        return pullRequest;
    }

    public void setPullRequest(AzureGitPullRequest pullRequest) {
        this.pullRequest = pullRequest;
    }
}
