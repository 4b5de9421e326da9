package com.welvitro.collaborator.json.interfaces.remotesystemautopulling.request;

import com.welvitro.collaborator.json.interfaces.HasId;

/**
 * Arguments of a JSON API command.
 */
public interface RemoteSystemAutoPullingUpdateRequest extends HasId {

    /**
     * Same fields as the create request except the remote system token. The target is chosen by
     * id.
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
