package com.welvitro.collaborator.json.interfaces.review;

import com.welvitro.collaborator.json.interfaces.systemadmin.CustomFieldSettings;

import java.util.List;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface ReviewChecklist {

    Integer getId();

    void setId(Integer id);

    String getTitle();

    void setTitle(String title);

    /**
     * Boxed Boolean, so the value can be null; unboxing it directly then throws
     * NullPointerException.
     */
    Boolean isMandatory();

    void setMandatory(Boolean mandatory);

    List<ReviewChecklistItem> getChecklistItems();

    void setChecklistItems(List<ReviewChecklistItem> checklistItems);

    List<CustomFieldSettings> getChecklistCustomFields();

    void setChecklistCustomFields(List<CustomFieldSettings> checklistCustomFields);
}
