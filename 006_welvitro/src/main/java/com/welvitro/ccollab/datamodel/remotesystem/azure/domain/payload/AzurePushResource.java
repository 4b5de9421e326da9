package com.welvitro.ccollab.datamodel.remotesystem.azure.domain.payload;

import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitRefUpdate;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitRepository;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitUser;

/**
 * Resource of a push event. A push to one branch carries one ref update, which the remote system
 * mapper unwraps from its one-element list.
 */
public class AzurePushResource {

    private String pushId;

    private AzureGitUser pushedBy;

    private AzureGitRepository repository;

    /**
     * A single object, not a list; the name stays plural to match the JSON key. Only one ref
     * update per push is kept.
     */
    private AzureGitRefUpdate refUpdates;

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public AzureGitUser getPushedBy() {
        return pushedBy;
    }

    public void setPushedBy(AzureGitUser pushedBy) {
        this.pushedBy = pushedBy;
    }

    public AzureGitRepository getRepository() {
        return repository;
    }

    public void setRepository(AzureGitRepository repository) {
        this.repository = repository;
    }

    public AzureGitRefUpdate getRefUpdates() {
        return refUpdates;
    }

    public void setRefUpdates(AzureGitRefUpdate refUpdates) {
        this.refUpdates = refUpdates;
    }
}
