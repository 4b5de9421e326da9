package com.welvitro.collaborator.json.interfaces.user;

import com.welvitro.collaborator.json.interfaces.review.conversation.HasDefectId;
import com.welvitro.collaborator.json.interfaces.review.conversation.Locator;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface ClientFileDefect extends HasDefectId {

    /**
     * State is free text, not an enum, so compare it as a string.
     */
    String getState();

    void setState(String state);

    Integer getOriginVersionId();

    void setOriginVersionId(Integer originVersionId);

    /**
     * Hash of the origin version's content, kept as a String.
     */
    String getOriginVersionContentMD5();

    void setOriginVersionContentMD5(String originVersionContentMD5);

    Locator getOriginLocator();

    void setOriginLocator(Locator originLocator);

    String getText();

    void setText(String text);
}
