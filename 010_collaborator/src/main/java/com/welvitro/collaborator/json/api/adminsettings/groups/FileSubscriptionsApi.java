package com.welvitro.collaborator.json.api.adminsettings.groups;

import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;

/**
 * API for the file subscriptions of groups.
 */
public class FileSubscriptionsApi extends AbstractApi {
    /**
     * Declares no requests; it only passes the options up to AbstractApi.
     */
    public FileSubscriptionsApi(ConnectionOptions options) {
        super(options);
    }
}
