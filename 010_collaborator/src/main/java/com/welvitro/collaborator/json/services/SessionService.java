package com.welvitro.collaborator.json.services;

import com.welvitro.collaborator.json.interfaces.session.Metadata;
import com.welvitro.collaborator.json.interfaces.session.request.AuthenticationRequest;
import com.welvitro.collaborator.json.interfaces.session.request.LoginTicketRequest;
import com.welvitro.collaborator.json.interfaces.session.response.LoginTicketResponse;

/**
 * Session commands that open a batch: who the client is, and who the user is.
 */
public interface SessionService {

	/**
	 * Tells the server which client sends the batch.
	 */
	@NoAuthRequired
	void setMetadata(Metadata metadata);

	/**
	 * Authenticates the rest of the batch with a login ticket obtained before.
	 */
	@NoAuthRequired
	void authenticate(AuthenticationRequest request);

	/**
	 * Authenticates the rest of the batch with login and password and returns a login ticket for
	 * later batches.
	 */
	@NoAuthRequired
	LoginTicketResponse getLoginTicket(LoginTicketRequest request);
}
