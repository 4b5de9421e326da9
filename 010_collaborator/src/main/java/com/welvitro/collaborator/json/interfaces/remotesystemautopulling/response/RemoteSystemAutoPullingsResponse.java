package com.welvitro.collaborator.json.interfaces.remotesystemautopulling.response;

import java.util.List;

/**
 * Result of a JSON API command.
 */
public interface RemoteSystemAutoPullingsResponse {

    /**
     * Each element is a full configuration that carries its own id.
     */
    List<RemoteSystemAutoPullingResponse> getAutoPullingConfigurations();

    void setAutoPullingConfigurations(List<RemoteSystemAutoPullingResponse> autoPullingConfigurations);
}
