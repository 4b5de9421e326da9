/*
 * Restates IComment's members for project comments. Every method carries @Override, so the
 * interface adds no members beyond the IComment contract.
 */
package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.listener.ICommentListener;

import java.util.Date;

public interface IProjectComment extends IComment {
    /**
     * Returns the general IConversationProvider, not IProjectConversationProvider.
     */
    @Override
    IConversationProvider getConversationProvider();

    @Override
    int getId();

    @Override
    IUser getCreator();

    @Override
    boolean isRead();

    @Override
    String getText();

    @Override
    CommentType getType();

    @Override
    void addCommentListener(ICommentListener commentListener);

    @Override
    void removeCommentListener(ICommentListener commentListener);

    @Override
    Date getCreationDate();

    @Override
    String getCreationDateString();

    @Override
    String getCreationTimeString();

    @Override
    Boolean isConvertible();
}
