package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas;

import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemUrlConverter;

/**
 * Splits Bitbucket Cloud URLs ("https://bitbucket.org/workspace/repo/...") into their parts; the
 * repo full name is "workspace/repo".
 */
public class BitbucketSaasUrlConverter extends RemoteSystemUrlConverter {

    /**
     * All splitting is inherited; both constructors only pass through to the base class.
     */
    public BitbucketSaasUrlConverter() {
        super();
    }

    public BitbucketSaasUrlConverter(String url) {
        super(url);
    }
}
