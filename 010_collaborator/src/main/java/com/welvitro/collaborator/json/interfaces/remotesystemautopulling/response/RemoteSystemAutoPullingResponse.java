package com.welvitro.collaborator.json.interfaces.remotesystemautopulling.response;

import com.welvitro.collaborator.json.interfaces.HasId;

/**
 * Result of a JSON API command.
 */
public interface RemoteSystemAutoPullingResponse extends HasId {

    /**
     * The password is part of this response shape, mirroring the create and update requests.
     */
    String getServerUri();

    void setServerUri(String serverUri);

    String getUsername();

    void setUsername(String username);

    String getPassword();

    void setPassword(String password);

    String getScope();

    void setScope(String scope);
}
