package com.welvitro.collaborator.json.interfaces.subscription;

/**
 * Mixin for JSON shapes that carry this value.
 */
public interface HasTemplate extends HasTemplateId {

    /**
     * Adds the name; the id comes from HasTemplateId.
     */
    String getTemplateName();

    void setTemplateName(String templateName);
}
