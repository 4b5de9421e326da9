package com.welvitro.collaborator.json.api.adminsettings;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;
import com.welvitro.collaborator.json.interfaces.remotesystem.request.RemoteSystemIntegrationCreateRequest;
import com.welvitro.collaborator.json.interfaces.remotesystem.request.RemoteSystemIntegrationDeleteRequest;
import com.welvitro.collaborator.json.interfaces.remotesystem.request.RemoteSystemIntegrationEditRequest;
import com.welvitro.collaborator.json.interfaces.remotesystem.request.RemoteSystemIntegrationsRequest;
import com.welvitro.collaborator.json.interfaces.remotesystem.response.RemoteSystemIntegrationsResponse;
import com.welvitro.collaborator.json.interfaces.review.response.RemoteSystemsResponse;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.services.admin.AdminRemoteSystemService;
import com.welvitro.collaborator.json.services.review.ReviewService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

/**
 * API for remote system integrations.
 */
public class RemoteSystemIntegrationApi extends AbstractApi {
	public RemoteSystemIntegrationApi(ConnectionOptions options) {
		super(options);
	}

	/**
	 * @return the remote systems reviews can be linked to
	 */
	public RemoteSystemsResponse getRemoteSystems() throws CollabClientException {
		// Each method sends its own authenticated batch, so a list followed by an edit means two
		// separate sends.
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);
		// Remote systems come from ReviewService, not from AdminRemoteSystemService like the other
		// methods of this class.
		ReviewService reviewService = JsonUtils.create(ReviewService.class, batch);
		RemoteSystemsResponse response = reviewService.getRemoteSystems();
		sendBatch(batch);
		return response;
	}

	/**
	 * @return the remote system integrations that match the request
	 */
	public RemoteSystemIntegrationsResponse list(RemoteSystemIntegrationsRequest request) throws CollabClientException {
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);
		// The admin service is added after authentication, so its call follows the login in the
		// batch.
		AdminRemoteSystemService adminRemoteSystemService = JsonUtils.create(AdminRemoteSystemService.class, batch);
		RemoteSystemIntegrationsResponse response = adminRemoteSystemService.getIntegrations(request);
		sendBatch(batch);
		return response;
	}

	/**
	 * Creates a remote system integration.
	 */
	public void create(RemoteSystemIntegrationCreateRequest request) throws CollabClientException {
		// No id comes back; list is the call here that can show the new integration.
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);
		AdminRemoteSystemService adminRemoteSystemService = JsonUtils.create(AdminRemoteSystemService.class, batch);
		adminRemoteSystemService.createIntegration(request);
		sendBatch(batch);
	}

	/**
	 * Edits a remote system integration.
	 */
	public void edit(RemoteSystemIntegrationEditRequest request) throws CollabClientException {
		// Edit and delete read no response; a failure shows up as an exception from the batch
		// calls.
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);
		AdminRemoteSystemService adminRemoteSystemService = JsonUtils.create(AdminRemoteSystemService.class, batch);
		adminRemoteSystemService.editIntegration(request);
		sendBatch(batch);
	}

	/**
	 * Deletes a remote system integration.
	 */
	public void delete(RemoteSystemIntegrationDeleteRequest request) throws CollabClientException {
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);
		AdminRemoteSystemService adminRemoteSystemService = JsonUtils.create(AdminRemoteSystemService.class, batch);
		adminRemoteSystemService.deleteIntegration(request);
		sendBatch(batch);
	}
}
