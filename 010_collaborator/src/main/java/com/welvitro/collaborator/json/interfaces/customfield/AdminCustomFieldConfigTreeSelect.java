/*
 * Adds a String default value to the shared select-field configuration.
 */
package com.welvitro.collaborator.json.interfaces.customfield;

public interface AdminCustomFieldConfigTreeSelect extends AdminCustomFieldConfigSelectCommon {

    String getDefaultValue();

    void setDefaultValue(String defaultValue);

}
