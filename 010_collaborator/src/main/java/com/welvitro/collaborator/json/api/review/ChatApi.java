package com.welvitro.collaborator.json.api.review;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;
import com.welvitro.collaborator.json.interfaces.review.conversation.HasDefectId;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.ReviewDefectRequest;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.services.review.ReviewService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

/**
 * API for the review chat: comments and defects on the review as a whole.
 */
public class ChatApi extends AbstractApi {
    public ChatApi(ConnectionOptions options) {
        super(options);
    }

    /**
     * Creates a defect on the review as a whole.
     * @return the id of the new defect
     */
    public Integer createDefect(ReviewDefectRequest request) throws CollabClientException {
        // Same batch order as the ConversationsApi create methods, but the call is
        // createReviewDefect with a ReviewDefectRequest.
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create(SessionService.class, batch);
        addMetadataRequest(session);
        addAuthenticateRequest(session);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batch);
        HasDefectId response = reviewService.createReviewDefect(request);
        sendBatch(batch);
        // Read only after sendBatch has sent the batch.
        return response.getDefectId();
    }
}
