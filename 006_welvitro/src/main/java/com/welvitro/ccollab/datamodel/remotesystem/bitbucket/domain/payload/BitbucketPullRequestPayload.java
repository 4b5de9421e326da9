/*
 * Holds the body of a Bitbucket pull request webhook as Jackson reads it. The JSON "actor" becomes
 * the user and "pullrequest" becomes the pull request, while "repository" binds by its field name.
 * Setters let Jackson fill the fields. getAuthorAliases is marked ignored so it is not written as
 * a property, and it reads the aliases from the actor.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.payload;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketRepository;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketUser;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequestPayload;

import java.util.List;

public class BitbucketPullRequestPayload implements RemoteSystemPullRequestPayload {
    @JsonProperty("actor")
    private BitbucketUser user;

    @JsonProperty("pullrequest")
    private BitbucketPullRequest pullRequest;

    private BitbucketRepository repository;

    public BitbucketUser getUser() {
        return user;
    }

    public void setUser(BitbucketUser user) {
        this.user = user;
    }

    public BitbucketPullRequest getPullRequest() {
        return pullRequest;
    }

    public void setPullRequest(BitbucketPullRequest pullRequest) {
        this.pullRequest = pullRequest;
    }

    public BitbucketRepository getRepository() {
        return repository;
    }

    public void setRepository(BitbucketRepository repository) {
        this.repository = repository;
    }

    @JsonIgnore
    public List<String> getAuthorAliases() {
        // Throws NullPointerException when the body had no actor, since user is then null.
        return user.getUsernameAliases();
    }
}
