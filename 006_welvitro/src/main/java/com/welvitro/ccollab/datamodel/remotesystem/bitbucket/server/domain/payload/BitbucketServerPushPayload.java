/*
 * Holds a push (refs changed) webhook payload read by Jackson. The branch and every hash are read
 * from the first entry of changes only, so any later entries are ignored.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.payload;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketUser;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPushPayload;

import java.util.List;

public class BitbucketServerPushPayload implements RemoteSystemPushPayload {
    @JsonProperty(value = "actor")
    private BitbucketUser user;
    private BitbucketServerRepository repository;
    private List<BitbucketServerPayloadChange> changes;

    public BitbucketUser getUser() {
        return user;
    }

    public void setUser(BitbucketUser user) {
        this.user = user;
    }

    @Override
    public BitbucketServerRepository getRepository() {
        return repository;
    }

    public void setRepository(BitbucketServerRepository repository) {
        this.repository = repository;
    }

    public List<BitbucketServerPayloadChange> getChanges() {
        return changes;
    }

    public void setChanges(List<BitbucketServerPayloadChange> changes) {
        this.changes = changes;
    }

    @Override
    public String getBranch() {
        // The changes list must be non-empty, or get(0) throws. A change of type DELETE has no
        // branch to report, so the result is null.
        if ("DELETE".equals(changes.get(0).getType())) {
            return null;
        }
        // The ref's display id is used as the branch name.
        return changes.get(0).getRef().getDisplayId();
    }

    @Override
    @JsonIgnore
    public String getHeadHash() {
        // The head hash is the first change's toHash, the same value getToHash returns.
        return changes.get(0).getToHash();
    }

    public String getToHash() {
        return changes.get(0).getToHash();
    }

    public String getFromHash() {
        return changes.get(0).getFromHash();
    }

    @Override
    @JsonIgnore
    public List<String> getAuthorAliases() {
        // The user must be set, otherwise this throws NullPointerException.
        return user.getUsernameAliases();
    }
}
