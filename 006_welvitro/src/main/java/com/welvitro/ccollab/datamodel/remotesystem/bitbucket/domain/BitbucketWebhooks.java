package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The webhooks of a Bitbucket Cloud repository (one page of "values").
 */
public class BitbucketWebhooks {

    /**
     * Only the listed webhooks of this page are mapped; no next-page link is kept.
     */
    @JsonProperty("values")
    private List<BitbucketWebhook> webhooks = new ArrayList<>();

    public List<BitbucketWebhook> getWebhooks() {
        return webhooks;
    }

    public void setWebhooks(List<BitbucketWebhook> webhooks) {
        this.webhooks = webhooks;
    }
}
