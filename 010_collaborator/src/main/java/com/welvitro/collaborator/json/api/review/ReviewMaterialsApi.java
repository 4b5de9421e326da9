/*
 * Adds material to reviews and reads it back: uploaded files, a Simulink zip, URLs, local file
 * paths, version annotations, single review files and the list of versions. Each method makes a
 * new batch and queues session metadata and authentication on a SessionService proxy. The upload
 * methods first attach any files to the batch. The method then queues one ReviewService call on a
 * proxy bound to the same batch, sends the batch, and reads the result from the object the call
 * returned. No state is kept between calls apart from the connection options.
 */
package com.welvitro.collaborator.json.api.review;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;
import com.welvitro.collaborator.json.interfaces.review.HasReviewId;
import com.welvitro.collaborator.json.interfaces.review.conversation.request.VersionCommentRequest;
import com.welvitro.collaborator.json.interfaces.review.materials.ReviewChangelist;
import com.welvitro.collaborator.json.interfaces.review.materials.request.AddFilesRequest;
import com.welvitro.collaborator.json.interfaces.review.materials.request.AddUrlsRequest;
import com.welvitro.collaborator.json.interfaces.review.materials.request.AddZipFilesRequest;
import com.welvitro.collaborator.json.interfaces.review.materials.request.LocalFilesRequest;
import com.welvitro.collaborator.json.interfaces.review.materials.response.LocalFilesResponse;
import com.welvitro.collaborator.json.interfaces.review.materials.response.ReviewVersionsResponse;
import com.welvitro.collaborator.json.interfaces.review.request.ReviewFileRequest;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewFile;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.services.review.ReviewService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class ReviewMaterialsApi extends AbstractApi {

    public ReviewMaterialsApi(ConnectionOptions connectionOptions) {
        super(connectionOptions);
    }

    public int addFiles(AddFilesRequest filesRequest, List<File> files) throws CollabClientException {
        BatchRequest batchRequest = createBatchRequest();
        SessionService sessionService = JsonUtils.create(SessionService.class, batchRequest);
        addMetadataRequest(sessionService);
        addAuthenticateRequest(sessionService);
        // The files are attached to the batch before the review call is queued and before
        // sendBatch, so they travel in the same request as the addFiles call.
        addAttachedFiles(batchRequest, files);
        ReviewService reviewService =  JsonUtils.create(ReviewService.class, batchRequest);
        HasReviewId reviewIdWrapper = reviewService.addFiles(filesRequest);
        sendBatch(batchRequest);
        // The caller gets back the review id from the response, read after the batch was sent.
        return reviewIdWrapper.getReviewId();
    }

    public int addSimulinkFiles(AddZipFilesRequest zipFilesRequest, File simulinkZipFile) throws CollabClientException {
        BatchRequest batchRequest = createBatchRequest();
        SessionService sessionService = JsonUtils.create(SessionService.class, batchRequest);
        addMetadataRequest(sessionService);
        addAuthenticateRequest(sessionService);
        // Arrays.asList gives a fixed-size one-element list, enough for addAttachedFiles, which
        // takes a List.
        List<File> simulinkFile = Arrays.asList(simulinkZipFile);
        addAttachedFiles(batchRequest, simulinkFile);
        ReviewService reviewService =  JsonUtils.create(ReviewService.class, batchRequest);
        HasReviewId reviewIdWrapper = reviewService.addSimulinkFiles(zipFilesRequest);
        sendBatch(batchRequest);
        return reviewIdWrapper.getReviewId();
    }
    
    /**
     * The description is stored as the request's comment, and the URLs go in as one list, all in a
     * single call.
     */
    public int addUrls(Integer reviewId, String changelistDescription, List<String> urls) throws CollabClientException {
        BatchRequest batchRequest = createBatchRequest();
        SessionService sessionService =  JsonUtils.create(SessionService.class, batchRequest);
        addMetadataRequest(sessionService);
        addAuthenticateRequest(sessionService);

        // The payload is created without the batch, filled, and then passed to the proxy that is
        // bound to it.
        AddUrlsRequest addUrlsRequest = JsonUtils.create(AddUrlsRequest.class);
        addUrlsRequest.setReviewId(reviewId);
        addUrlsRequest.setUrls(urls);
        addUrlsRequest.setComment(changelistDescription);
        ReviewService reviewService =  JsonUtils.create(ReviewService.class, batchRequest);
        HasReviewId reviewIdWrapper = reviewService.addUrls(addUrlsRequest);

        sendBatch(batchRequest);
        return reviewIdWrapper.getReviewId();
    }

    /**
     * Asks which paths on the host with this guid belong to the review; only the path list of the
     * response is returned.
     */
    public List<String> getLocalFiles(int reviewId, String hostGuid) throws CollabClientException {
       BatchRequest batchRequest = createBatchRequest();
       SessionService sessionService = JsonUtils.create(SessionService.class, batchRequest);
       addMetadataRequest(sessionService);
       addAuthenticateRequest(sessionService);

        LocalFilesRequest localFilesRequest = JsonUtils.create(LocalFilesRequest.class);
        localFilesRequest.setReviewId(reviewId);
        localFilesRequest.setHostGuid(hostGuid);
        ReviewService reviewService = JsonUtils.create(ReviewService.class, batchRequest);
        LocalFilesResponse localFilesResponse = reviewService.getLocalFiles(localFilesRequest);

        sendBatch(batchRequest);
        return localFilesResponse.getPaths();
    }

    /**
     * Sends the caller-built annotation request with no reply read, so success shows only as the
     * absence of CollabClientException.
     */
    public void setFileAnnotation(VersionCommentRequest versionCommentRequest) throws CollabClientException {
        BatchRequest batchRequest = createBatchRequest();
        SessionService sessionService = JsonUtils.create(SessionService.class, batchRequest);
        addMetadataRequest(sessionService);
        addAuthenticateRequest(sessionService);

        ReviewService reviewService = JsonUtils.create(ReviewService.class, batchRequest);
        reviewService.setFileAnnotation(versionCommentRequest);

        sendBatch(batchRequest);
    }

    public ReviewFile getReviewFile(int reviewId, int versionId, String updateToken, boolean isActive) throws CollabClientException {
        BatchRequest batchRequest = createBatchRequest();
        SessionService sessionService = JsonUtils.create(SessionService.class, batchRequest);
        addMetadataRequest(sessionService);
        addAuthenticateRequest(sessionService);

        ReviewFileRequest reviewFileRequest = JsonUtils.create(ReviewFileRequest.class);
        // The client guid and product build come from this API's connection options, not from the
        // caller, so every file request names the client making it.
        reviewFileRequest.setClientGuid(getConnectionOptions().getClientGuid());
        // The build value is converted to an Integer before it is set on the request.
        reviewFileRequest.setClientBuild(Integer.valueOf(getConnectionOptions().getProductBuild()));
        reviewFileRequest.setReviewId(reviewId);
        reviewFileRequest.setVersionId(versionId);
        reviewFileRequest.setUpdateToken(updateToken);
        // The flag is copied to the request as given: true if isActive is true and false
        // otherwise.
        reviewFileRequest.setActive(isActive ? true : false);

        ReviewService reviewService = JsonUtils.create(ReviewService.class, batchRequest);
        ReviewFile reviewFile = reviewService.getReviewFile(reviewFileRequest);

        sendBatch(batchRequest);
        return reviewFile;
    }
    
    /**
     * A shorthand for active, token-free requests: getReviewFile(5, 2) runs getReviewFile(5, 2,
     * null, true).
     */
    public ReviewFile getReviewFile(int reviewId, int versionId) throws CollabClientException {
        return getReviewFile(reviewId, versionId, null, true);
    }

    public List<ReviewChangelist> getVersions(int reviewId) throws CollabClientException {
        BatchRequest batchRequest = createBatchRequest();
        SessionService sessionService = JsonUtils.create(SessionService.class, batchRequest);
        addMetadataRequest(sessionService);
        addAuthenticateRequest(sessionService);

        ReviewService reviewService = JsonUtils.create(ReviewService.class, batchRequest);

        // The id is wrapped in a HasReviewId payload because getVersions on the service takes the
        // wrapper, not a plain int.
        HasReviewId reviewIdWrapper = JsonUtils.create(HasReviewId.class);
        reviewIdWrapper.setReviewId(reviewId);
        ReviewVersionsResponse reviewVersionsResponse = reviewService.getVersions(reviewIdWrapper);

        sendBatch(batchRequest);
        // Only the changelist list is returned, one ReviewChangelist per entry the server sent
        // back.
        return reviewVersionsResponse.getChangelists();
    }
}
