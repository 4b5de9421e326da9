/*
 * Sends create, edit and delete requests for group subscriptions to the server, each as one batch.
 * Every method takes the same steps in the same order: build a batch, queue metadata and
 * authentication through a session service made for that batch, queue the single user-service
 * call, then send the batch. No method returns data, and failures reach the caller as
 * CollabClientException.
 */
package com.welvitro.collaborator.json.api.usersettings;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;
import com.welvitro.collaborator.json.interfaces.user.request.DeleteGroupSubscriptionRequest;
import com.welvitro.collaborator.json.interfaces.user.request.GroupSubscriptionRequest;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.services.UserService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

/**
 * Provides access to the group subscriptions API.
 */
public class GroupSubscriptionsApi extends AbstractApi {

    /**
     * The options are only passed to the base class, and this class keeps no state of its own, so
     * one instance can serve all three operations.
     */
    public GroupSubscriptionsApi(ConnectionOptions connectionOptions) {
        super(connectionOptions);
    }

    /**
     * Creates a group subscription.
     */
    public void create(GroupSubscriptionRequest request) throws CollabClientException {
        final BatchRequest batch = createBatchRequest();

        final SessionService sessionService = JsonUtils.create(SessionService.class, batch);
        // Metadata and authentication are queued before the subscription call, so they sit ahead
        // of it in the same batch.
        addMetadataRequest(sessionService);
        addAuthenticateRequest(sessionService);

        final UserService userService = JsonUtils.create(UserService.class, batch);
        userService.createGroupSubscription(request);

        // Nothing goes to the server before this line, and the batch is local, so leaving the
        // method earlier would discard the queued requests.
        sendBatch(batch);
    }

    /**
     * Edits a group subscription.
     */
    public void edit(GroupSubscriptionRequest request) throws CollabClientException {
        final BatchRequest batch = createBatchRequest();

        final SessionService sessionService = JsonUtils.create(SessionService.class, batch);
        addMetadataRequest(sessionService);
        addAuthenticateRequest(sessionService);

        final UserService userService = JsonUtils.create(UserService.class, batch);
        userService.editGroupSubscription(request);

        sendBatch(batch);
    }

    /**
     * Deletes a group subscription.
     */
    public void delete(DeleteGroupSubscriptionRequest request) throws CollabClientException {
        final BatchRequest batch = createBatchRequest();

        final SessionService sessionService = JsonUtils.create(SessionService.class, batch);
        addMetadataRequest(sessionService);
        addAuthenticateRequest(sessionService);

        final UserService userService = JsonUtils.create(UserService.class, batch);
        // Delete takes its own request type rather than the GroupSubscriptionRequest used by
        // create and edit.
        userService.deleteGroupSubscription(request);

        sendBatch(batch);
    }
}
