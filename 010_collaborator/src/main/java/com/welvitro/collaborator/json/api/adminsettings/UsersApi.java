package com.welvitro.collaborator.json.api.adminsettings;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.AbstractApi;
import com.welvitro.collaborator.json.api.ConnectionOptions;
import com.welvitro.collaborator.json.interfaces.user.request.CreateRequest;
import com.welvitro.collaborator.json.interfaces.user.request.UserFindByLoginRequest;
import com.welvitro.collaborator.json.interfaces.user.response.UserInfo;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.services.UserService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

/**
 * API for creating, finding and editing users.
 */
public class UsersApi extends AbstractApi {
	public UsersApi(ConnectionOptions options) {
		super(options);
	}

	/**
	 * @return the user with the given login
	 */
	public UserInfo findByLogin(String login) throws CollabClientException {
		// Metadata, then authentication, then the find call, all in one batch that is sent once.
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);
		// The lookup payload is made without the batch; only the service is created with it.
		UserFindByLoginRequest findRequest = JsonUtils.create(UserFindByLoginRequest.class);
		findRequest.setLogin(login);
		UserService userService = JsonUtils.create(UserService.class, batch);
		UserInfo response = userService.findUserByLogin(findRequest);
		sendBatch(batch);
		return response;
	}

	/**
	 * Creates a user.
	 */
	public void create(CreateRequest request) throws CollabClientException {
		// Returns nothing; findByLogin is the way to read the new user back here.
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);
		UserService userService = JsonUtils.create(UserService.class, batch);
		userService.create(request);
		sendBatch(batch);
	}
}
