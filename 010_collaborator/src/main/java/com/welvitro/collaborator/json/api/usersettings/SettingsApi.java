package com.welvitro.collaborator.json.api.usersettings;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;
import com.welvitro.collaborator.json.interfaces.user.response.UserInfo;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.services.UserService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

/**
 * API for the settings of the logged-in user.
 */
public class SettingsApi extends AbstractApi {
    /**
     * Sub-APIs are created on first use and reused; they share this object's connection options.
     */
    private AccountApi accountApi = null;
    /**
     * Created lazily like accountApi. Stays null until permissionsApi() is first called.
     */
    private PermissionsApi permissionsApi = null;

    public SettingsApi(ConnectionOptions options) {
        super(options);
    }

    /**
     * @return User account related API
     */
    public AccountApi accountApi() {
        // After the first call, every call returns the same instance. Connection options are read
        // from this object only when it is created.
        if (accountApi == null) {
            accountApi = new AccountApi(getConnectionOptions());
        }
        return accountApi;
    }

    /**
     * @return User permissions related API
     */
    public PermissionsApi permissionsApi() {
        if (permissionsApi == null) {
            permissionsApi = new PermissionsApi(getConnectionOptions());
        }
        return permissionsApi;
    }

    /**
     * @return the logged-in user
     */
    public UserInfo getSelfUser() throws CollabClientException {
        // Batch order: metadata, authentication, then the self-user read, returned after sending.
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create(SessionService.class, batch);
        addMetadataRequest(session);
        addAuthenticateRequest(session);
        UserService userService = JsonUtils.create(UserService.class, batch);
        UserInfo response = userService.getSelfUser();
        sendBatch(batch);
        return response;
    }
}
