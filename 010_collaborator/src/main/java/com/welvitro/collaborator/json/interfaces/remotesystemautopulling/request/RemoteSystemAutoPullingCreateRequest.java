package com.welvitro.collaborator.json.interfaces.remotesystemautopulling.request;

/**
 * Arguments of a JSON API command.
 */
public interface RemoteSystemAutoPullingCreateRequest {

    /**
     * There is no id here. The update request adds one through HasId.
     */
    String getServerUri();

    void setServerUri(String serverUri);

    String getUsername();

    void setUsername(String username);

    String getPassword();

    void setPassword(String password);

    String getScope();

    void setScope(String scope);

    String getRemoteSystemToken();

    void setRemoteSystemToken(String remoteSystemToken);
}
