package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain;

/**
 * The "content" of a comment to create on Bitbucket Cloud.
 */
public class BitbucketSaasCreateComment {

    /**
     * Final and set only by the constructor; Jackson writes it out as "raw" through the getter.
     */
    private final String raw;

    public BitbucketSaasCreateComment(String raw) {
        this.raw = raw;
    }

    public String getRaw() {
        return raw;
    }
}
