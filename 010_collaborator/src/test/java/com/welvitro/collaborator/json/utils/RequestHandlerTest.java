package com.welvitro.collaborator.json.utils;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.welvitro.collaborator.json.interfaces.session.request.LoginTicketRequest;
import com.welvitro.collaborator.json.interfaces.session.response.LoginTicketResponse;
import com.welvitro.collaborator.json.services.SessionService;

import org.junit.jupiter.api.Test;

/**
 * The result of a call recorded in a batch is only there once the batch has been sent.
 */
class RequestHandlerTest {

	@Test
	void resultCannotBeReadBeforeTheBatchIsSent() {
		// Port 1 is never contacted, because the batch is not sent in this test.
		BatchRequest batch = new BatchRequest("http://127.0.0.1:1");
		SessionService session = JsonUtils.create(SessionService.class, batch);
		LoginTicketRequest request = JsonUtils.create(LoginTicketRequest.class);
		request.setLogin("alice");

		// The call only records the command in the batch. The response it returns has no result
		// until the batch is sent.
		LoginTicketResponse response = session.getLoginTicket(request);

		assertThrows(IllegalStateException.class, response::getLoginTicket);
	}
}
