package com.welvitro.collaborator.json.api;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.review.ChatApi;
import com.welvitro.collaborator.json.api.review.ChecklistApi;
import com.welvitro.collaborator.json.api.review.ParticipantsApi;
import com.welvitro.collaborator.json.api.review.RemoteSystemLinksApi;
import com.welvitro.collaborator.json.api.review.ReviewMaterialsApi;
import com.welvitro.collaborator.json.api.review.SummaryApi;
import com.welvitro.collaborator.json.api.review.UtilitiesApi;
import com.welvitro.collaborator.json.interfaces.review.HasReviewId;
import com.welvitro.collaborator.json.interfaces.review.request.CreateReviewRequest;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.services.review.ReviewService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

/**
 * API for review requests: creation, summary, materials, participants, checklists, chat and remote system links.
 */
public class ReviewApi extends AbstractApi {
	/**
	 * Sub-APIs are created on first use and reused; they share this object's connection options.
	 */
	private SummaryApi summaryApi = null;
	private UtilitiesApi utilitiesApi = null;
	private ParticipantsApi participantsApi = null;
	private ReviewMaterialsApi reviewMaterialsApi = null;
	private ChatApi chatApi = null;
	private ChecklistApi checklistApi = null;
	private RemoteSystemLinksApi remoteSystemLinksApi = null;

	/**
	 * These options are what every sub-API getter below hands on through getConnectionOptions.
	 */
	public ReviewApi(ConnectionOptions options) {
		super(options);
	}

	/**
	 * @return Review summary related API
	 */
	public SummaryApi summaryApi() {
		if (summaryApi == null) {
			summaryApi = new SummaryApi(getConnectionOptions());
		}
		return summaryApi;
	}

	/**
	 * @return Review lookup API
	 */
	public UtilitiesApi utilitiesApi() {
		if (utilitiesApi == null) {
			utilitiesApi = new UtilitiesApi(getConnectionOptions());
		}
		return utilitiesApi;
	}

	/**
	 * @return Review participants related API
	 */
	public ParticipantsApi participantsApi() {
		if (participantsApi == null) {
			participantsApi = new ParticipantsApi(getConnectionOptions());
		}
		return participantsApi;
	}

	/**
	 * @return Review materials related API
	 */
	public ReviewMaterialsApi reviewMaterialsApi() {
		if (reviewMaterialsApi == null) {
			reviewMaterialsApi = new ReviewMaterialsApi(getConnectionOptions());
		}
		return reviewMaterialsApi;
	}

	/**
	 * @return Review chat (comments and defects) related API
	 */
	public ChatApi chatApi() {
		if (chatApi == null) {
			chatApi = new ChatApi(getConnectionOptions());
		}
		return chatApi;
	}

	/**
	 * @return Review checklist related API
	 */
	public ChecklistApi checklistApi() {
		if (checklistApi == null) {
			checklistApi = new ChecklistApi(getConnectionOptions());
		}
		return checklistApi;
	}

	/**
	 * @return Review remote system links related API
	 */
	public RemoteSystemLinksApi remoteSystemLinksApi() {
		if (remoteSystemLinksApi == null) {
			remoteSystemLinksApi = new RemoteSystemLinksApi(getConnectionOptions());
		}
		return remoteSystemLinksApi;
	}

	/**
	 * Creates a review.
	 * @return the id of the new review
	 */
	public int create(CreateReviewRequest request) throws CollabClientException {
		// Metadata, authentication and the create call all go into this one batch, in that order,
		// and leave together at sendBatch.
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		// Added ahead of createReview, the same order every call here that needs a login uses.
		addAuthenticateRequest(session);
		ReviewService reviewService = JsonUtils.create(ReviewService.class, batch);
		HasReviewId response = reviewService.createReview(request);
		sendBatch(batch);
		// The review id is read only after sendBatch; if sending throws, the method leaves before
		// any id is read.
		return response.getReviewId();
	}
}
