package com.welvitro.ccollab.datamodel.client.listener.all;

import com.welvitro.ccollab.datamodel.client.IReviewSummary;

/**
 * Convenience helper class for performing listener operations on everything below a review
 * summary: its conversations, and its materials with their changelists, files and file
 * conversations. Listeners added through it follow items added to or removed from the summary.
 */
public class ReviewSummaryAllHelper
{
    /**
     * The only state; every helper returned is built fresh from it.
     */
    private final IReviewSummary reviewSummary;

    public ReviewSummaryAllHelper( IReviewSummary reviewSummary )
    {
        this.reviewSummary = reviewSummary;
    }

    /**
     * Provides a helper object for performing listener operations on all the conversations of the
     * review (the overall one included)
     */
    public ConversationAllHelper allConversations()
    {
        // The summary itself serves as the conversation provider, which brings in the overall
        // review conversation.
        return new ConversationProviderAllHelper( reviewSummary ).allConversations();
    }

    /**
     * Provides a helper object for performing listener operations on all the materials of the
     * review
     */
    public ScmMaterialsAllHelper allMaterials()
    {
        // Helpers hold no listener state, so a listener added through one helper can be removed
        // through another.
        return new ScmMaterialsAllHelper( reviewSummary );
    }

    public IReviewSummary getReviewSummary()
    {
        return reviewSummary;
    }
}
