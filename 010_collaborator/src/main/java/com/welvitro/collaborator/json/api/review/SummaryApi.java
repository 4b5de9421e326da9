package com.welvitro.collaborator.json.api.review;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;
import com.welvitro.collaborator.json.interfaces.group.response.GroupListResponse;
import com.welvitro.collaborator.json.interfaces.review.HasReviewId;
import com.welvitro.collaborator.json.interfaces.review.request.EditReviewRequest;
import com.welvitro.collaborator.json.interfaces.review.request.ReviewSummaryRequest;
import com.welvitro.collaborator.json.interfaces.review.request.ReviewTemplateRequest;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewSummary;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewTemplate;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewTemplateResponse;
import com.welvitro.collaborator.json.interfaces.session.request.ClientBuildRequest;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.services.admin.GroupService;
import com.welvitro.collaborator.json.services.review.ReviewService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

/**
 * API for the review summary: general information, templates and groups of a review.
 */
public class SummaryApi extends AbstractApi {
    public SummaryApi(ConnectionOptions options) {
        super(options);
    }

    /**
     * Edits the general information of a review.
     * @return the id of the review
     */
    public int editReview(EditReviewRequest request) throws CollabClientException {
        // Metadata and authentication are queued before the review command. Moving the command
        // earlier would put it ahead of the session setup in the batch.
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create(SessionService.class, batch);
        addMetadataRequest(session);
        addAuthenticateRequest(session);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batch);
        // The returned object is read only after sendBatch below, not right after this call.
        HasReviewId response = reviewService.editReview(request);
        sendBatch(batch);
        // getReviewId returns an Integer. Unboxing it to the int return type throws
        // NullPointerException if it is null.
        return response.getReviewId();
    }

    /**
     * @return the template of a review
     */
    public ReviewTemplate getReviewTemplate(ReviewTemplateRequest request) throws CollabClientException {
        // Same batch order: metadata, authentication, then the template request, read after
        // sending.
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create(SessionService.class, batch);
        addMetadataRequest(session);
        addAuthenticateRequest(session);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batch);
        ReviewTemplate response = reviewService.getReviewTemplate(request);
        sendBatch(batch);
        return response;
    }

    /**
     * @return the templates a review can be created with
     */
    public ReviewTemplateResponse getReviewTemplates(ClientBuildRequest request) throws CollabClientException {
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create(SessionService.class, batch);
        addMetadataRequest(session);
        addAuthenticateRequest(session);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batch);
        ReviewTemplateResponse response = reviewService.getReviewTemplates(request);
        sendBatch(batch);
        return response;
    }

    /**
     * @return the groups a review can be associated with
     */
    public GroupListResponse getGroupList(HasReviewId request) throws CollabClientException {
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create(SessionService.class, batch);
        addMetadataRequest(session);
        addAuthenticateRequest(session);
        // The group list comes from GroupService rather than ReviewService, but it is bound to the
        // same batch as the session calls.
        GroupService groupService = JsonUtils.create(GroupService.class, batch);
        GroupListResponse response = groupService.getGroupList(request);
        sendBatch(batch);
        return response;
    }

    /**
     * Reads the summary of a review. The client GUID and build come from the connection options.
     * @param updateToken the token of the summary the caller has, or null
     * @param active whether the summary is shown to the user
     */
    public ReviewSummary getReviewSummary(int reviewId, String updateToken, boolean active) throws CollabClientException {
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create(SessionService.class, batch);
        addMetadataRequest(session);
        addAuthenticateRequest(session);
        // Created without the batch: it is the argument of the command, not a service call.
        ReviewSummaryRequest summaryRequest = JsonUtils.create(ReviewSummaryRequest.class);
        // Client GUID and build are taken from the connection options, never from the caller.
        summaryRequest.setClientGuid(getConnectionOptions().getClientGuid());
        summaryRequest.setClientBuild(Integer.valueOf(getConnectionOptions().getProductBuild()));
        summaryRequest.setReviewId(reviewId);
        // May be null when the caller holds no earlier summary.
        summaryRequest.setUpdateToken(updateToken);
        summaryRequest.setActive(active);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batch);
        ReviewSummary response = reviewService.getReviewSummary(summaryRequest);
        sendBatch(batch);
        return response;
    }
}
