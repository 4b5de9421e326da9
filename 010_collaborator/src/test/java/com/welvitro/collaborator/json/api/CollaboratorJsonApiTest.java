package com.welvitro.collaborator.json.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;
import com.welvitro.collaborator.json.interfaces.review.materials.request.AddFilesRequest;
import com.welvitro.collaborator.json.interfaces.review.response.Assignment;
import com.welvitro.collaborator.json.interfaces.review.response.Role;
import com.welvitro.collaborator.json.utils.JsonUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The JSON API client against an endpoint on localhost: what goes over the wire, and how replies
 * come back to the callers.
 */
class CollaboratorJsonApiTest {

	private JsonApiTestServer server;
	private CollaboratorJsonApi api;

	@BeforeEach
	void setUp() throws Exception {
		server = new JsonApiTestServer();
		api = new CollaboratorJsonApi();
		ConnectionOptions options = api.getConnectionOptions();
		assertTrue(options.setServerUrl(server.url()));
		options.setLogin("alice");
		options.setPassword("secret");
		options.setClientName("tests");
	}

	@AfterEach
	void tearDown() {
		server.close();
	}

	private JsonNode batch(int index) throws Exception {
		return JsonUtils.MAPPER.readTree(server.received.get(index).body);
	}

	@Test
	void batchIsSentAsCommandsAndReplyIsReadIntoResult() throws Exception {
		server.reply("[{\"result\":{}},{\"result\":{\"loginTicket\":\"T1\"}},"
				+ "{\"result\":{\"assignments\":[{\"user\":\"bob\",\"role\":\"REVIEWER\",\"roleId\":2}]}}]");

		List<Assignment> assignments = api.reviewApi().participantsApi().getParticipants(7);

		JsonApiTestServer.Received request = server.received.get(0);
		assertEquals("/services/json/v1", request.path);
		assertTrue(request.contentType.startsWith("application/json"));
		JsonNode commands = batch(0);
		assertEquals(3, commands.size());
		assertEquals("SessionService.setMetadata", commands.get(0).path("command").asText());
		assertEquals("tests", commands.get(0).path("args").path("clientName").asText());
		assertEquals("SessionService.getLoginTicket", commands.get(1).path("command").asText());
		assertEquals("ReviewService.getParticipants", commands.get(2).path("command").asText());
		assertEquals(7, commands.get(2).path("args").path("reviewId").asInt());

		assertEquals(1, assignments.size());
		assertEquals("bob", assignments.get(0).getUser());
		assertEquals(Role.REVIEWER, assignments.get(0).getRole());
		assertEquals(Integer.valueOf(2), assignments.get(0).getRoleId());
	}

	@Test
	void loginTicketIsRequestedOnceAndReusedAfter() throws Exception {
		List<String> events = new ArrayList<>();
		api.getConnectionOptions().addEventListener(events::add);
		server.reply("[{\"result\":{}},{\"result\":{\"loginTicket\":\"T1\"}},{\"result\":{\"assignments\":[]}}]");
		server.reply("[{\"result\":{}},{\"result\":{}},{\"result\":{\"assignments\":[]}}]");

		api.reviewApi().participantsApi().getParticipants(1);
		api.reviewApi().participantsApi().getParticipants(2);

		JsonNode first = batch(0).get(1);
		assertEquals("SessionService.getLoginTicket", first.path("command").asText());
		assertEquals("alice", first.path("args").path("login").asText());
		assertEquals("secret", first.path("args").path("password").asText());
		JsonNode second = batch(1).get(1);
		assertEquals("SessionService.authenticate", second.path("command").asText());
		assertEquals("T1", second.path("args").path("ticket").asText());
		assertFalse(second.path("args").has("password"));
		assertEquals("T1", api.getConnectionOptions().getLoginTicket());
		assertEquals(Collections.singletonList("T1"), events);
	}

	@Test
	void errorsReplyBecomesInvalidInputException() {
		server.reply("[{\"result\":{}},{\"errors\":[{\"code\":\"AuthenticationFailed\",\"message\":\"Login failed for user alice\"}]}]");

		CollabClientInvalidInputException e = assertThrows(CollabClientInvalidInputException.class,
				() -> api.sessionApi().getLoginTicket("alice", "wrong"));
		assertTrue(e.getMessage().contains("Login failed for user alice"), e.getMessage());
		assertTrue(e.getMessage().contains("AuthenticationFailed"), e.getMessage());
		assertEquals(null, api.getConnectionOptions().getLoginTicket());
	}

	@Test
	void httpErrorStatusBecomesClientException() {
		server.replyStatus(500);

		CollabClientException e = assertThrows(CollabClientException.class, () -> api.serverInfoApi().getVersion());
		assertTrue(e.getMessage().contains("500"), e.getMessage());
	}

	@Test
	void missingReplyElementsAreRejected() {
		server.reply("[{\"result\":{}}]");

		assertThrows(CollabClientInvalidInputException.class, () -> api.serverInfoApi().getVersion());
	}

	@Test
	void filesAreSentAsMultipartWithTheJsonBatch(@TempDir Path dir) throws Exception {
		File zip = dir.resolve("changes.zip").toFile();
		Files.write(zip.toPath(), new byte[] { 'P', 'K', 1, 2, 3 });
		server.reply("[{\"result\":{}},{\"result\":{\"loginTicket\":\"T1\"}},{\"result\":{\"reviewId\":42}}]");
		AddFilesRequest request = JsonUtils.create(AddFilesRequest.class);
		request.setReviewId(42);

		int reviewId = api.reviewApi().reviewMaterialsApi().addFiles(request, Collections.singletonList(zip));

		assertEquals(42, reviewId);
		JsonApiTestServer.Received received = server.received.get(0);
		assertTrue(received.contentType.startsWith("multipart/form-data"), received.contentType);
		assertTrue(received.body.contains("name=\"json\""));
		assertTrue(received.body.contains("\"command\":\"ReviewService.addFiles\""));
		assertTrue(received.body.contains("name=\"changes.zip\"; filename=\"changes.zip\""));
		assertTrue(received.body.contains("PK\u0001\u0002\u0003"));
	}
}
