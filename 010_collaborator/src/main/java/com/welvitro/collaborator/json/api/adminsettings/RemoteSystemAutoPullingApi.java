package com.welvitro.collaborator.json.api.adminsettings;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;
import com.welvitro.collaborator.json.interfaces.HasIds;
import com.welvitro.collaborator.json.interfaces.remotesystemautopulling.request.RemoteSystemAutoPullingCreateRequest;
import com.welvitro.collaborator.json.interfaces.remotesystemautopulling.request.RemoteSystemAutoPullingUpdateRequest;
import com.welvitro.collaborator.json.interfaces.remotesystemautopulling.response.RemoteSystemAutoPullingResponse;
import com.welvitro.collaborator.json.interfaces.remotesystemautopulling.response.RemoteSystemAutoPullingsResponse;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.services.admin.AdminRemoteSystemAutoPullingService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

/**
 * API for Remote system auto pulling admin requests
 *
 */
public class RemoteSystemAutoPullingApi extends AbstractApi {
    public RemoteSystemAutoPullingApi(ConnectionOptions options) {
		super(options);
	}

	/**
	 * Creates a new auto pulling
	 * @param createRequest see REST API documentation
	 * @return see REST API documentation
	 * @throws CollabClientException if an error occurs
	 */
    public RemoteSystemAutoPullingResponse create(RemoteSystemAutoPullingCreateRequest createRequest)
			throws CollabClientException {
        BatchRequest batch = createBatch();

		AdminRemoteSystemAutoPullingService request =
                JsonUtils.create(AdminRemoteSystemAutoPullingService.class, batch);
        // The response is filled in when the batch is sent; reading it before sendBatch gives no
        // server data.
        RemoteSystemAutoPullingResponse response = request.create(createRequest);

		sendBatch(batch);

		return response;
	}

	/**
	 * Updates an existing auto pulling
	 * @param editRequest see REST API documentation
	 * @return see REST API documentation
	 * @throws CollabClientException if an error occurs
	 */
    public RemoteSystemAutoPullingResponse edit(RemoteSystemAutoPullingUpdateRequest editRequest)
			throws CollabClientException {
        BatchRequest batch = createBatch();

        AdminRemoteSystemAutoPullingService request =
                JsonUtils.create(AdminRemoteSystemAutoPullingService.class, batch);
        RemoteSystemAutoPullingResponse response = request.update(editRequest);

		sendBatch(batch);

		return response;
	}

	/**
	 * See REST API documentation
	 * @param guidsRequest see REST API documentation
	 * @return see REST API documentation
	 * @throws CollabClientException if an error occurs
	 */
    public RemoteSystemAutoPullingsResponse list(HasIds guidsRequest) throws CollabClientException {
		BatchRequest batch = createBatch();

        AdminRemoteSystemAutoPullingService request =
                JsonUtils.create(AdminRemoteSystemAutoPullingService.class, batch);
        RemoteSystemAutoPullingsResponse response = request.get(guidsRequest);

		sendBatch(batch);

		return response;
	}

	/**
	 * See REST API documentation
	 * @param guidsRequest see REST API documentation
	 * @throws CollabClientException if an error occurs
	 */
	public void delete(HasIds guidsRequest) throws CollabClientException {
		// Delete returns nothing; a failed deletion shows only as an exception from sendBatch.
		BatchRequest batch = createBatch();

		AdminRemoteSystemAutoPullingService service =
				JsonUtils.create(AdminRemoteSystemAutoPullingService.class, batch);
		service.delete(guidsRequest);

		sendBatch(batch);
	}

	/**
	 * Builds a batch that already holds the metadata and authenticate requests, so every public
	 * method here only adds its own call after them.
	 */
	private BatchRequest createBatch() throws CollabClientException {
		BatchRequest batch = createBatchRequest();

		// prepare session
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);
		return batch;
	}
}
