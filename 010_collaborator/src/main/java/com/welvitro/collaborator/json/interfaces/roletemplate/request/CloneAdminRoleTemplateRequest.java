/*
 * Takes an id from HasId together with two names: a cloned role template name and a separate name
 * field.
 */
package com.welvitro.collaborator.json.interfaces.roletemplate.request;

import com.welvitro.collaborator.json.interfaces.HasId;

public interface CloneAdminRoleTemplateRequest extends HasId {
    String getClonedRoleTemplateName();
    void setClonedRoleTemplateName(String clonedRoleTemplateName);

    String getName();
    void setName(String name);
}
