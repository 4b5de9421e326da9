package com.welvitro.collaborator.json.interfaces.review.conversation;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface ConversationLocation extends Location {

    /**
     * Adds only the conversation id; Location itself declares no members.
     */
    Integer getConversationId();

    void setConversationId(Integer conversationId);
}
