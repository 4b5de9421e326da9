package com.welvitro.collaborator.json.interfaces.review.conversation;

/**
 * Result of a JSON API command.
 */
public interface DefectInfo extends HasDefectId {

    String getCreationDate();

    void setCreationDate(String creationDate);

    String getText();

    void setText(String text);

    /**
     * State is a plain String, not an enum, so any value the server sends fits.
     */
    String getState();

    void setState(String state);

    String getExternalName();

    void setExternalName(String externalName);

    Boolean isOutdated();

    void setOutdated(Boolean outdated);
}
