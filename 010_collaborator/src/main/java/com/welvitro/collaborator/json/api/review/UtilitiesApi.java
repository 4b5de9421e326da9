package com.welvitro.collaborator.json.api.review;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;
import com.welvitro.collaborator.json.interfaces.review.request.ReviewFindByIdRequest;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewInfo;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.services.review.ReviewService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

/**
 * API for finding reviews.
 */
public class UtilitiesApi extends AbstractApi {
    public UtilitiesApi(ConnectionOptions options) {
        super(options);
    }

    /**
     * @return the review with the given id
     */
    public ReviewInfo findReviewById(Integer reviewId) throws CollabClientException {
        // Batch order: metadata, authentication, then the lookup. The result is read after
        // sendBatch.
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create(SessionService.class, batch);
        addMetadataRequest(session);
        addAuthenticateRequest(session);
        // A plain request object, not bound to the batch. A null reviewId is set into it as given.
        ReviewFindByIdRequest findRequest = JsonUtils.create(ReviewFindByIdRequest.class);
        findRequest.setReviewId(reviewId);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batch);
        ReviewInfo response = reviewService.findReviewById(findRequest);
        sendBatch(batch);
        return response;
    }
}
