/*
 * Holds the body of a Bitbucket push webhook, with "actor" mapped to the user. Branch, head hash
 * and commits are all read from the first entry of the push's changes, and later entries are not
 * read. Only getBranch checks each step and returns null instead of failing. getHeadHash and
 * getCommits assume that a first change with a head exists.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.payload;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketPush;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketRepository;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketUser;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain.BitbucketSaasCommit;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPushPayload;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class BitbucketPushPayload implements RemoteSystemPushPayload {
    @JsonProperty("actor")
    private BitbucketUser user;

    private BitbucketPush push;

    private BitbucketRepository repository;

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

    public BitbucketRepository getRepository() {
        return repository;
    }

    public void setRepository(BitbucketRepository repository) {
        this.repository = repository;
    }

    @JsonIgnore
    public List<String> getAuthorAliases() {
        return user.getUsernameAliases();
    }

    @JsonIgnore
    public String getBranch() {
        // Each test guards the next dereference, so a missing push, no changes, a null first
        // change or a change without a head yields null rather than an exception.
        return getPush() != null && CollectionUtils.isNotEmpty(getPush().getChanges()) && getPush().getChanges().get(0) != null && getPush().getChanges().get(0).getHead() != null ?
                getPush().getChanges().get(0).getHead().getName() :
                null;
    }

    @Override
    @JsonIgnore
    public String getHeadHash() {
        // Throws if push, changes, head or commit is null, or IndexOutOfBoundsException if changes
        // is empty, since nothing here is checked.
        return getPush().getChanges().get(0).getHead().getCommit().getHash();
    }

    @JsonIgnore
    public List<BitbucketSaasCommit> getCommits() {
        // Same unchecked path as getHeadHash through the first change; returns whatever commit
        // list that change holds.
        return getPush().getChanges().get(0).getCommits();
    }

}
