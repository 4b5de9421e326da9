package com.welvitro.collaborator.json.api.adminsettings.groups;

import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;

/**
 * API for the review subscriptions of groups.
 */
public class ReviewSubscriptionsApi extends AbstractApi {
    /**
     * Declares no requests of its own; the options go straight to AbstractApi.
     */
    public ReviewSubscriptionsApi(ConnectionOptions options) {
        super(options);
    }
}
