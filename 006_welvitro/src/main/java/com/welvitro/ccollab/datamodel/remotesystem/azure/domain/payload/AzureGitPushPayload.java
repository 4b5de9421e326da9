/*
 * Jackson-mapped payload of an Azure DevOps push event, presented as a RemoteSystemPushPayload.
 * Every getter except getResource reads through resource: the pusher's aliases, the repository,
 * the push id, and the ref update's name and new object id.
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.domain.payload;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitRepository;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPushPayload;

import java.util.List;

public class AzureGitPushPayload extends AzurePayload implements RemoteSystemPushPayload {

    private AzurePushResource resource;

    public AzurePushResource getResource() {
        return resource;
    }

    public void setResource(AzurePushResource resource) {
        this.resource = resource;
    }

    @Override
    @JsonIgnore
    public List<String> getAuthorAliases() {
        return resource.getPushedBy().getUsernameAliases();
    }

    @Override
    @JsonIgnore
    public AzureGitRepository getRepository() {
        return resource.getRepository();
    }

    @Override
    @JsonIgnore
    public String getBranch() {
        // An id made only of "0" characters (such as forty zeros), or an empty one, gives null, so
        // no branch is reported for that update. Any other id yields the ref update's name.
        if (resource.getRefUpdates().getNewObjectId().replace("0", "").isEmpty()) {
            return null;
        }

        return resource.getRefUpdates().getName();
    }

    @Override
    @JsonIgnore
    public String getHeadHash() {
        return resource.getRefUpdates().getNewObjectId();
    }

    @JsonIgnore
    public String getPushId() {
        return resource.getPushId();
    }
}
