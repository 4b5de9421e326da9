package com.welvitro.ccollab.datamodel.remotesystem.github;

import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;

/**
 * A GitHub API call answered with an error status; carries the error body GitHub sent.
 */
public class GitHubApiException extends RemoteSystemIntegrationException {

    /**
     * GitHub's parsed error body, kept beside the HTTP status code that the base class holds.
     */
    private final GitHubErrorResponse gitHubError;

    /**
     * The status code goes to the base class; the error body is stored as passed, even when null.
     */
    public GitHubApiException(String message, int responseCode, GitHubErrorResponse gitHubError) {
        super(message, responseCode);
        this.gitHubError = gitHubError;
    }

    public GitHubErrorResponse getGitHubError() {
        return gitHubError;
    }
}
