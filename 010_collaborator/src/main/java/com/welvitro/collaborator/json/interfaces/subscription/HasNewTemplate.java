package com.welvitro.collaborator.json.interfaces.subscription;

/**
 * Mixin for JSON shapes that carry this value.
 */
public interface HasNewTemplate {

    /**
     * Mirrors HasTemplate, with a new prefix on both the id and the name.
     */
    Integer getNewTemplateId();

    void setNewTemplateId(Integer newTemplateId);

    String getNewTemplateName();

    void setNewTemplateName(String newTemplateName);
}
