package com.welvitro.collaborator.json.interfaces.remotesystem.request;

import com.welvitro.collaborator.json.interfaces.HasId;

/**
 * Arguments of a JSON API command.
 */
public interface RemoteSystemIntegrationDeleteRequest extends HasId {
}
