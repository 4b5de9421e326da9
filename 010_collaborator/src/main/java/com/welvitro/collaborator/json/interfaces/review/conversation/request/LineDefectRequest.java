package com.welvitro.collaborator.json.interfaces.review.conversation.request;

/**
 * Arguments of a JSON API command.
 */
public interface LineDefectRequest extends VersionDefectRequest {

    /**
     * Boxed Integer, so a missing line number is null, not zero.
     */
    Integer getLineNumber();

    void setLineNumber(Integer lineNumber);
}
