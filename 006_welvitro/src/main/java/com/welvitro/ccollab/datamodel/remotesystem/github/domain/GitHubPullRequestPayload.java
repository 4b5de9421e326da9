/*
 * Deserializes a pull request event carrying the action, repository, pull request, the before and
 * after hashes, changes, sender and organization. It exposes the repository and pull request
 * through RemoteSystemPullRequestPayload. isUpdate recognizes a synchronize event with both hashes
 * present. getOldDescription recovers the earlier body of an edited pull request. Author aliases
 * come from the pull request's user, not from the sender.
 */
package com.welvitro.ccollab.datamodel.remotesystem.github.domain;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequestPayload;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemRepository;

import java.util.List;

public class GitHubPullRequestPayload implements RemoteSystemPullRequestPayload {

    private Action action;

    private GitHubRepository repository;

    @JsonProperty("pull_request")
    private GitHubPullRequest pullRequest;

    /**
     * JSON after is stored as headHash and JSON before as baseHash; isUpdate requires both.
     */
    @JsonProperty("after")
    private String headHash;

    @JsonProperty("before")
    private String baseHash;

    private GitHubChanges changes;

    private GitHubUser sender;

    private GitHubOrganization organization;

    public GitHubOrganization getOrganization() {
        return organization;
    }

    public void setOrganization(GitHubOrganization organization) {
        this.organization = organization;
    }

    /**
     * Dereferences sender without a check, so it throws when the payload has no sender.
     */
    public String getSenderName() {
        return sender.getUsername();
    }

    public GitHubUser getSender() {
        return sender;
    }

    public void setSender(GitHubUser sender) {
        this.sender = sender;
    }

    public GitHubChanges getChanges() {
        return changes;
    }

    public void setChanges(GitHubChanges changes) {
        this.changes = changes;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setRepository(GitHubRepository repository) {
        this.repository = repository;
    }

    public void setPullRequest(GitHubPullRequest pullRequest) {
        this.pullRequest = pullRequest;
    }

    public String getBaseHash() {
        return baseHash;
    }

    public void setBaseHash(String baseHash) {
        this.baseHash = baseHash;
    }

    public String getHeadHash() {
        return headHash;
    }

    public void setHeadHash(String headHash) {
        this.headHash = headHash;
    }

    @Override
    public RemoteSystemPullRequest getPullRequest() {
        return pullRequest;
    }

    @Override
    public RemoteSystemRepository getRepository() {
        return repository;
    }

    @Override
    public List<String> getAuthorAliases() {
        // Uses the aliases of the pull request's author, so pullRequest and its user must both be
        // present.
        return pullRequest.getUser().getUsernameAliases();
    }

    /**
     * True only for a synchronize action with both before and after present. A null action throws,
     * because equals is called on it.
     */
    public boolean isUpdate() {
        return action.equals(Action.SYNCHRONIZE) && headHash != null && baseHash != null;
    }

    public enum Action {
        @JsonProperty("opened")
        OPENED,
        @JsonProperty("edited")
        EDITED,
        @JsonProperty("closed")
        CLOSED,
        @JsonProperty("reopened")
        REOPENED,
        @JsonProperty("synchronize")
        SYNCHRONIZE,
        @JsonProperty("review_requested")
        REVIEW_REQUESTED
    }

    /**
     * Returns the earlier body only for edited events that carry a body change. Every other case
     * yields an empty string rather than null, unlike GitHubCommentPayload.getOldComment.
     */
    public String getOldDescription() {
        return Action.EDITED.equals(action) && getChanges() != null && getChanges().getBody() != null ? getChanges().getBody().getFrom() : "";
    }
}
