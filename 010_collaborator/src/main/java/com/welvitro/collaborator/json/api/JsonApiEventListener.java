package com.welvitro.collaborator.json.api;

/**
 * Told about events of the JSON API, such as a new login ticket issued by the server.
 */
public interface JsonApiEventListener {

	/**
	 * SessionApi calls this after the login batch was sent and before the connection options store
	 * the ticket.
	 */
	void onGetLoginTicketEvent(String loginTicket);
}
