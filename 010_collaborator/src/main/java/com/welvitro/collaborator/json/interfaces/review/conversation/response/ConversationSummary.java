package com.welvitro.collaborator.json.interfaces.review.conversation.response;

import com.welvitro.collaborator.json.interfaces.review.conversation.Locator;
import com.welvitro.collaborator.json.interfaces.review.response.ParticipantState;

import java.util.List;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface ConversationSummary {

    Integer getOriginVersionId();

    void setOriginVersionId(Integer originVersionId);

    Locator getOriginLocator();

    void setOriginLocator(Locator originLocator);

    /**
     * Kept apart from the origin locator above; the two may differ.
     */
    Locator getLocator();

    void setLocator(Locator locator);

    /**
     * Both this flag and containsUserComment are boxed, so either can be null.
     */
    Boolean isUnread();

    void setUnread(Boolean unread);

    Boolean getContainsUserComment();

    void setContainsUserComment(Boolean containsUserComment);

    String getState();

    void setState(String state);

    List<ParticipantState> getParticipantStates();

    void setParticipantStates(List<ParticipantState> participantStates);

    Integer getFirstEntryId();

    void setFirstEntryId(Integer firstEntryId);
}
