package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.IProjectConversationProvider;
import com.welvitro.ccollab.datamodel.client.IReviewConversation;
import com.welvitro.ccollab.datamodel.client.IReviewConversationProvider;

import java.util.ArrayList;

/**
 * {@link IProjectConversationProvider} listener interface.
 *
 */
public interface IProjectConversationProviderListener
{

    /**
     * notify our list that we are removing these rows
     * this does NOT actually delete from the dm!
     */
    public void conversationsRemoved(
            IReviewConversationProvider conversationProvider,
            ArrayList<? extends IReviewConversation> reviewConversations);

    /**
     *  notify our list we have new rows to display
     * this does NOT actually create them in the dm!
     */
    public void conversationsAdded(
            IReviewConversationProvider conversationProvider,
            ArrayList<? extends IReviewConversation> reviewConversations);

    /**
     * Carries the provider's new refresh interval. Listeners should read the value as passed
     * instead of caching the old one.
     */
    public void refreshIntervalChanged(
            IProjectConversationProvider conversationProvider, int newInterval);
}
