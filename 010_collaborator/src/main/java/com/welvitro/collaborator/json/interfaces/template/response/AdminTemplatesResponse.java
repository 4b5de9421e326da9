package com.welvitro.collaborator.json.interfaces.template.response;

/**
 * Result of a JSON API command.
 */
public interface AdminTemplatesResponse {
}
