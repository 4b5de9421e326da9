/*
 * Join record linking one review to one changelist; the review is loaded on each call, while the
 * changelist is loaded once and kept.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.service.CacheService;

public class JoinReviewChangelist extends EngineObjectBase<JoinReviewChangelist,JoinReviewChangelistData>{
	public static final JoinReviewChangelist[] EMPTY_ARRAY = new JoinReviewChangelist[0];

    /**
     * Not serialized; refilled on first use after deserialization.
     */
    private transient Changelist changelist;

	public JoinReviewChangelist(Engine engine,JoinReviewChangelistData data) {
		super(engine,data);
	}

	/** Returns the Review. */
	public Review getReview() {
		return getEngine().loadEngineObjectById(Review.class,data.reviewId);
	}
	/**
	 * Returns the associated Changelist, loading it on first use and
	 * keeping it in this object afterwards.
	 */
	public synchronized Changelist getChangelist() {
		if(changelist==null) {
			changelist = getEngine().loadEngineObjectById(Changelist.class,data.changelistId);
		}
		return changelist;
	}

	public int getChangelistId() {
		return data.changelistId;
	}
	
	@Override
	protected void deleteParts() {
		// Drops this review's entry from the changelists-by-review cache when the link is deleted.
		CacheService.CHANGELISTS_BY_REVIEW_CACHE.invalidate(data.reviewId);
	}
}
