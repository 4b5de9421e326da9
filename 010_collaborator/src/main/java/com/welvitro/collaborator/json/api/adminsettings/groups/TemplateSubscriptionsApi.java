package com.welvitro.collaborator.json.api.adminsettings.groups;

import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;

/**
 * API for the template subscriptions of groups.
 */
public class TemplateSubscriptionsApi extends AbstractApi {
    /**
     * Declares no requests of its own; only the options pass up to AbstractApi.
     */
    public TemplateSubscriptionsApi(ConnectionOptions options) {
        super(options);
    }
}
