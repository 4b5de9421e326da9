package com.welvitro.ccollab.client.commands.argrefs;

import java.util.List;

/**
 * Suggests reviews when the user is asked which review to use.
 */
public interface IReviewSuggestor {

    /**
     * The reviews to list, and the one to offer as the answer (null: no preference).
     */
    class SuggestedReviews {
        private final List<String> suggestedReviews;
        /**
         * Null means no preferred answer; the caller then keeps its own default, such as "new" for
         * uploads.
         */
        private final String defaultReview;

        /**
         * The list is stored as passed, not copied, so callers must not change it afterwards.
         */
        public SuggestedReviews(List<String> suggestedReviews, String defaultReview) {
            this.suggestedReviews = suggestedReviews;
            this.defaultReview = defaultReview;
        }

        public List<String> getSuggestedReviews() {
            return suggestedReviews;
        }

        public String getDefaultReview() {
            return defaultReview;
        }
    }

    /**
     * @param changelist the changelist being worked on, or null
     */
    SuggestedReviews getSuggestedReviews(String changelist);

    /**
     * @return the heading of the listed reviews
     */
    String getSuggestionDescription();
}
