package com.welvitro.collaborator.json.api.usersettings;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;
import com.welvitro.collaborator.json.interfaces.user.UserPermissions;
import com.welvitro.collaborator.json.interfaces.user.request.UserFindByLoginRequest;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.services.UserService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

/**
 * API for user permissions.
 */
public class PermissionsApi extends AbstractApi {
    public PermissionsApi(ConnectionOptions options) {
        super(options);
    }

    /**
     * @return the permissions of a user
     */
    public UserPermissions getPermissions(UserFindByLoginRequest request) throws CollabClientException {
        // Metadata and authentication are queued ahead of the permissions read, and the result is
        // used only after sendBatch.
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create(SessionService.class, batch);
        addMetadataRequest(session);
        addAuthenticateRequest(session);
        UserService userService = JsonUtils.create(UserService.class, batch);
        UserPermissions response = userService.getPermissions(request);
        sendBatch(batch);
        return response;
    }

    /**
     * Changes the permissions of a user.
     */
    public void editPermissions(UserPermissions request) throws CollabClientException {
        // UserPermissions is both the result of getPermissions and the argument here, so a fetched
        // value can be changed and passed back.
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create(SessionService.class, batch);
        addMetadataRequest(session);
        addAuthenticateRequest(session);
        UserService userService = JsonUtils.create(UserService.class, batch);
        userService.editPermissions(request);
        sendBatch(batch);
    }
}
