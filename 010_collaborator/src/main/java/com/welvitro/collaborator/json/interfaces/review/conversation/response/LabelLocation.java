package com.welvitro.collaborator.json.interfaces.review.conversation.response;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface LabelLocation extends VersionLocation {

    /**
     * Adds the label to the review id, version id and path from VersionLocation.
     */
    String getLabel();

    void setLabel(String label);
}
