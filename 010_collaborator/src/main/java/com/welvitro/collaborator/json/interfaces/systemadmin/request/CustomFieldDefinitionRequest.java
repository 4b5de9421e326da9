package com.welvitro.collaborator.json.interfaces.systemadmin.request;

/**
 * Arguments of a JSON API command.
 */
public interface CustomFieldDefinitionRequest {
}
