/*
 * Narrows IConversation for projects: its provider becomes an IProjectConversationProvider and its
 * comments IProjectComment, and it is also version-locatable.
 */
package com.welvitro.ccollab.datamodel.client;

import java.util.ArrayList;

public interface IProjectConversation extends IConversation, IVersionLocatable {
    @Override
    Integer getId();

    @Override
    Integer getConversationId();

    @Override
    IProjectConversationProvider getConversationProvider();

    @Override
    ArrayList<? extends IProjectComment> getComments();

    @Override
    boolean isRead();
}
