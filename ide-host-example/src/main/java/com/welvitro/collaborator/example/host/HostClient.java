package com.welvitro.collaborator.example.host;

import com.welvitro.ccollab.client.NullClient;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewInfo;

/**
 * The client interface this host contributes to the plug-in: it has no dialogs, so it answers as
 * {@link NullClient} does, and shows a review by printing it.
 */
public class HostClient extends NullClient {

	/**
	 * This is the only answer that differs from NullClient: instead of opening the review, it
	 * prints the review's id and title.
	 */
	@Override
	public void openReview(ReviewInfo review) {
		System.out.println("Review #" + review.getReviewId() + ": " + review.getTitle());
	}
}
