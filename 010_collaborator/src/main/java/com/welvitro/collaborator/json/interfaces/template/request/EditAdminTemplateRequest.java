package com.welvitro.collaborator.json.interfaces.template.request;

/**
 * Arguments of a JSON API command.
 */
public interface EditAdminTemplateRequest {
}
