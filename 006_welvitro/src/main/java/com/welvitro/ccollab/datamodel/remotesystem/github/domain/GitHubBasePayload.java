package com.welvitro.ccollab.datamodel.remotesystem.github.domain;

/**
 * The part every GitHub webhook body shares: the repository it comes from.
 */
public class GitHubBasePayload {

    /**
     * Enough to choose the remote system before the event-specific body is parsed.
     */
    private GitHubRepository repository;

    public GitHubRepository getRepository() {
        return repository;
    }

    public void setRepository(GitHubRepository repository) {
        this.repository = repository;
    }
}
