package com.welvitro.collaborator.json.interfaces.review.conversation.request;

/**
 * Arguments of a JSON API command.
 */
public interface LabelDefectRequest extends VersionDefectRequest {

    /**
     * The label is added on top of the inherited review id, version id or path fields.
     */
    String getLabel();

    void setLabel(String label);
}
