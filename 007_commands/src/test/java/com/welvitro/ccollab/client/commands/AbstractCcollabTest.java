package com.welvitro.ccollab.client.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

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
	/** What the user types; null runs non-interactively. */
	String input;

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
		ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
		ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
		int exitCode = new CommandDispatcher(new ByteArrayInputStream(input == null ? new byte[0] : input.getBytes()),
				new PrintStream(outBytes, true), new PrintStream(errBytes, true)).run(commandLine(user, password, args));
		out = outBytes.toString();
		err = errBytes.toString();
		return exitCode;
	}

	/** The connection options; a null password gives none, leaving the stored login ticket to log in. */
	private String[] commandLine(String user, String password, String... args) {
		List<String> line = new ArrayList<>(Arrays.asList("--pref-dir", dir.resolve("prefs").toString(),
				"--non-interactive", String.valueOf(input == null), "--url", server.getUrl(), "--user", user));
		if (password != null) {
			line.addAll(Arrays.asList("--password", password));
		}
		line.addAll(Arrays.asList(args));
		return line.toArray(new String[0]);
	}

	/**
	 * Runs ccollab as the administrator in a child process working in the given directory, for
	 * the commands that find their repository from the current directory.
	 */
	int ccollabIn(Path workDir, String... args) throws Exception {
		List<String> command = new ArrayList<>(Arrays.asList("java", "-cp", System.getProperty("java.class.path"),
				CommandDispatcher.class.getName()));
		command.addAll(Arrays.asList(commandLine("admin", "secret", args)));
		Process process = new ProcessBuilder(command).directory(workDir.toFile()).redirectError(dir.resolve("err.txt").toFile()).start();
		process.getOutputStream().close();
		out = new String(process.getInputStream().readAllBytes());
		int exitCode = process.waitFor();
		err = Files.readString(dir.resolve("err.txt"));
		return exitCode;
	}

	/** Runs a program (git, svn, ...) in the directory and returns its output; it must succeed. */
	static String run(Path workDir, String... command) throws Exception {
		Process process = new ProcessBuilder(command).directory(workDir.toFile()).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes());
		assertEquals(0, process.waitFor(), String.join(" ", command) + ": " + output);
		return output;
	}

	/** A file in a new directory of the test, with the given content. */
	Path file(String path, String content) throws IOException {
		Path file = dir.resolve(path);
		Files.createDirectories(file.getParent());
		return Files.writeString(file, content);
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

	/** The versions of the review, as the stand-in lists them. */
	String versions(int reviewId) throws Exception {
		return serverCommand("ReviewService.getVersions", "{\"reviewId\":" + reviewId + "}");
	}

	/**
	 * The objects in the review's versions whose field has the given value, in whatever order the
	 * client wrote their keys.
	 */
	List<JsonNode> versionsWith(int reviewId, String field, String value) throws Exception {
		List<JsonNode> found = new ArrayList<>();
		for (JsonNode node : new ObjectMapper().readTree(versions(reviewId)).findParents(field))
			if (node.get(field).asText().equals(value))
				found.add(node);
		return found;
	}

	/** The options followed by the arguments. */
	static String[] with(String[] options, String... args) {
		List<String> line = new ArrayList<>(Arrays.asList(options));
		line.addAll(Arrays.asList(args));
		return line.toArray(new String[0]);
	}
}
