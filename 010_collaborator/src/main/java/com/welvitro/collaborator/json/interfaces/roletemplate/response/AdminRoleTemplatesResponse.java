package com.welvitro.collaborator.json.interfaces.roletemplate.response;

/**
 * Result of a JSON API command.
 */
public interface AdminRoleTemplatesResponse {
}
