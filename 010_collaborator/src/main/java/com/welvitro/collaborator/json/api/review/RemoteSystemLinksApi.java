package com.welvitro.collaborator.json.api.review;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;
import com.welvitro.collaborator.json.interfaces.review.request.RemoteSystemLinkRequest;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.services.review.ReviewService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

/**
 * API for links between a review and remote systems.
 */
public class RemoteSystemLinksApi extends AbstractApi {
    public RemoteSystemLinksApi(ConnectionOptions options) {
        super(options);
    }

    /**
     * Links a review to an item of a remote system.
     */
    public void addRemoteSystemLink(RemoteSystemLinkRequest request) throws CollabClientException {
        // Each call builds its own batch. Session metadata and authentication are queued first,
        // then the review command, and the whole batch goes out in one sendBatch.
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create(SessionService.class, batch);
        addMetadataRequest(session);
        addAuthenticateRequest(session);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batch);
        // No result is read back from this command. The method returns once the batch has been
        // sent.
        reviewService.addRemoteSystemLink(request);
        sendBatch(batch);
    }

    /**
     * Removes a link between a review and a remote system item.
     */
    public void removeRemoteSystemLink(RemoteSystemLinkRequest request) throws CollabClientException {
        // Same batch order as addRemoteSystemLink: metadata, authentication, then the command, all
        // sent together.
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create(SessionService.class, batch);
        addMetadataRequest(session);
        addAuthenticateRequest(session);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batch);
        reviewService.removeRemoteSystemLink(request);
        sendBatch(batch);
    }

    /**
     * Reads a linked remote system item again.
     */
    public void refreshRemoteSystemLink(RemoteSystemLinkRequest request) throws CollabClientException {
        // Same order again. Only the request object differs from the two methods above.
        BatchRequest batch = createBatchRequest();
        SessionService session = JsonUtils.create(SessionService.class, batch);
        addMetadataRequest(session);
        addAuthenticateRequest(session);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batch);
        reviewService.refreshRemoteSystemLink(request);
        sendBatch(batch);
    }
}
