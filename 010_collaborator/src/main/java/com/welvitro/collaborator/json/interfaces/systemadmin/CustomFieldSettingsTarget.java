package com.welvitro.collaborator.json.interfaces.systemadmin;

import java.util.List;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface CustomFieldSettingsTarget {

    String getCustomFieldTitle();

    void setCustomFieldTitle(String customFieldTitle);

    /**
     * A list even for single-value fields, so one value is a list of one.
     */
    List<String> getCustomFieldValue();

    void setCustomFieldValue(List<String> customFieldValue);
}
