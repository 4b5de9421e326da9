package com.welvitro.collaborator.json.interfaces.review.conversation;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface CommentSummary extends HasCommentId {

    Integer getCreatorId();

    void setCreatorId(Integer creatorId);

    String getCreationDate();

    void setCreationDate(String creationDate);

    String getText();

    void setText(String text);

    String getType();

    void setType(String type);

    String getPublishState();

    void setPublishState(String publishState);

    /**
     * Boxed Boolean, like outdated below; either can be null, so unboxing them directly risks
     * NullPointerException.
     */
    Boolean getMarkedRead();

    void setMarkedRead(Boolean markedRead);

    String getWhyNotAllowedToRedact();

    void setWhyNotAllowedToRedact(String whyNotAllowedToRedact);

    Boolean isOutdated();

    void setOutdated(Boolean outdated);
}
