package com.welvitro.collaborator.jobs;

import com.welvitro.collaborator.JsonBatchCommand;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.interfaces.review.request.CreateReviewRequest;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewInfo;
import com.welvitro.collaborator.json.interfaces.user.response.UserInfo;
import com.welvitro.collaborator.json.utils.JsonUtils;
import com.welvitro.collaborator.resourcebundlers.Messages;
import com.welvitro.collaborator.scm.IScmChangeAdapter;

import java.io.File;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Adds the changes and supporting documents to the review picked by its id, or to a new review
 * that the current user creates when no id is given.
 */
public class AddToNewOrExistingReviewJob extends AddToReviewJob {

	/** The picked review, or null for a new one */
	private final Integer reviewId;

	public AddToNewOrExistingReviewJob(UserInfo currentUserInfo, Integer reviewId, IScmChangeAdapter changes, List<File> supportingDocuments) {
		// The name is built from the arguments alone, before the object exists. The text for an
		// existing review also shows the id.
		super(currentUserInfo, reviewId == null
				? Messages.getString("ReviewJob.name.newReview", new Object[] {changes.getDisplayLabel()})
				: Messages.getString("ReviewJob.name.existingReview", new Object[] {changes.getDisplayLabel(), reviewId}),
				changes, supportingDocuments);
		this.reviewId = reviewId;
	}

	@Override
	ReviewInfo processReviewInfo(final IProgressMonitor monitor) throws CollabClientException {
		// Two units: one for creating the review, or skipping that when an id was given, and one
		// for loading it.
		monitor.beginTask(getName(), 2);
		CollaboratorJsonApi jsonApi = new JsonBatchCommand().getCollaboratorJsonApi();
		Integer id = reviewId;
		// Without a picked id, a review is created first with the current user's login as creator.
		// Its new id is then loaded like a picked one.
		if (id == null) {
			CreateReviewRequest request = JsonUtils.create(CreateReviewRequest.class);
			request.setCreator(getCurrentUserInfo().getLogin());
			id = jsonApi.reviewApi().create(request);
		}
		monitor.worked(1);
		ReviewInfo review = jsonApi.reviewApi().utilitiesApi().findReviewById(id);
		monitor.done();
		return review;
	}
}
