package com.welvitro.collaborator.json.api;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.interfaces.scm.request.P4UpdateChangelistRequest;
import com.welvitro.collaborator.json.services.ScmService;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

/**
 * API for SCM related requests.
 */
public class ScmApi extends AbstractApi {
	public ScmApi(ConnectionOptions options) {
		super(options);
	}

	/**
	 * Replaces the id of a changelist (for example after a Perforce submit renumbered it).
	 */
	public void updatechangelistid(P4UpdateChangelistRequest request) throws CollabClientException {
		// Metadata and authentication go into the batch ahead of the update call, the order all
		// authenticated calls here use.
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);
		ScmService scmService = JsonUtils.create(ScmService.class, batch);
		scmService.updatechangelistid(request);
		// No response is read; the method ends once sendBatch returns.
		sendBatch(batch);
	}
}
