package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.domain.payload;

import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketUser;

/**
 * A user's permission on a Bitbucket Server repository.
 */
public class BitbucketServerUser {

    private BitbucketUser user;

    /**
     * Kept as the raw string Bitbucket Server sends; no value is checked here.
     */
    private String permission;

    public BitbucketUser getUser() {
        return user;
    }

    public void setUser(BitbucketUser user) {
        this.user = user;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
