package com.welvitro.ccollab.datamodel.remotesystem.github.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Comparator;
import java.util.Date;

/**
 * A conversation comment of a pull request.
 */
public class GitHubPullRequestComment {

    /**
     * Oldest first; comments without a date come first.
     */
    public static final Comparator<GitHubPullRequestComment> BY_CREATED_DATE =
            Comparator.comparing(GitHubPullRequestComment::getCreatedAt, Comparator.nullsFirst(Comparator.<Date>naturalOrder()));

    private long id;

    /**
     * GitHub's "body" key.
     */
    @JsonProperty("body")
    private String text;

    /**
     * Null when the body has no created_at; such comments sort first under BY_CREATED_DATE.
     */
    @JsonProperty("created_at")
    private Date createdAt;

    /**
     * Author of the comment.
     */
    private GitHubUser user;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public GitHubUser getUser() {
        return user;
    }

    public void setUser(GitHubUser user) {
        this.user = user;
    }
}
