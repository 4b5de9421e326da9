package com.welvitro.collaborator.json.interfaces.remotesystem.request;

/**
 * Arguments of a JSON API command.
 */
public interface RemoteSystemIntegrationsRequest {

    String getToken();

    void setToken(String token);

    /**
     * The ids travel as a single String, not as a list.
     */
    String getIds();

    void setIds(String ids);
}
