package com.welvitro.collaborator.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The client a configuration gives out: one client per configuration, which keeps the session
 * cookie, sends the configured headers and turns parameters into a form body.
 */
class HttpClientFactoryTest {

	private HttpServer server;
	private final List<String> seen = new ArrayList<>();

	@BeforeEach
	void setUp() throws Exception {
		// Port 0 lets the system pick a free port, which the test reads back with
		// getAddress().getPort().
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// The handler runs on a server thread, so it holds the list's lock while adding a
			// line.
			synchronized (seen) {
				seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
						+ " cookie=" + exchange.getRequestHeaders().getFirst("Cookie")
						+ " ticket=" + exchange.getRequestHeaders().getFirst("WWW-authenticate-CodeCollabTicket")
						+ " body=" + body);
			}
			// Every reply sets the session cookie, so the second request shows whether the client
			// kept it from the first.
			exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=ABC; Path=/");
			byte[] out = "ok".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.start();
	}

	@AfterEach
	void tearDown() {
		server.stop(0);
	}

	@Test
	void clientOfAConfigurationKeepsSessionAndSendsParametersAsForm() throws Exception {
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		HttpClientConfig config = new HttpClientConfig(new URL(base + "/page"), "alice", "secret", null, null, null)
				.setUserAgent("tests");
		config.addHeader("WWW-authenticate-CodeCollabTicket", "T1");

		CollabHttpClient client = HttpClientFactory.getHttpClient(config);
		CollabHttpClient.ResponseInfo first = client.execute(new HttpGet(base + "/page"));
		// This parameter is added after the first request. The POST below must carry it as its
		// form body, j_username=alice.
		client.addParameter("j_username", "alice");
		config.setUrl(new URL(base + "/j_security_check"));
		// The URL of the configuration has changed, yet assertSame expects the same client back.
		CollabHttpClient again = HttpClientFactory.getHttpClient(config);
		again.execute(new HttpPost(base + "/j_security_check"));

		assertSame(client, again);
		assertEquals(200, first.getStatus());
		assertEquals("ok", first.getResponseBody());
		// No cookie has been set before the first request. The ticket header comes from the
		// configuration on every request.
		assertEquals("GET /page cookie=null ticket=T1 body=", seen.get(0));
		assertEquals("POST /j_security_check cookie=JSESSIONID=ABC ticket=T1 body=j_username=alice", seen.get(1));
	}
}
