package com.welvitro.collaborator.json.interfaces.systemadmin.response;

/**
 * Result of a JSON API command.
 */
public interface ContentCacheCleanupUnusedResponse {
}
