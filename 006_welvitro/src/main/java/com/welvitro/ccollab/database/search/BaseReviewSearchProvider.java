/*
 * Shared base for review search providers: it supplies the options heading, the system property
 * that can override option defaults, a bulk load of reviews by id, and ReviewLoader, which plugs
 * into BaseSearchProvider.loadEngineObjects and drops reviews the searching user may not open.
 */
package com.welvitro.ccollab.database.search;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.ReviewData;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.User;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseReviewSearchProvider extends BaseSearchProvider<Review> {
	private static final String OPTIONS_TITLE = "In Reviews";

	/**
	 * Fallback values passed as defaultValue to getOptionDefaultValue when the system property is
	 * unset; the three custom-field searches start off.
	 */
	public static class Defaults {
        public static final boolean SEARCH_IN_ID = true;
        public static final boolean SEARCH_IN_TITLE = true;
        public static final boolean SEARCH_IN_CREATOR = true;
        public static final boolean SEARCH_IN_CUSTOM_FIELDS = false;
        public static final boolean SEARCH_IN_CHECKLIST_CUSTOM_FIELDS = false;
        public static final boolean SEARCH_IN_PARTICIPANT_CUSTOM_FIELDS = false;
	}

    public static class Titles {
        final static String SEARCH_IN_ID = "ID";
        final static String SEARCH_IN_TITLE = "Title";
        final static String SEARCH_IN_CREATOR = "Creator";
        final static String SEARCH_IN_CUSTOM_FIELDS = "Custom fields";
        final static String SEARCH_IN_CHECKLIST_CUSTOM_FIELDS = "Checklist custom fields";
        final static String SEARCH_IN_PARTICIPANT_CUSTOM_FIELDS = "Participant custom fields";
    }

    /**
     * Option ids that getOptionDefaultValue looks for inside the system property value, e.g.
     * "title,creator" turns title and creator on and id off.
     */
    public static class Options {
        public static final String SEARCH_IN_ID = "id";
        public static final String SEARCH_IN_TITLE = "title";
        public static final String SEARCH_IN_CREATOR = "creator";
        public static final String SEARCH_IN_CUSTOM_FIELDS = "reviewCustomFields";
        public static final String SEARCH_IN_CHECKLIST_CUSTOM_FIELDS = "checklistCustomFields";
        public static final String SEARCH_IN_PARTICIPANT_CUSTOM_FIELDS = "participantCustomFields";
    }

    @Override
    public String getOptionsTitle(SystemGlobals systemGlobals) {
        return OPTIONS_TITLE;
    }

    @Override
    protected String getVMOptionName() {
        return "com.welvitro.collab.database.search.review";
    }

    @Override
    public List<Review> findByIds(Engine engine, List<Integer> ids) {
		// Loads ReviewData by id with no per-user access check and copies the returned map's
		// values into a new list.
		return new ArrayList<>(engine.loadByIds(ReviewData.class, ids).values());
    }

    // loads a review only if the given user may access its content
	static class ReviewLoader implements IEngineObjectLoader<Review> {
		private User user;

		public ReviewLoader(User user) {
			this.user = user;
		}

		@Override
		public Review loadObjectById(Engine engine, int id) {
			Review review = engine.loadEngineObjectById(Review.class, id);
			if (review == null)
				return null;

			// Missing and inaccessible reviews both give null, which loadEngineObjects skips, so
			// hidden reviews never count toward maxResults.
			return review.canAccessContent(user) ? review : null;
		}
	}
}
