/*
 * Jackson binding target for a comment event body that bundles the acting user, push, repository,
 * comment and pull request. The JSON keys "actor" and "pullrequest" are mapped onto differently
 * named fields; the other fields bind by their own names. The two derived getters take the
 * username and aliases from the actor and are marked JsonIgnore so they are not written out as
 * properties.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommentPayload;

import java.util.List;

public class BitbucketCommentPayload implements RemoteSystemCommentPayload {
    /**
     * Bound from the JSON key "actor"; it is the source for getUsername and getAuthorAliases.
     */
    @JsonProperty("actor")
    private BitbucketUser user;
    private BitbucketPush push;
    private BitbucketRepository repository;
    private BitbucketComment comment;
    @JsonProperty("pullrequest")
    private BitbucketPullRequest pullRequest;

    public BitbucketUser getUser() {
        return user;
    }

    public void setUser(BitbucketUser user) {
        this.user = user;
    }

    public BitbucketPush getPush() {
        return push;
    }

    public void setPush(BitbucketPush push) {
        this.push = push;
    }

    @Override
    public BitbucketRepository getRepository() {
        return repository;
    }

    public void setRepository(BitbucketRepository repository) {
        this.repository = repository;
    }

    @Override
    public BitbucketComment getComment() {
        return comment;
    }

    public void setComment(BitbucketComment comment) {
        this.comment = comment;
    }

    @Override
    public BitbucketPullRequest getPullRequest() {
        return pullRequest;
    }

    public void setPullRequest(BitbucketPullRequest pullRequest) {
        this.pullRequest = pullRequest;
    }

    @Override @JsonIgnore
    public String getUsername() {
        // Throws NullPointerException when the body had no actor.
        return getUser().getUsername();
    }

    @Override @JsonIgnore
    public List<String> getAuthorAliases() {
        // Reads the actor field directly, so it also needs the actor to be present.
        return user.getUsernameAliases();
    }
}
