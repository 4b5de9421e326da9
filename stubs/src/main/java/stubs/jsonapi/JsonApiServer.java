package stubs.jsonapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the review server's JSON API, for running and testing the `ccollab` client without
 * the real server. It listens on localhost, takes the command batches the client POSTs to
 * /services/json/v1 (a JSON array, or multipart/form-data with a "json" part and one part per
 * attached file) and answers one {"result": ...} or {"errors": [...]} element per command. The
 * data (users, groups, reviews, their files and participants) lives in memory, see
 * {@link ReviewServerData}.
 *
 * <p>Settings (a properties file given as the first argument; system properties "jsonapi.NAME"
 * override it): port (0 takes a free port), admin.login, admin.password (the first administrator),
 * server.build, minimum.client.build, version, edition.</p>
 */
public class JsonApiServer {
	public static final String PATH = "/services/json/v1";

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private final HttpServer http;
	private final ReviewServerData data;

	public JsonApiServer(Properties settings) throws IOException {
		this.data = new ReviewServerData(settings);
		int port = Integer.parseInt(settings.getProperty("port", "8080"));
		this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		this.http.createContext(PATH, this::handle);
		this.data.ideClientCalls.serve(http);
	}

	public void start() {
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public String getUrl() {
		return "http://localhost:" + getPort() + "/";
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			if (!"POST".equals(exchange.getRequestMethod())) {
				reply(exchange, 405, "Only POST is served here");
				return;
			}
			byte[] body = readAll(exchange.getRequestBody());
			String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			String json;
			Map<String, byte[]> files = new LinkedHashMap<>();
			if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
				Map<String, byte[]> parts = parseMultipart(body, boundaryOf(contentType));
				byte[] jsonPart = parts.remove("json");
				parts.remove("debug");
				if (jsonPart == null) {
					reply(exchange, 400, "multipart request without a \"json\" part");
					return;
				}
				json = new String(jsonPart, StandardCharsets.UTF_8);
				files.putAll(parts);
			} else {
				json = new String(body, StandardCharsets.UTF_8);
			}
			JsonNode commands = MAPPER.readTree(json);
			if (commands == null || !commands.isArray()) {
				reply(exchange, 400, "The request must be a JSON array of commands");
				return;
			}
			ArrayNode results = runBatch(commands, files);
			byte[] out = MAPPER.writeValueAsBytes(results);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, out.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		} catch (RuntimeException | IOException e) {
			reply(exchange, 500, String.valueOf(e));
		}
	}

	/**
	 * Runs the commands in order; the session commands at the head of the batch decide which user
	 * the later ones run as.
	 */
	ArrayNode runBatch(JsonNode commands, Map<String, byte[]> files) {
		ArrayNode results = MAPPER.createArrayNode();
		ReviewServerData.Session session = data.newSession(files);
		for (JsonNode command : commands) {
			ObjectNode element = MAPPER.createObjectNode();
			try {
				JsonNode result = data.run(command.path("command").asText(), command.get("args"), session);
				element.set("result", result == null ? MAPPER.createObjectNode() : result);
			} catch (ReviewServerData.ApiException e) {
				element.putArray("errors").add(error(e.code, e.getMessage()));
			} catch (RuntimeException e) {
				// a malformed request (wrong JSON shape) fails this command only
				element.putArray("errors").add(error("InternalError", String.valueOf(e)));
			}
			results.add(element);
		}
		return results;
	}

	private static ObjectNode error(String code, String message) {
		ObjectNode error = MAPPER.createObjectNode();
		error.put("code", code);
		error.put("message", message);
		return error;
	}

	private static void reply(HttpExchange exchange, int status, String text) throws IOException {
		byte[] out = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static String boundaryOf(String contentType) {
		for (String param : contentType.split(";")) {
			param = param.trim();
			if (param.startsWith("boundary=")) {
				return param.substring("boundary=".length()).replace("\"", "");
			}
		}
		throw new IllegalArgumentException("multipart request without boundary");
	}

	/**
	 * Splits a multipart/form-data body into its parts by the "name" of each part's
	 * Content-Disposition.
	 */
	static Map<String, byte[]> parseMultipart(byte[] body, String boundary) {
		Map<String, byte[]> parts = new LinkedHashMap<>();
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break; // closing delimiter
			}
			start += 2; // CRLF after the delimiter
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = indexOf(body, delimiter, headersEnd);
			if (headersEnd < 0 || next < 0) {
				break;
			}
			String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
			String name = null;
			for (String line : headers.split("\r\n")) {
				if (line.toLowerCase().startsWith("content-disposition:")) {
					int at = line.indexOf("name=\"");
					if (at >= 0) {
						name = line.substring(at + 6, line.indexOf('"', at + 6));
					}
				}
			}
			int contentStart = headersEnd + 4;
			int contentEnd = next - 2; // CRLF before the next delimiter
			if (name != null && contentEnd >= contentStart) {
				byte[] content = new byte[contentEnd - contentStart];
				System.arraycopy(body, contentStart, content, 0, content.length);
				parts.put(name, content);
			}
			pos = next;
		}
		return parts;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		if (from < 0) {
			return -1;
		}
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/**
	 * Reads the settings file named by the first argument (if any), lets system properties
	 * "jsonapi.NAME" override it, starts the server and keeps it running.
	 */
	public static void main(String[] args) throws IOException {
		Properties settings = new Properties();
		if (args.length > 0) {
			try (InputStream in = new FileInputStream(args[0])) {
				settings.load(in);
			}
		}
		for (String name : System.getProperties().stringPropertyNames()) {
			if (name.startsWith("jsonapi.")) {
				settings.setProperty(name.substring("jsonapi.".length()), System.getProperty(name));
			}
		}
		JsonApiServer server = new JsonApiServer(settings);
		server.start();
		System.out.println("JSON API stand-in listening on " + server.getUrl());
	}
}
