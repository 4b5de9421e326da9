package com.welvitro.collaborator.json.api;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.interfaces.session.request.AuthenticationRequest;
import com.welvitro.collaborator.json.interfaces.session.request.LoginTicketRequest;
import com.welvitro.collaborator.json.interfaces.session.response.LoginTicketResponse;
import com.welvitro.collaborator.json.services.SessionService;
import com.welvitro.collaborator.json.utils.BatchRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;

/**
 * API for logging in: a ticket for login and password, or a check of a login and ticket.
 */
public class SessionApi extends AbstractApi {

	public SessionApi(ConnectionOptions options) {
		super(options);
	}

	/**
	 * Logs in with login and password and returns the new login ticket, which the connection
	 * options keep for the following calls.
	 */
	public String getLoginTicket(String login, String password) throws CollabClientException {
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		// No authenticate step, since this call is how a ticket is obtained in the first place.
		addMetadataRequest(session);
		LoginTicketRequest request = JsonUtils.create(LoginTicketRequest.class);
		request.setLogin(login);
		request.setPassword(password);
		LoginTicketResponse response = session.getLoginTicket(request);
		sendBatch(batch);
		String loginTicket = response.getLoginTicket();
		// Reached only after sendBatch returned, so the listener never hears of a failed login. It
		// hears of the ticket before the options change.
		onGetLoginTicketEvent(loginTicket);
		getConnectionOptions().setLoginTicket(loginTicket);
		return loginTicket;
	}

	/**
	 * Checks a login and login ticket; a rejected ticket surfaces as CollabClientException.
	 */
	public void authenticate(String login, String loginTicket) throws CollabClientException {
		BatchRequest batch = createBatchRequest();
		SessionService session = JsonUtils.create(SessionService.class, batch);
		// The given login and ticket are checked, not the ones held in the connection options,
		// which stay unchanged.
		addMetadataRequest(session);
		AuthenticationRequest request = JsonUtils.create(AuthenticationRequest.class);
		request.setLogin(login);
		request.setTicket(loginTicket);
		session.authenticate(request);
		sendBatch(batch);
	}
}
