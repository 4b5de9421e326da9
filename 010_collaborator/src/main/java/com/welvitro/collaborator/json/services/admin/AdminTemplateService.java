package com.welvitro.collaborator.json.services.admin;

import com.welvitro.collaborator.json.interfaces.HasId;
import com.welvitro.collaborator.json.interfaces.template.request.CloneAdminTemplateRequest;
import com.welvitro.collaborator.json.interfaces.template.request.CreateAdminTemplateRequest;
import com.welvitro.collaborator.json.interfaces.template.request.EditAdminTemplateRequest;
import com.welvitro.collaborator.json.interfaces.template.response.AdminTemplate;
import com.welvitro.collaborator.json.interfaces.template.response.AdminTemplatesResponse;

/**
 * Service for Managing Templates
 */
public interface AdminTemplateService {

    /**
     * Only enabled templates; disabled ones come from getDisabledTemplates.
     */
    AdminTemplatesResponse getEnabledTemplates();

    /**
     * Only disabled templates; use enableTemplate to restore one.
     */
    AdminTemplatesResponse getDisabledTemplates();

    /**
     * Adds a new template and returns it.
     */
    AdminTemplate createTemplate(CreateAdminTemplateRequest request);

    /**
     * Makes a new template from an existing one and returns the copy.
     */
    AdminTemplate cloneTemplate(CloneAdminTemplateRequest request);

    /**
     * Changes an existing template and returns it after the edit.
     */
    AdminTemplate editTemplate(EditAdminTemplateRequest request);

    /**
     * Disable a template.
     *
     * @param request the template to be disabled
     * @return the resulting template
     */
    AdminTemplate disableTemplate(HasId request);

    /**
     * Enable a template.
     *
     * @param request the template to be enabled
     * @return the resulting template
     */
    AdminTemplate enableTemplate(HasId request);
}
