/*
 * No-op listener for conversation providers, with two static helpers. init pushes the provider's
 * refresh interval, its conversations and four why-not-allowed reasons into a listener as change
 * events, so a listener attached late sees the same state as one attached early. allHelper wraps
 * the provider in a ConversationProviderAllHelper, which requires the provider to be a review
 * conversation provider.
 */
package com.welvitro.ccollab.datamodel.client.listener.adapter;

import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.client.IConversation;
import com.welvitro.ccollab.datamodel.client.IConversationProvider;
import com.welvitro.ccollab.datamodel.client.IReviewConversationProvider;
import com.welvitro.ccollab.datamodel.client.listener.IConversationProviderListener;
import com.welvitro.ccollab.datamodel.client.listener.all.ConversationProviderAllHelper;

import java.util.ArrayList;

public class ConversationProviderAdapter implements IConversationProviderListener {
  public void refreshIntervalChanged(IConversationProvider convoProvider, int newRefreshInterval) {}

  public void conversationsAdded(IConversationProvider convoProvider,
      ArrayList<? extends IConversation> newConversations) {}

  public void conversationsRemoved(IConversationProvider convoProvider,
      ArrayList<? extends IConversation> removedConversations) {}

  public void whyNotAllowedToCreateCommentChanged(IConversationProvider convoProvider, String whyNotAllowedToCreateComment) {}

  public void whyNotAllowedToCreateDefectChanged(IConversationProvider convoProvider, String whyNotAllowedToCreateDefect) {}

  public void whyNotAllowedToMarkReadChanged(IConversationProvider convoProvider, String whyNotAllowedToMarkRead) {}

  public void whyNotAllowedToUploadContentChanged(IConversationProvider convoProvider, String whyNotAllowedToUploadContent) {}

  public static ConversationProviderAllHelper allHelper(IConversationProvider convoProvider) {
    // The cast throws ClassCastException for any provider that is not an
    // IReviewConversationProvider.
    return new ConversationProviderAllHelper((IReviewConversationProvider) convoProvider);
  }
  
  public static void init(IConversationProvider convoProvider, IConversationProviderListener convoProviderListener) {
    convoProviderListener.refreshIntervalChanged(convoProvider, convoProvider.getRefreshInterval());
    // Capacity is one more than the regular conversations so the overall conversation also fits;
    // for example, 3 conversations gives capacity 4 and a list of 4 entries.
    ArrayList<IConversation> convos = Lists.newArrayListWithCapacity(convoProvider.getConversations().size() + 1);
    // The overall conversation goes first, ahead of the provider's own list, and travels in the
    // same conversationsAdded batch. The batch is sent even when the provider has no other
    // conversations.
    convos.add(convoProvider.getOverallConversation());
    convos.addAll(convoProvider.getConversations());
    convoProviderListener.conversationsAdded(convoProvider, convos);
    // Each reason is passed on exactly as the provider's getter returns it.
    convoProviderListener.whyNotAllowedToCreateCommentChanged(convoProvider, convoProvider.getWhyNotAllowedToCreateComment());
    convoProviderListener.whyNotAllowedToCreateDefectChanged(convoProvider, convoProvider.getWhyNotAllowedToCreateDefect());
    convoProviderListener.whyNotAllowedToMarkReadChanged(convoProvider, convoProvider.getWhyNotAllowedToMarkRead());
    convoProviderListener.whyNotAllowedToUploadContentChanged(convoProvider, convoProvider.getWhyNotAllowedToUploadContent());
  }
}
