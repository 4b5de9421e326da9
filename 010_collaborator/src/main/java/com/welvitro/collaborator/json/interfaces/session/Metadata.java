package com.welvitro.collaborator.json.interfaces.session;

/**
 * Identity of the client sending a batch.
 */
public interface Metadata {

    /**
     * Sent with SessionService.setMetadata, which needs no authentication.
     */
    String getClientName();

    void setClientName(String clientName);

    String getExpectedServerVersion();

    void setExpectedServerVersion(String expectedServerVersion);

    String getClientStringId();

    void setClientStringId(String clientStringId);
}
