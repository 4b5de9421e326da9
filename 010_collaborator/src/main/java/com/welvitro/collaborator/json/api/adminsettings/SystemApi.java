package com.welvitro.collaborator.json.api.adminsettings;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;
import com.welvitro.collaborator.json.api.adminsettings.system.FileTypesApi;
import com.welvitro.collaborator.json.interfaces.systemadmin.sso.AdminSsoEnabled;
import com.welvitro.collaborator.json.services.admin.AdminSsoService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

/**
 * Generic system administration settings related requests
 */
public class SystemApi extends AbstractApi {
    private FileTypesApi fileTypesApi = null;

    public SystemApi(ConnectionOptions options) {
        super(options);
    }

    /**
     * @return File types related API
     */
    public FileTypesApi fileTypesApi() {
        // Created on first use and reused afterwards; not synchronized.
        if (fileTypesApi == null) fileTypesApi = new FileTypesApi(getConnectionOptions());
        return fileTypesApi;
    }

    /**
     * Checks whether single sign-on is enabled
     * @return whether single sign-on is enabled
     * @throws CollabClientException if an error occurs
     */
    public boolean isSSOEnabled() throws CollabClientException {
        // No metadata or authenticate requests are added here, unlike the other APIs, so this
        // batch holds only the SSO check.
        BatchRequest batch = createBatchRequest();

        AdminSsoService request = JsonUtils.create(AdminSsoService.class, batch);
        AdminSsoEnabled response = request.isSSOEnabled();

        sendBatch(batch);
        // The result is read only after sendBatch has filled in the response.
        return response.getSsoEnabled();
    }

}
