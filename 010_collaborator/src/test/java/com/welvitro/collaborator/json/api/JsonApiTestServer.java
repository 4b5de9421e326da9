package com.welvitro.collaborator.json.api;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * A JSON API endpoint on localhost for the tests: it records each request and answers with the
 * replies queued by the test, in order.
 */
class JsonApiTestServer implements AutoCloseable {

	/** One request as the server received it. */
	static class Received {
		final String path;
		final String contentType;
		final String body;

		Received(String path, String contentType, String body) {
			this.path = path;
			this.contentType = contentType;
			this.body = body;
		}
	}

	private final HttpServer server;
	private final Deque<String> replies = new ArrayDeque<>();
	private final Deque<Integer> statuses = new ArrayDeque<>();
	final List<Received> received = new ArrayList<>();

	JsonApiTestServer() throws IOException {
		// Port 0 lets the system pick a free port, which url() reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = readAll(exchange.getRequestBody());
			synchronized (this) {
				// ISO-8859-1 maps each byte to exactly one char, so the binary parts of a
				// multipart body keep their bytes and tests can search for them.
				received.add(new Received(exchange.getRequestURI().getPath(),
						exchange.getRequestHeaders().getFirst("Content-Type"), new String(body, StandardCharsets.ISO_8859_1)));
			}
			String reply;
			int status;
			// The reply and the status are taken in one lock, so each request gets the pair that
			// was queued together.
			synchronized (this) {
				// With nothing queued, a request gets an empty batch "[]" and status 200.
				reply = replies.isEmpty() ? "[]" : replies.poll();
				status = statuses.isEmpty() ? 200 : statuses.poll();
			}
			byte[] out = reply.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
			exchange.sendResponseHeaders(status, out.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
	}

	synchronized void reply(String json) {
		replies.add(json);
		statuses.add(200);
	}

	synchronized void replyStatus(int status) {
		// An error status goes with an empty body, and both queues grow by one so they stay
		// paired.
		replies.add("");
		statuses.add(status);
	}

	String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
