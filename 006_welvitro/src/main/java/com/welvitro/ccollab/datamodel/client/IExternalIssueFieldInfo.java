package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.unversioned.ExternalIssueRequiredFieldType;

import java.util.List;

/**
 * Describes one field of an external issue form, including its allowed values.
 */
public interface IExternalIssueFieldInfo {
    String getId();

    String getName();

    /**
     * Boxed, so callers should not unbox without a null check.
     */
    Boolean getIsRequired();

    ExternalIssueRequiredFieldType getRequiredFieldType();

    List<IExternalIssueFieldAllowedValueInfo> getAllowedValues();

    /**
     * Looks up the id of the allowed value matching the given value.
     */
    String getAllowedValueIdByValue(String value);
}
