package com.welvitro.collaborator.json.interfaces.customfield;

/**
 * Common part of the configurations of selection custom fields.
 */
public interface AdminCustomFieldConfigSelectCommon {
}
