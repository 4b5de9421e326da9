/*
 * Lists the input kinds an external issue's required field can take, as plain constants.
 */
package com.welvitro.ccollab.datamodel.client.unversioned;

public enum ExternalIssueRequiredFieldType {
    TEXT_FIELD,
    TEXT_AREA,
    NUMBER,
    SINGLE_OPTION,
    MULTI_OPTION,
    STRING_ARRAY,
    OBJECT_ARRAY,
    USER_PICKER,
    CHECKBOX,
    RADIOBUTTON,
    DATE,
    DATE_TIME,
    URL,
    PRIORITY,
    SECURITY_LEVEL
}
