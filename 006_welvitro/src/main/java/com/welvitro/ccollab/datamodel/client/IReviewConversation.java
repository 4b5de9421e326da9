/*
 * Narrows IConversation for reviews: provider, comments and defects get review types. It adds
 * thread state, accept permission and version-specific locators for existing and new comments.
 */
package com.welvitro.ccollab.datamodel.client;

import java.util.ArrayList;

public interface IReviewConversation extends IConversation, IVersionLocatable {
    @Override
    Integer getId();

    @Override
    Integer getConversationId();

    @Override
    String getRemoteSystemTitle();

    @Override
    IReviewConversationProvider getConversationProvider();

    @Override
    ArrayList<? extends IReviewComment> getComments();

    @Override
    ArrayList<? extends IDefect> getDefects();

    @Override
    UserThreadState getUserThreadState();

    @Override
    String getWhyNotAllowedToAccept();

    /**
     * Two overloads resolve the locator for a version, one from the IVersion object and one from
     * its int id.
     */
    @Override
    ILocator getLocator(IVersion associatedVersion);

    /**
     * Resolves the locator in the version with the given id.
     */
    @Override
    ILocator getLocator(int versionId);

    @Override
    ILocator getNewCommentLocator(IVersion associatedVersion);

    @Override
    boolean isRead();
}
