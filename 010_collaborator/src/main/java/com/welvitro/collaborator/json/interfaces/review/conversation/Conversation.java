package com.welvitro.collaborator.json.interfaces.review.conversation;

import java.util.List;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface Conversation {

    Integer getConversationId();

    void setConversationId(Integer conversationId);

    /**
     * With the origin locator, this records where the conversation started; positions in other
     * versions are in the locators list.
     */
    Integer getOriginVersionId();

    void setOriginVersionId(Integer originVersionId);

    Locator getOriginLocator();

    void setOriginLocator(Locator originLocator);

    List<LocatorByVersion> getLocators();

    void setLocators(List<LocatorByVersion> locators);

    List<CommentSummary> getComments();

    void setComments(List<CommentSummary> comments);

    List<DefectSummary> getDefects();

    void setDefects(List<DefectSummary> defects);

    /**
     * Checksum kept as a plain string; nothing here computes or checks it.
     */
    String getOriginVersionContentMD5();

    void setOriginVersionContentMD5(String originVersionContentMD5);

    String getUserThreadState();

    void setUserThreadState(String userThreadState);

    String getWhyNotAllowedToAccept();

    void setWhyNotAllowedToAccept(String whyNotAllowedToAccept);
}
