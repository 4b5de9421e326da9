package com.welvitro.collaborator.json.api.diffviewer;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;
import com.welvitro.collaborator.json.interfaces.review.conversation.HasDefectId;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.CellDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.ConversationDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.CoordinateDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.EditDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.LabelDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.LineDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.MarkDefectRequest;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.VersionDefectRequest;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.services.review.ReviewService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

/**
 * API for conversations of the diff viewer: defects created on lines, coordinates, cells, labels, files and conversations.
 */
public class ConversationsApi extends AbstractApi {
	public ConversationsApi(ConnectionOptions options) {
		super(options);
	}

	/**
	 * Creates a defect.
	 * @return the id of the new defect
	 */
	public Integer createLineDefect(LineDefectRequest request) throws CollabClientException {
		// Every create method here follows one order: metadata, authentication, the create call,
		// sendBatch, then the defect id from the response.
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);
		ReviewService reviewService = JsonUtils.create(ReviewService.class, batch);
		HasDefectId response = reviewService.createLineDefect(request);
		sendBatch(batch);
		// The id is read only after sendBatch; a send that throws leaves before it is read.
		return response.getDefectId();
	}

	/**
	 * Creates a defect.
	 * @return the id of the new defect
	 */
	public Integer createCoordinateDefect(CoordinateDefectRequest request) throws CollabClientException {
		// Same steps as createLineDefect; only the request type and the service call differ.
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);
		ReviewService reviewService = JsonUtils.create(ReviewService.class, batch);
		HasDefectId response = reviewService.createCoordinateDefect(request);
		sendBatch(batch);
		return response.getDefectId();
	}

	/**
	 * Creates a defect.
	 * @return the id of the new defect
	 */
	public Integer createCellDefect(CellDefectRequest request) throws CollabClientException {
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);
		ReviewService reviewService = JsonUtils.create(ReviewService.class, batch);
		HasDefectId response = reviewService.createCellDefect(request);
		sendBatch(batch);
		return response.getDefectId();
	}

	/**
	 * Creates a defect.
	 * @return the id of the new defect
	 */
	public Integer createLabelDefect(LabelDefectRequest request) throws CollabClientException {
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);
		ReviewService reviewService = JsonUtils.create(ReviewService.class, batch);
		HasDefectId response = reviewService.createLabelDefect(request);
		sendBatch(batch);
		return response.getDefectId();
	}

	/**
	 * Creates a defect.
	 * @return the id of the new defect
	 */
	public Integer createOverallDefect(VersionDefectRequest request) throws CollabClientException {
		// The request type is VersionDefectRequest while the service call is createOverallDefect;
		// both names belong to this one call.
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);
		ReviewService reviewService = JsonUtils.create(ReviewService.class, batch);
		HasDefectId response = reviewService.createOverallDefect(request);
		sendBatch(batch);
		return response.getDefectId();
	}

	/**
	 * Creates a defect.
	 * @return the id of the new defect
	 */
	public Integer createDefectAtConversation(ConversationDefectRequest request) throws CollabClientException {
		// Placed at a conversation given in the request, unlike the location-based create methods
		// above.
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);
		ReviewService reviewService = JsonUtils.create(ReviewService.class, batch);
		HasDefectId response = reviewService.createDefectAtConversation(request);
		sendBatch(batch);
		return response.getDefectId();
	}

	/**
	 * Edits the text and custom fields of a defect.
	 */
	public void editDefect(EditDefectRequest request) throws CollabClientException {
		// Unlike the create methods, this reads no response; success means sendBatch returned.
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);
		ReviewService reviewService = JsonUtils.create(ReviewService.class, batch);
		reviewService.editDefect(request);
		sendBatch(batch);
	}

	/**
	 * Marks a defect (fixed, rejected, ...).
	 */
	public void markDefect(MarkDefectRequest request) throws CollabClientException {
		// Also reads no response. Each call is its own batch, so an edit followed by a mark means
		// two sends.
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);
		ReviewService reviewService = JsonUtils.create(ReviewService.class, batch);
		reviewService.markDefect(request);
		sendBatch(batch);
	}
}
