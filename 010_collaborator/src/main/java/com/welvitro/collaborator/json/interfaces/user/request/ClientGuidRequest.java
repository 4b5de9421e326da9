package com.welvitro.collaborator.json.interfaces.user.request;

/**
 * Identifier of the client installation asking.
 */
public interface ClientGuidRequest {

    /**
     * The GUID travels as a String; no format is checked here.
     */
    String getClientGuid();

    void setClientGuid(String clientGuid);
}
