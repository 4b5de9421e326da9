/*
 * Deserializes a comment event that holds the repository, pull request, comment, issue, sender,
 * action and change set, and exposes them through RemoteSystemCommentPayload. An event that
 * carries only an issue number and no pull_request object still yields a pull request, because
 * getPullRequest builds one from that number and keeps it. The sender supplies the username and
 * aliases. The changes block supplies the earlier text of an edited comment.
 */
package com.welvitro.ccollab.datamodel.remotesystem.github.domain;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemComment;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommentPayload;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemRepository;

import java.util.List;

public class GitHubCommentPayload implements RemoteSystemCommentPayload {

    private GitHubRepository repository;

    @JsonProperty("pull_request")
    private GitHubPullRequest pullRequest;

    private GitHubComment comment;

    private Issue issue;

    /**
     * Bound to the JSON sender. getUsername and getAuthorAliases dereference it without a null
     * check, so a payload without a sender throws there.
     */
    @JsonProperty("sender")
    private GitHubUser user;

    private Action action;

    private GitHubChanges changes;

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public GitHubChanges getChanges() {
        return changes;
    }

    public void setChanges(GitHubChanges changes) {
        this.changes = changes;
    }

    public void setComment(GitHubComment comment) {
        this.comment = comment;
    }

    public void setPullRequest(GitHubPullRequest pullRequest) {
        this.pullRequest = pullRequest;
    }

    public void setRepository(GitHubRepository repository) {
        this.repository = repository;
    }

    public GitHubUser getUser() {
        return user;
    }

    public void setUser(GitHubUser user) {
        this.user = user;
    }

    @Override
    public RemoteSystemRepository getRepository() {
        return repository;
    }

    @Override
    public RemoteSystemComment getComment() {
        return comment;
    }

    @Override
    public String getUsername() {
        return user.getUsername();
    }

    @Override
    public List<String> getAuthorAliases() {
        return user.getUsernameAliases();
    }

    /**
     * Returns changes.body.from, the text before an edit. Returns null when either the changes
     * block or its body entry is absent.
     */
    public String getOldComment() {
        return getChanges() != null && getChanges().getBody() != null ? getChanges().getBody().getFrom() : null;
    }

    /**
     * Fills the field lazily. If no pull_request was sent but an issue was, it creates a pull
     * request whose id is the issue number and caches it, so later calls return the same object.
     * With neither present it returns null.
     */
    @Override
    public RemoteSystemPullRequest getPullRequest() {
        if (pullRequest == null && issue != null) {
            pullRequest = new GitHubPullRequest();
            pullRequest.setId(issue.getNumber());
        }
        return pullRequest;
    }

    public Issue getIssue() {
        return issue;
    }

    public void setIssue(Issue issue) {
        this.issue = issue;
    }

    /**
     * Values of the action field, mapped from the lowercase strings in the JSON.
     */
    public enum Action {
        @JsonProperty("created")
        CREATED,
        @JsonProperty("edited")
        EDITED,
        @JsonProperty("deleted")
        DELETED
    }

    /**
     * Only the issue number is mapped.
     */
    public static class Issue {
        private int number;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }

}
