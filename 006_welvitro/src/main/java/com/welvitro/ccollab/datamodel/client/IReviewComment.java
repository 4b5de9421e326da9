/*
 * Restates IComment's members for review comments and adds none of its own. Beyond the project
 * comment's set, it covers redaction permission, editability, publish state, outdated status, the
 * original version title and pull request info.
 */
package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.listener.ICommentListener;

import java.util.Date;

public interface IReviewComment extends IComment {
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
    String getWhyNotAllowedToRedact();

    @Override
    Boolean isEditable();

    @Override
    Boolean isConvertible();

    @Override
    PublishState getPublishState();

    /**
     * Returns a primitive boolean, while isEditable and isConvertible return boxed Boolean that
     * can be null.
     */
    @Override
    boolean isOutdated();

    @Override
    String getOriginalVersionTitle();

    @Override
    String getPullRequestInfo();
}
