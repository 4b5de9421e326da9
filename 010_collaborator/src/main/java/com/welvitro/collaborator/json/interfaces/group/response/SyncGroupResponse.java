package com.welvitro.collaborator.json.interfaces.group.response;

/**
 * Result of a JSON API command.
 */
public interface SyncGroupResponse {
}
