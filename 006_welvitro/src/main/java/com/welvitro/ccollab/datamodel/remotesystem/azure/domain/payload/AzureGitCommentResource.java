package com.welvitro.ccollab.datamodel.remotesystem.azure.domain.payload;

import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitPullRequest;

/**
 * Resource of a pull request comment event: the comment and its pull request.
 */
public class AzureGitCommentResource {

    private AzureGitPullRequestComment comment;

    /**
     * Tells which pull request, and so which review, the comment belongs to.
     */
    private AzureGitPullRequest pullRequest;

    public AzureGitPullRequestComment getComment() {
        return comment;
    }

    public void setComment(AzureGitPullRequestComment comment) {
        this.comment = comment;
    }

    public AzureGitPullRequest getPullRequest() {
        return pullRequest;
    }

    public void setPullRequest(AzureGitPullRequest pullRequest) {
        this.pullRequest = pullRequest;
    }
}
