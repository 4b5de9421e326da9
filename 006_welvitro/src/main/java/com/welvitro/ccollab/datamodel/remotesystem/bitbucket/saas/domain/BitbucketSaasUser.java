package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain;

import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketUser;

/**
 * A user's permission on a Bitbucket Cloud repository.
 */
public class BitbucketSaasUser {

    /**
     * Permission text as sent; the account is in user, which may be null.
     */
    private String permission;

    private BitbucketUser user;

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public BitbucketUser getUser() {
        return user;
    }

    public void setUser(BitbucketUser user) {
        this.user = user;
    }
}
