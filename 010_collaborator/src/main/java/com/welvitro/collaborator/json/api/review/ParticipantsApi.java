/*
 * Manages who takes part in a review: assigning pools, filtering and listing participants,
 * clearing inactive ones, and setting, updating, removing or poking assignments. Every method
 * follows one pattern. It creates a fresh batch and queues the session metadata and authentication
 * requests on a SessionService proxy bound to it. It then queues exactly one ReviewService call on
 * a second proxy bound to the same batch and sends the batch once. Nothing is shared between calls
 * besides the connection options passed to the superclass, so each public method is one
 * self-contained round trip. Values are read from a returned response only after sendBatch.
 */
package com.welvitro.collaborator.json.api.review;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;
import com.welvitro.collaborator.json.interfaces.review.HasReviewId;
import com.welvitro.collaborator.json.interfaces.review.request.AssignReviewPoolRequest;
import com.welvitro.collaborator.json.interfaces.review.request.AssignmentsRequest;
import com.welvitro.collaborator.json.interfaces.review.request.ParticipantFilterRequest;
import com.welvitro.collaborator.json.interfaces.review.request.PokeParticipantsRequest;
import com.welvitro.collaborator.json.interfaces.review.request.RecentParticipantRequest;
import com.welvitro.collaborator.json.interfaces.review.response.Assignment;
import com.welvitro.collaborator.json.interfaces.review.response.ParticipantResponse;
import com.welvitro.collaborator.json.interfaces.review.response.RecentParticipantsResponse;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewParticipantsResponse;
import com.welvitro.collaborator.json.interfaces.review.response.Role;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.services.review.ReviewService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ParticipantsApi extends AbstractApi {

    public ParticipantsApi(ConnectionOptions connectionOptions) {
        super(connectionOptions);
    }

    public void assignReviewPool(AssignReviewPoolRequest assignReviewPoolRequest) throws CollabClientException {
        BatchRequest batchRequest = createBatchRequest();
        // The session proxy is bound to this batch, so the next two calls queue requests instead
        // of running on their own. They come before the review call, so metadata and
        // authentication sit ahead of it in the batch.
        SessionService sessionService = JsonUtils.create(SessionService.class, batchRequest);
        addMetadataRequest(sessionService);
        addAuthenticateRequest(sessionService);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batchRequest);
        // This returns nothing, so the caller learns of a failure only through
        // CollabClientException.
        reviewService.assignReviewPool(assignReviewPoolRequest);
        sendBatch(batchRequest);
    }

    public ParticipantResponse getFilterParticipants(ParticipantFilterRequest participantFilterRequest) throws CollabClientException {
        BatchRequest batchRequest = createBatchRequest();
        SessionService sessionService = JsonUtils.create(SessionService.class, batchRequest);
        addMetadataRequest(sessionService);
        addAuthenticateRequest(sessionService);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batchRequest);
        // The response object is returned to the caller as is, after sendBatch has run.
        ParticipantResponse response = reviewService.getFilterParticipants(participantFilterRequest);
        sendBatch(batchRequest); 
        return response;
    }

    public List<Assignment> getParticipants(int reviewId) throws CollabClientException {
        BatchRequest batchRequest = createBatchRequest();
        SessionService sessionService = JsonUtils.create(SessionService.class, batchRequest);
        addMetadataRequest(sessionService);
        addAuthenticateRequest(sessionService);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batchRequest);
        // Without a batch argument, this form of JsonUtils.create builds a plain request payload
        // rather than a service proxy. The review id is wrapped here because the service methods
        // take a HasReviewId, not a bare number.
        HasReviewId reviewIdWrapper = JsonUtils.create(HasReviewId.class);
        reviewIdWrapper.setReviewId(reviewId);
        ReviewParticipantsResponse response = reviewService.getParticipants(reviewIdWrapper);
        sendBatch(batchRequest); 
        // Only the assignment list is handed back; any other data on ReviewParticipantsResponse is
        // dropped.
        return response.getAssignments();
    }

    /**
     * Same steps as getParticipants but asks for the inactive participants; the id is taken as an
     * Integer and passed straight to the wrapper.
     */
    public List<Assignment> getInactiveParticipants(Integer reviewId) throws CollabClientException {
        BatchRequest batchRequest = createBatchRequest();
        SessionService sessionService = JsonUtils.create(SessionService.class, batchRequest);
        addMetadataRequest(sessionService);
        addAuthenticateRequest(sessionService);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batchRequest);
        HasReviewId reviewIdWrapper = JsonUtils.create(HasReviewId.class);
        reviewIdWrapper.setReviewId(reviewId);
        ReviewParticipantsResponse response = reviewService.getInactiveParticipants(reviewIdWrapper);
        sendBatch(batchRequest); 
        return response.getAssignments();
    }

    public void deleteInactiveParticipants(Integer reviewId) throws CollabClientException {
        BatchRequest batchRequest = createBatchRequest();
        SessionService sessionService = JsonUtils.create(SessionService.class, batchRequest);
        addMetadataRequest(sessionService);
        addAuthenticateRequest(sessionService);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batchRequest);
        HasReviewId reviewIdWrapper = JsonUtils.create(HasReviewId.class);
        reviewIdWrapper.setReviewId(reviewId);
        // The delete is queued with the same wrapped id that getInactiveParticipants uses; no
        // response is read.
        reviewService.deleteInactiveParticipants(reviewIdWrapper);
        sendBatch(batchRequest); 
    }

    public RecentParticipantsResponse getRecentParticipants(RecentParticipantRequest recentParticipantRequest) throws CollabClientException {
        BatchRequest batchRequest = createBatchRequest();
        SessionService sessionService = JsonUtils.create(SessionService.class, batchRequest);
        addMetadataRequest(sessionService);
        addAuthenticateRequest(sessionService);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batchRequest);
        // The caller builds the whole RecentParticipantRequest; this method only adds the session
        // steps and sends it.
        RecentParticipantsResponse response = reviewService.getRecentParticipants(recentParticipantRequest);
        sendBatch(batchRequest); 
        return response;
    }
    
    public void removeAssignments(AssignmentsRequest assignmentsRequest) throws CollabClientException {
        BatchRequest batchRequest = createBatchRequest();
        SessionService sessionService = JsonUtils.create(SessionService.class, batchRequest);
        addMetadataRequest(sessionService);
        addAuthenticateRequest(sessionService);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batchRequest);
        reviewService.removeAssignments(assignmentsRequest);
        sendBatch(batchRequest);
    }

    /**
     * Builds the AssignmentsRequest itself from a review id and a full list, then sends it through
     * setAssignments. updateAssignments and removeAssignments instead take a request the caller
     * has already built.
     */
    public void setAssignments(int reviewId, List<Assignment> assignments) throws CollabClientException {
        BatchRequest batchRequest = createBatchRequest();
        SessionService sessionService = JsonUtils.create(SessionService.class, batchRequest);
        addMetadataRequest(sessionService);
        addAuthenticateRequest(sessionService);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batchRequest);
        AssignmentsRequest assignmentsRequest = JsonUtils.create(AssignmentsRequest.class);
        assignmentsRequest.setReviewId(reviewId);
        assignmentsRequest.setAssignments(assignments);
        // The list is passed as given; no copy or check is made here, so an empty or null list
        // reaches the request unchanged.
        reviewService.setAssignments(assignmentsRequest);
        sendBatch(batchRequest);
    }

    public void pokeParticipants(PokeParticipantsRequest pokeParticipantsRequest) throws CollabClientException {
        BatchRequest batchRequest = createBatchRequest();
        SessionService sessionService = JsonUtils.create(SessionService.class, batchRequest);
        addMetadataRequest(sessionService);
        addAuthenticateRequest(sessionService);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batchRequest);
        reviewService.pokeParticipants(pokeParticipantsRequest);
        sendBatch(batchRequest);
    }

    public void updateAssignments(AssignmentsRequest assignmentsRequest) throws CollabClientException {
        BatchRequest batchRequest = createBatchRequest();
        SessionService sessionService = JsonUtils.create(SessionService.class, batchRequest);
        addMetadataRequest(sessionService);
        addAuthenticateRequest(sessionService);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batchRequest);
        reviewService.updateAssignments(assignmentsRequest);
        sendBatch(batchRequest);
    }

    /**
     * Adds one user to a review by sending a one-element assignment list. It uses
     * updateAssignments rather than setAssignments, the call that setAssignments(int, List) uses.
     */
    public void addParticipant(int reviewId, String userLogin, Role role) throws CollabClientException {
        BatchRequest batchRequest = createBatchRequest();
        SessionService sessionService = JsonUtils.create(SessionService.class, batchRequest);
        addMetadataRequest(sessionService);
        addAuthenticateRequest(sessionService);

        // The request is built before the review proxy exists, since payload objects are not bound
        // to the batch.
        AssignmentsRequest assignmentsRequest = JsonUtils.create(AssignmentsRequest.class);
        assignmentsRequest.setReviewId(reviewId);

        // The assignment carries only the login and role. For example, reviewId 12, login "ann"
        // and a role yield a request for review 12 holding one assignment with those two fields
        // set.
        Assignment assignment = JsonUtils.create(Assignment.class);
        assignment.setUser(userLogin);
        assignment.setRole(role);

        // A new mutable ArrayList wraps the single assignment, so the request gets its own list
        // rather than a shared one.
        List<Assignment> assignments = new ArrayList<Assignment>();
        assignments.add(assignment);
        assignmentsRequest.setAssignments(assignments);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batchRequest);
        reviewService.updateAssignments(assignmentsRequest);
        sendBatch(batchRequest);
    }
}
