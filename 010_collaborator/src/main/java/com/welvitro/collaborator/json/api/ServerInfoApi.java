package com.welvitro.collaborator.json.api;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.interfaces.serverinfo.request.SystemGlobalValuesRequest;
import com.welvitro.collaborator.json.interfaces.serverinfo.response.EditionResponse;
import com.welvitro.collaborator.json.interfaces.serverinfo.response.MinimumJavaClientBuildResponse;
import com.welvitro.collaborator.json.interfaces.serverinfo.response.ServerBuildResponse;
import com.welvitro.collaborator.json.interfaces.serverinfo.response.SystemGlobalValuesResponse;
import com.welvitro.collaborator.json.interfaces.serverinfo.response.VersionResponse;
import com.welvitro.collaborator.json.services.ServerInfoService;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

import java.util.List;

/**
 * API for information about the server. Version, build and minimum client build are asked without
 * logging in; edition and global values need an authenticated batch.
 */
public class ServerInfoApi extends AbstractApi {

	public ServerInfoApi(ConnectionOptions options) {
		super(options);
	}

	/**
	 * There is no addAuthenticateRequest: the batch holds only metadata and the version call, so
	 * no login ticket is needed.
	 */
	public String getVersion() throws CollabClientException {
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		ServerInfoService request = JsonUtils.create(ServerInfoService.class, batch);
		VersionResponse response = request.getVersion();
		sendBatch(batch);
		return response.getVersion();
	}

	public ServerBuildResponse getServerBuild() throws CollabClientException {
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		ServerInfoService request = JsonUtils.create(ServerInfoService.class, batch);
		ServerBuildResponse response = request.getServerBuild();
		sendBatch(batch);
		return response;
	}

	/**
	 * Like getVersion this batch is unauthenticated, so it can be asked before any login.
	 */
	public MinimumJavaClientBuildResponse getMinimumJavaClientBuild() throws CollabClientException {
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		ServerInfoService request = JsonUtils.create(ServerInfoService.class, batch);
		MinimumJavaClientBuildResponse response = request.getMinimumJavaClientBuild();
		sendBatch(batch);
		return response;
	}

	/**
	 * Edition needs authentication, unlike the version and build calls above.
	 */
	public EditionResponse getEdition() throws CollabClientException {
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);
		ServerInfoService request = JsonUtils.create(ServerInfoService.class, batch);
		EditionResponse response = request.getEdition();
		sendBatch(batch);
		return response;
	}

	/**
	 * @param names the names of the system global values to read
	 */
	public SystemGlobalValuesResponse getSystemGlobalValues(List<String> names) throws CollabClientException {
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);
		// The payload is created without the batch; only the service is created with it.
		SystemGlobalValuesRequest globalsRequest = JsonUtils.create(SystemGlobalValuesRequest.class);
		// The names list is passed on as given; no check for null or empty is made here.
		globalsRequest.setSystemGlobalValuesNames(names);
		ServerInfoService request = JsonUtils.create(ServerInfoService.class, batch);
		SystemGlobalValuesResponse response = request.getSystemGlobalValues(globalsRequest);
		sendBatch(batch);
		return response;
	}
}
