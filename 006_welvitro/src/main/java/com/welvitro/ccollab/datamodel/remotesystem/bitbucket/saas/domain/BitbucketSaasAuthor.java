package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain;

import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketUser;

/**
 * Author of a Bitbucket Cloud commit: the raw "Name <e-mail>" text and, when Bitbucket knows the
 * person, the account.
 */
public class BitbucketSaasAuthor {

    private String raw;

    /**
     * Null when Bitbucket matches the raw author to no account; raw is then the only source.
     */
    private BitbucketUser user;

    public String getRaw() {
        return raw;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }

    public BitbucketUser getUser() {
        return user;
    }

    public void setUser(BitbucketUser user) {
        this.user = user;
    }
}
