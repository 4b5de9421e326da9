package com.welvitro.collaborator.json.interfaces.remotesystem.response;

/**
 * Result of a JSON API command.
 */
public interface RemoteSystemIgnoredRepositoriesResponse {
}
