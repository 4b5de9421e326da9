package com.welvitro.collaborator.json.interfaces.remotesystem.request;

/**
 * Arguments of a JSON API command.
 */
public interface RemoteSystemIntegrationsEditRequest {
}
