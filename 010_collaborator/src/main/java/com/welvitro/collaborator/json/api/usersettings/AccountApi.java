package com.welvitro.collaborator.json.api.usersettings;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;
import com.welvitro.collaborator.json.interfaces.user.request.EditRequest;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.services.UserService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

/**
 * API for user accounts.
 */
public class AccountApi extends AbstractApi {
    public AccountApi(ConnectionOptions options) {
        super(options);
    }

    /**
     * Edits a user account.
     */
    public void edit(EditRequest request) throws CollabClientException {
        // Batch order: metadata, authentication, then the user edit. All three are sent together
        // by sendBatch, and no result is read back.
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create(SessionService.class, batch);
        addMetadataRequest(session);
        addAuthenticateRequest(session);
        UserService userService = JsonUtils.create(UserService.class, batch);
        userService.edit(request);
        sendBatch(batch);
    }
}
