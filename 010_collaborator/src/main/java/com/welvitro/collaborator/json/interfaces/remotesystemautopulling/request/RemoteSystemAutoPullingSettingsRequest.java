package com.welvitro.collaborator.json.interfaces.remotesystemautopulling.request;

/**
 * Arguments of a JSON API command.
 */
public interface RemoteSystemAutoPullingSettingsRequest {
}
