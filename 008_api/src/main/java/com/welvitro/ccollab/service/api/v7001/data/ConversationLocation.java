/*
 * Location subtype that holds only a conversation ID, for the service calls that take a Location,
 * such as createCommentAt and acceptAt.
 */
package com.welvitro.ccollab.service.api.v7001.data;

public class ConversationLocation extends Location
{
    private static final long serialVersionUID = 1L;
    /**
     * Reads as 0 until setConversationID is called, because int fields default to zero.
     */
    private int conversationID;
    
    public int getConversationID()
    {
        return conversationID;
    }
    
    public void setConversationID(int conversationId)
    {
        this.conversationID = conversationId;
    }
}
