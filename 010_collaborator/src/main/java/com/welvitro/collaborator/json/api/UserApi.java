package com.welvitro.collaborator.json.api;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.usersettings.SettingsApi;
import com.welvitro.collaborator.json.interfaces.serverinfo.request.SystemGlobalValuesRequest;
import com.welvitro.collaborator.json.interfaces.serverinfo.response.SystemGlobalValuesResponse;
import com.welvitro.collaborator.json.interfaces.user.ActionItem;
import com.welvitro.collaborator.json.interfaces.user.request.ClientGuidRequest;
import com.welvitro.collaborator.json.interfaces.user.request.DismissCommitTodoRequest;
import com.welvitro.collaborator.json.interfaces.user.response.ClientActionItemResponse;
import com.welvitro.collaborator.json.interfaces.user.response.GetActionItemsResponse;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.services.UserService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

import java.util.List;

/**
 * API for user requests: action items, client globals and the user's own settings.
 */
public class UserApi extends AbstractApi {
	/**
	 * Sub-APIs are created on first use and reused; they share this object's connection options.
	 */
	private SettingsApi settingsApi = null;

	public UserApi(ConnectionOptions options) {
		super(options);
	}

	/**
	 * @return User settings related API
	 */
	public SettingsApi settingsApi() {
		if (settingsApi == null) {
			settingsApi = new SettingsApi(getConnectionOptions());
		}
		return settingsApi;
	}

	/**
	 * Tells the server the user has dealt with the commit to-do of a review.
	 */
	public void dismissCommitTodo(Integer reviewId) throws CollabClientException {
		// Each public method builds and sends its own batch; none reuses another's.
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);
		// The payload is made without the batch; only UserService is created with it.
		DismissCommitTodoRequest todoRequest = JsonUtils.create(DismissCommitTodoRequest.class);
		// reviewId is passed on as given, with no check for null here.
		todoRequest.setReviewId(reviewId);
		UserService userService = JsonUtils.create(UserService.class, batch);
		userService.dismissCommitTodo(todoRequest);
		sendBatch(batch);
	}

	/**
	 * @return the action items of the user
	 */
	public List<ActionItem> getActionItems() throws CollabClientException {
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);
		UserService userService = JsonUtils.create(UserService.class, batch);
		GetActionItemsResponse response = userService.getActionItems();
		sendBatch(batch);
		// Read only after sendBatch has sent the batch.
		return response.getActionItems();
	}

	/**
	 * @return the action items of the user for the files of one client installation
	 */
	public ClientActionItemResponse getClientActionItems(ClientGuidRequest request) throws CollabClientException {
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);
		UserService userService = JsonUtils.create(UserService.class, batch);
		// The caller's request goes into the batch as it is; nothing is added to it here.
		ClientActionItemResponse response = userService.getClientActionItems(request);
		sendBatch(batch);
		return response;
	}

	/**
	 * @return the system global values a client may read
	 */
	public SystemGlobalValuesResponse getClientSystemGlobalValues(SystemGlobalValuesRequest request) throws CollabClientException {
		// Unlike ServerInfoApi.getSystemGlobalValues, this goes through UserService and takes a
		// ready request instead of a list of names.
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		addMetadataRequest(session);
		addAuthenticateRequest(session);
		UserService userService = JsonUtils.create(UserService.class, batch);
		SystemGlobalValuesResponse response = userService.getClientSystemGlobalValues(request);
		sendBatch(batch);
		return response;
	}
}
