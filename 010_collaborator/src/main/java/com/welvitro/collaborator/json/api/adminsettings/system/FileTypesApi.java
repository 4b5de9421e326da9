/*
 * Reads two system-administration settings from the server: the binary file patterns and the
 * restricted file patterns, each returned as a single string. Each method builds one batch and
 * queues the session metadata and authentication calls on it, then the admin query, all through
 * proxies bound to that batch. It sends the batch once and then reads the pattern string from the
 * response object it got while queuing.
 */
package com.welvitro.collaborator.json.api.adminsettings.system;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;
import com.welvitro.collaborator.json.interfaces.systemadmin.response.BinaryFilePatternsResponse;
import com.welvitro.collaborator.json.interfaces.systemadmin.response.RestrictedFilePatternsResponse;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.services.admin.SystemAdminService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

public class FileTypesApi extends AbstractApi {

    public FileTypesApi(ConnectionOptions connectionOptions) {
        super(connectionOptions);
    }

    public String getBinaryFilePatterns() throws CollabClientException {
        BatchRequest batchRequest = createBatchRequest();
        SessionService sessionService = JsonUtils.create(SessionService.class, batchRequest); 
        addMetadataRequest(sessionService);
        addAuthenticateRequest(sessionService);

        SystemAdminService systemAdminService = JsonUtils.create(SystemAdminService.class, batchRequest);
        BinaryFilePatternsResponse response = systemAdminService.getBinaryFilePatternsResponse();

        // The response object is obtained while the query is queued, but its getter is called only
        // after sendBatch. Moving the read above this line would read the response before the
        // batch has gone out.
        sendBatch(batchRequest);
        return response.getBinaryFilePatterns();
    }

    public String getRestrictedFilePatterns() throws CollabClientException {
        BatchRequest batchRequest = createBatchRequest();
        SessionService sessionService = JsonUtils.create(SessionService.class, batchRequest); 
        addMetadataRequest(sessionService);
        addAuthenticateRequest(sessionService);

        SystemAdminService systemAdminService = JsonUtils.create(SystemAdminService.class, batchRequest);
        RestrictedFilePatternsResponse response = systemAdminService.getRestrictedFilePatternsResponse();

        // This follows the same order as the binary query: the batch is sent first, then the
        // restricted patterns are read from the queued response.
        sendBatch(batchRequest);
        return response.getRestrictedFilePatterns();
    }
}
