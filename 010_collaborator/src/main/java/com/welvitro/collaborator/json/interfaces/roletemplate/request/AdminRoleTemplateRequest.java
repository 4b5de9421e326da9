package com.welvitro.collaborator.json.interfaces.roletemplate.request;

/**
 * Arguments of a JSON API command.
 */
public interface AdminRoleTemplateRequest {
}
