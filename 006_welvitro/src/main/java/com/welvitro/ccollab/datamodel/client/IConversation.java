package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.listener.IConversationListener;

import java.util.ArrayList;

/**
 * Represents a conversation about an associated set of files.
 */
public interface IConversation extends IVersionLocatable,
                                       Comparable<IConversation> {
    /**
     * Two id accessors exist; getConversationId is documented as related to getId, while getId is
     * described as the local id.
     */
    public IConversationProvider getConversationProvider();

    /**
     * Register listener for conversation modifications.
     */
    void addConversationListener(final IConversationListener listener);

    /**
     * Unregister listener for conversation modifications.
     */
    void removeConversationListener(final IConversationListener listener);

    /**
     * @return Local ID of this conversation
     */
    public Integer getId();

    /**
     * @see #getId
     * @return ID of conversation
     */
    public Integer getConversationId();

    /**
     * @return Remote system title
     */
    public String getRemoteSystemTitle();

    /**
     * @return Comments in this conversation
     * @see IComment
     */
    public ArrayList<? extends IComment> getComments();

    /**
     * @return Defects in this conversation
     * @see IDefect
     */
    public ArrayList<? extends IDefect> getDefects();

    /**
     * @return Current user's thread state of this conversation.
     */
    public UserThreadState getUserThreadState();

    /**
     * @return String saying why this conversation cannot be accepted, or null if it can.
     */
    public String getWhyNotAllowedToAccept();

    /**
     * @param version The context version in which to return a displacement locator.
     * @return Displacement of this conversation from the given version to the client version.
     * @see ILocator
     */
    public ILocator getLocator(final IVersion version);
    
    /**
     * @param version ID of the context version in which to return a displacement locator.
     * @return Displacement of this conversation from the given version to the client version.
     * @see ILocator
     */
    public ILocator getLocator(final int version);

    /**
     * @param version Context version for which the locator will be created.
     * @return A locator to be used for leaving a comment on this conversation in the given context version.
     */
    public ILocator getNewCommentLocator(final IVersion version);

    /**
     * @return True for read, false for unread
     */
    public boolean isRead();
}
