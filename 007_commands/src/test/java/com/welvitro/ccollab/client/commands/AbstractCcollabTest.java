package com.welvitro.ccollab.client.commands;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import stubs.jsonapi.JsonApiServer;

/**
 * Runs `ccollab` command lines as a user does (arguments in, output and exit code out) against
 * the JSON API stand-in started for each test.
 */
abstract class AbstractCcollabTest {

	@TempDir
	Path dir;

	JsonApiServer server;
	String out;
	String err;

	@BeforeEach
	void startServer() throws IOException {
		Properties settings = new Properties();
		settings.setProperty("port", "0");
		settings.setProperty("admin.login", "admin");
		settings.setProperty("admin.password", "secret");
		server = new JsonApiServer(settings);
		server.start();
	}

	@AfterEach
	void stopServer() {
		server.stop();
	}

	/** Runs ccollab with the connection options of the given user and a preference directory of the test. */
	int ccollabAs(String user, String password, String... args) {
		List<String> line = new ArrayList<>(Arrays.asList("--pref-dir", dir.resolve("prefs").toString(), "--non-interactive",
				"--url", server.getUrl(), "--user", user, "--password", password));
		line.addAll(Arrays.asList(args));
		ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
		ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
		int exitCode = new CommandDispatcher(new ByteArrayInputStream(new byte[0]), new PrintStream(outBytes, true),
				new PrintStream(errBytes, true)).run(line.toArray(new String[0]));
		out = outBytes.toString();
		err = errBytes.toString();
		return exitCode;
	}

	int ccollab(String... args) {
		return ccollabAs("admin", "secret", args);
	}

	/** Sends one command to the stand-in as the administrator and returns the reply. */
	String serverCommand(String command, String args) throws Exception {
		String body = "[{\"command\":\"SessionService.getLoginTicket\",\"args\":{\"login\":\"admin\",\"password\":\"secret\"}},"
				+ "{\"command\":\"" + command + "\",\"args\":" + args + "}]";
		HttpRequest request = HttpRequest.newBuilder(URI.create(server.getUrl() + "services/json/v1"))
				.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body)).build();
		return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
	}
}
