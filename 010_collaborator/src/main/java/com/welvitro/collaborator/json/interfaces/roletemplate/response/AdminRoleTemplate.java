package com.welvitro.collaborator.json.interfaces.roletemplate.response;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface AdminRoleTemplate {
}
