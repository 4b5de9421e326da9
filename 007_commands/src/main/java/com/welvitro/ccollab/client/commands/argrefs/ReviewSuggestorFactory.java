package com.welvitro.ccollab.client.commands.argrefs;

import com.welvitro.beans.ConfigUtils;
import com.welvitro.ccollab.client.commands.admin.review.AbstractReviewCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Creates the review suggestors of the commands: both list the review last used with this client;
 * uploading keeps "new" as the default answer, committing offers the last review.
 */
public final class ReviewSuggestorFactory {

    private ReviewSuggestorFactory() {
    }

    public static IReviewSuggestor createUploadReviewSuggestor(AbstractReviewCommand command) {
        return new LastReviewSuggestor(false);
    }

    public static IReviewSuggestor createCommitReviewSuggestor(AbstractReviewCommand command) {
        return new LastReviewSuggestor(true);
    }

    /**
     * Lists at most one review, the last one recorded by this client.
     */
    private static class LastReviewSuggestor implements IReviewSuggestor {
        private final boolean lastIsDefault;

        LastReviewSuggestor(boolean lastIsDefault) {
            this.lastIsDefault = lastIsDefault;
        }

        public SuggestedReviews getSuggestedReviews(String changelist) {
            // -1 means no review has been recorded yet; the list is then empty and there is no
            // default.
            int lastReview = ConfigUtils.getLastReview();
            if (lastReview == -1) {
                return new SuggestedReviews(Collections.<String>emptyList(), null);
            }
            List<String> reviews = new ArrayList<String>();
            reviews.add(Integer.toString(lastReview));
            // Committing offers the last review as the answer; uploading returns null so its own
            // default, "new", stays.
            return new SuggestedReviews(reviews, lastIsDefault ? Integer.toString(lastReview) : null);
        }

        public String getSuggestionDescription() {
            return "Review last used with this client";
        }
    }
}
