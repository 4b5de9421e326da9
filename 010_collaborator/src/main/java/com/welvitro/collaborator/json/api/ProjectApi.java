package com.welvitro.collaborator.json.api;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.interfaces.project.request.ProjectGetRequest;
import com.welvitro.collaborator.json.interfaces.project.request.ProjectReviewsRequest;
import com.welvitro.collaborator.json.interfaces.project.response.ProjectInfo;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.services.project.ProjectService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

/**
 * API for Project requests
 *
 */
public class ProjectApi extends AbstractApi {

	public ProjectApi(ConnectionOptions options) {
		super(options);
	}

	/**
	 * Provides information about a specified project and the reviews it contains.
	 * @param getRequest information about the project
	 * @return Information about the project
	 * @throws CollabClientException if an error occurs
	 */
	public ProjectInfo getProjectInfo(ProjectGetRequest getRequest)
			throws CollabClientException {
		// Each call builds a fresh batch, so no state is shared between calls on this object.
		BatchRequest batch = createBatchRequest();

		// prepare session
		SessionService session = JsonUtils.create(SessionService.class, batch);
		// Metadata and authentication are queued first so they run ahead of the project call in
		// the same batch.
		addMetadataRequest(session);
		addAuthenticateRequest(session);

		// write request
		ProjectService request = JsonUtils.create(ProjectService.class, batch);
		// The returned object comes from a call recorded in the batch; it is only filled in by
		// sendBatch below, so it must not be read before that call.
		ProjectInfo projectInfo = request.getProject(getRequest);

		// One round trip sends metadata, authentication and the project request together; an error
		// in any of them surfaces as CollabClientException.
		sendBatch(batch);
		return projectInfo;
	}

	/**
	 * Adds a list of reviews to the project
	 * @param reviewsRequest information about the project and the reviews to add
	 * @throws CollabClientException if an error occurs
	 */
	public void addReviews(ProjectReviewsRequest reviewsRequest)
			throws CollabClientException {
		BatchRequest batch = createBatchRequest();

		// prepare session
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);

		// write request
		ProjectService request = JsonUtils.create(ProjectService.class, batch);
		// Nothing is returned; success is known only from sendBatch completing without an
		// exception.
		request.addReviews(reviewsRequest);

		sendBatch(batch);
	}

	/**
	 * Removes a list of reviews from the project
	 * @param reviewsRequest information about the project and the reviews to remove
	 * @throws CollabClientException if an error occurs
	 */
	public void removeReviews(ProjectReviewsRequest reviewsRequest)
			throws CollabClientException {
		BatchRequest batch = createBatchRequest();

		// prepare session
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);

		// write request
		ProjectService request = JsonUtils.create(ProjectService.class, batch);
		request.removeReviews(reviewsRequest);

		sendBatch(batch);
	}
}
