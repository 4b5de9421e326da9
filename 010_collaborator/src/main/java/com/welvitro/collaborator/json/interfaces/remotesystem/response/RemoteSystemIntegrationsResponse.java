package com.welvitro.collaborator.json.interfaces.remotesystem.response;

import com.welvitro.collaborator.json.interfaces.remotesystem.RemoteSystem;

import java.util.List;

/**
 * Result of a JSON API command.
 */
public interface RemoteSystemIntegrationsResponse {

    /**
     * Each element is a RemoteSystem with its id, title, token and config.
     */
    List<RemoteSystem> getRemoteSystemIntegrations();

    void setRemoteSystemIntegrations(List<RemoteSystem> remoteSystemIntegrations);
}
