/*
 * Declares reading, creating, editing and cloning role templates. Each write takes its own request
 * type and returns the resulting AdminRoleTemplate. The list read and the code-description read
 * take no input. A single template is fetched through a request object rather than a bare id.
 */
package com.welvitro.collaborator.json.services.admin;

import com.welvitro.collaborator.json.interfaces.roletemplate.request.AdminRoleTemplateRequest;
import com.welvitro.collaborator.json.interfaces.roletemplate.request.CloneAdminRoleTemplateRequest;
import com.welvitro.collaborator.json.interfaces.roletemplate.request.CreateAdminRoleTemplateRequest;
import com.welvitro.collaborator.json.interfaces.roletemplate.request.EditAdminRoleTemplateRequest;
import com.welvitro.collaborator.json.interfaces.roletemplate.response.AdminRoleTemplate;
import com.welvitro.collaborator.json.interfaces.roletemplate.response.AdminRoleTemplatesResponse;
import com.welvitro.collaborator.json.interfaces.roletemplate.response.CodeDescriptionResponse;

/**
 * Provides access to Role Templates configuration
 */
public interface AdminRoleTemplateService {

    /**
     * get role templates
     */
    AdminRoleTemplatesResponse getRoleTemplates();

    /**
     * Fetches one role template selected by an AdminRoleTemplateRequest. It returns the same
     * AdminRoleTemplate type that createRoleTemplate, editRoleTemplate and cloneRoleTemplate
     * return.
     */
    AdminRoleTemplate getRoleTemplate(AdminRoleTemplateRequest request);

    /**
     * Get code descriptions for role template
     */
    CodeDescriptionResponse getCodeDescriptions();

    /**
     * Create new role template
     */
    AdminRoleTemplate createRoleTemplate(CreateAdminRoleTemplateRequest request);

    /**
     * Edit exist template
     */
    AdminRoleTemplate editRoleTemplate(EditAdminRoleTemplateRequest request);

    /**
     * Clone role template
     */
    AdminRoleTemplate cloneRoleTemplate(CloneAdminRoleTemplateRequest request);
}
