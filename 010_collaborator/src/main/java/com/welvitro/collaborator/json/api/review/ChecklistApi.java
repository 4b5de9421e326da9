package com.welvitro.collaborator.json.api.review;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;
import com.welvitro.collaborator.json.interfaces.review.ReviewChecklistItem;
import com.welvitro.collaborator.json.interfaces.review.request.ReviewChecklistRequest;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.services.review.ReviewService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

/**
 * API for the checklists of a review.
 */
public class ChecklistApi extends AbstractApi {
    public ChecklistApi(ConnectionOptions options) {
        super(options);
    }

    /**
     * Adds a checklist to a review.
     */
    public void addChecklist(ReviewChecklistRequest request) throws CollabClientException {
        // Add and remove take the same ReviewChecklistRequest type. Each sends its own batch, so
        // swapping checklists takes two sends.
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create(SessionService.class, batch);
        addMetadataRequest(session);
        addAuthenticateRequest(session);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batch);
        reviewService.addChecklist(request);
        sendBatch(batch);
    }

    /**
     * Removes a checklist from a review.
     */
    public void removeChecklist(ReviewChecklistRequest request) throws CollabClientException {
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create(SessionService.class, batch);
        addMetadataRequest(session);
        addAuthenticateRequest(session);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batch);
        reviewService.removeChecklist(request);
        sendBatch(batch);
    }

    /**
     * Checks or unchecks an item of a review checklist.
     */
    public void setChecklistItemStatus(ReviewChecklistItem request) throws CollabClientException {
        // The checklist item itself is the request payload; no separate request type wraps it.
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create(SessionService.class, batch);
        addMetadataRequest(session);
        addAuthenticateRequest(session);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batch);
        reviewService.setChecklistItemStatus(request);
        // No status is read back; the method returns once sendBatch does.
        sendBatch(batch);
    }
}
