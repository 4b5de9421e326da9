/*
 * Holds a pull request webhook payload read by Jackson, with the JSON actor stored as user. Author
 * aliases are taken from that user.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.payload;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketUser;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequestPayload;

import java.util.List;

public class BitbucketServerPullRequestPayload implements RemoteSystemPullRequestPayload {
    @JsonProperty(value = "actor")
    private BitbucketUser user;
    private BitbucketServerPullRequest pullRequest;
    private BitbucketServerRepository repository;

    public BitbucketUser getUser() {
        return user;
    }

    public void setUser(BitbucketUser user) {
        this.user = user;
    }

    @Override
    public BitbucketServerPullRequest getPullRequest() {
        return pullRequest;
    }

    public void setPullRequest(BitbucketServerPullRequest pullRequest) {
        this.pullRequest = pullRequest;
    }

    @Override
    public BitbucketServerRepository getRepository() {
        return repository;
    }

    public void setRepository(BitbucketServerRepository repository) {
        this.repository = repository;
    }

    @Override
    @JsonIgnore
    public List<String> getAuthorAliases() {
        // @JsonIgnore keeps this out of the JSON. The user must be set, otherwise this throws
        // NullPointerException.
        return user.getUsernameAliases();
    }
}
