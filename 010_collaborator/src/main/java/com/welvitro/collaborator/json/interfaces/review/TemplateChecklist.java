package com.welvitro.collaborator.json.interfaces.review;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface TemplateChecklist {

    Integer getId();

    void setId(Integer id);

    String getTitle();

    void setTitle(String title);

    /**
     * Boxed Boolean: null is possible, so avoid unboxing it directly.
     */
    Boolean isEnabled();

    void setEnabled(Boolean enabled);
}
