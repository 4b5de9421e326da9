/*
 * Gives access to a custom field reference: its title, its values whole or split by field type,
 * its raw values, and an optional user and checklist item id.
 */
package com.welvitro.ccollab.client.commands.argrefs;

import com.welvitro.ccollab.datamodel.MetaDataDescription;

import java.util.Set;

public interface ICustomFieldRef {
    ICustomFieldRef[] EMPTY_ARRAY = {};

    String getTitle();

    Set<String> getValues(MetaDataDescription.Type type);

    Set<String> getValues();

    Set<String> getRawValues();

    String getUser();

    Integer getChecklistItemId();
}
