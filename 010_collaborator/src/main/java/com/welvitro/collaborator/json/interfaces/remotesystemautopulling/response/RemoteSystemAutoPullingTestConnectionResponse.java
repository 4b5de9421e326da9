package com.welvitro.collaborator.json.interfaces.remotesystemautopulling.response;

/**
 * Result of a JSON API command.
 */
public interface RemoteSystemAutoPullingTestConnectionResponse {
}
