/*
 * Holds a comment webhook payload read by Jackson, where the JSON actor fills user and commit
 * fills hash. Both setters push the hash into the comment, so the comment ends up carrying the
 * hash whichever order Jackson calls them in. When the payload has no repository, the repository
 * comes from the pull request's source ref.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.payload;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketUser;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommentPayload;

import java.util.List;

public class BitbucketServerCommentPayload implements RemoteSystemCommentPayload {
    @JsonProperty(value = "actor")
    private BitbucketUser user;
    private BitbucketServerComment comment;
    private BitbucketServerPullRequest pullRequest;
    private BitbucketServerRepository repository;
    @JsonProperty(value = "commit")
    private String hash;

    public BitbucketUser getUser() {
        return user;
    }

    public void setUser(BitbucketUser user) {
        this.user = user;
    }

    @Override
    public BitbucketServerRepository getRepository() {
        // The fallback needs a pull request with a fromRef, or it throws NullPointerException.
        return repository == null ? this.getPullRequest().getFromRef().getRepository() : repository;
    }

    public void setRepository(BitbucketServerRepository repository) {
        this.repository = repository;
    }

    @Override
    public BitbucketServerComment getComment() {
        return comment;
    }

    public void setComment(BitbucketServerComment comment) {
        // If the hash has not arrived yet this passes null, and a later setHash overwrites it; a
        // null comment here throws.
        comment.setHash(hash);
        this.comment = comment;
    }

    @Override
    public BitbucketServerPullRequest getPullRequest() {
        return pullRequest;
    }

    public void setPullRequest(BitbucketServerPullRequest pullRequest) {
        this.pullRequest = pullRequest;
    }

    @Override
    @JsonIgnore
    public String getUsername() {
        // The user must be set, otherwise this throws NullPointerException.
        return getUser().getUsername();
    }

    @Override
    @JsonIgnore
    public List<String> getAuthorAliases() {
        return user.getUsernameAliases();
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        // Covers the order where the comment was set before the hash.
        if (comment != null) {
            comment.setHash(hash);
        }
        this.hash = hash;
    }
}
