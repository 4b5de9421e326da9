/*
 * Callbacks that report batches of review items added to or removed from an IProjectReviews,
 * passed as lists of the concrete DMProjectReviewItem type.
 */
package com.welvitro.ccollab.datamodel.client.listener;

import com.welvitro.ccollab.datamodel.client.IProjectReviews;
import com.welvitro.ccollab.datamodel.client.impl.DMProjectReviewItem;

import java.util.List;

public interface IProjectReviewsListener {

	public void projectReviewsAdded(IProjectReviews projectReviews,
			List<DMProjectReviewItem> reviews);

	public void projectReviewsRemoved(IProjectReviews projectReviews,
			List<DMProjectReviewItem> reviews);
}
