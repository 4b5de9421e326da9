/*
 * Locates something in a version by a start line number and an end line number, extending
 * VersionLocation.
 */
package com.welvitro.collaborator.json.interfaces.review.conversation.response;

public interface LineLocation extends VersionLocation {
    Integer getLineNumber();

    void setLineNumber(Integer aLineNumber);

    Integer getLineNumberEnd();

    void setLineNumberEnd(Integer aLineNumberEnd);
}
