package com.welvitro.collaborator.json.api.adminsettings.groups;

import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;

/**
 * API for the review templates of groups.
 */
public class TemplateApi extends AbstractApi {
    /**
     * Declares no requests; the constructor only hands the options to AbstractApi.
     */
    public TemplateApi(ConnectionOptions options) {
        super(options);
    }
}
