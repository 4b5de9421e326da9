package com.welvitro.collaborator.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvitro.util.ConfigUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.jsonapi.JsonApiServer;

/**
 * The plug-in's jobs, run from its bundle in the framework the example starts, against the JSON API
 * stand-in.
 */
class IdeHostExampleTest {

	/**
	 * Static, so all tests share one folder and one server, and reviews one test adds stay visible
	 * to the others.
	 */
	@TempDir
	static Path dir;
	private static JsonApiServer server;
	private static IdeHostExample host;

	@BeforeAll
	static void start() throws Exception {
		Properties settings = new Properties();
		// The test reads the server's address back with getUrl after start instead of building it
		// from this setting.
		settings.setProperty("port", "0");
		settings.setProperty("admin.password", "secret");
		server = new JsonApiServer(settings);
		server.start();
		// Set before the host starts. optionFile expects the plug-in's option file under this
		// folder, which keeps it out of the user's own preferences.
		System.setProperty(ConfigUtils.PREFERENCE_DIRECTORY_PROPERTY, dir.resolve("prefs").toString());
		host = IdeHostExample.start(dir.resolve("workspace").toFile(), dir.resolve("configuration").toFile(), server.getUrl(), "admin", "secret");
		// Logging in once here means every test runs logged in, whatever order the tests run in.
		host.call("login");
	}

	@AfterAll
	static void stop() throws Exception {
		host.stop();
		server.stop();
		// Cleared so later test classes in the same JVM do not write preferences into this temp
		// folder after it is removed.
		System.clearProperty(ConfigUtils.PREFERENCE_DIRECTORY_PROPERTY);
	}

	private static String file(String name, String content) throws Exception {
		Path file = dir.resolve(name);
		Files.writeString(file, content);
		return file.toString();
	}

	private static String optionFile() throws Exception {
		return Files.readString(dir.resolve("prefs/com.welvitro.ccollab.client.txt"));
	}

	@Test
	void theJobsAskTheUserThroughTheClientInterfaceTheHostContributes() throws Exception {
		assertEquals("com.welvitro.collaborator.example.host.HostClient", host.call("clientInterface"));
	}

	@Test
	void loginStoresTheTicketForTheNextRuns() throws Exception {
		assertEquals("admin", host.call("login"));
		// The ticket must be 40 lowercase hex digits. (?s) lets .* span the other lines of the
		// file, and the whole file is the failure message.
		assertTrue(optionFile().matches("(?s).*loginticketid=[0-9a-f]{40}.*"), optionFile());
	}

	@Test
	void addsACommitToAReview() throws Exception {
		Path repository = Files.createDirectories(dir.resolve("repository"));
		git(repository, "init", "-q");
		Files.writeString(repository.resolve("util.c"), "int one;\n");
		git(repository, "add", "util.c");
		// The identity is given inline so the commit succeeds on machines where git has no user
		// configured.
		git(repository, "-c", "user.name=A", "-c", "user.email=a@example.com", "commit", "-q", "-m", "util");
		// A null review id opens a new review and returns its id.
		int reviewId = (Integer) host.call("addFiles", null, List.of(file("notes.txt", "notes\n")));
		host.call("addCommit", reviewId, repository.toString(), "HEAD");
		// A plain file is keyed by its absolute path, while the committed file is keyed by its
		// path in the repository. The expected order is the order the files were added.
		assertEquals(List.of(dir.resolve("notes.txt").toString(), "util.c"), List.copyOf(((Map<?, ?>) host.call("refreshReview", reviewId)).keySet()));
	}

	private static void git(Path repository, String... args) throws Exception {
		List<String> command = new ArrayList<>(List.of("git", "-C", repository.toString()));
		command.addAll(List.of(args));
		// Git's output goes to the test log, and any non-zero exit fails the test.
		assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
	}

	@Test
	void refreshingAReviewShowsTheFilesAddedSinceItWasOpened() throws Exception {
		String first = file("first.txt", "first\n");
		String second = file("second.txt", "second\n");
		int reviewId = (Integer) host.call("addFiles", null, List.of(first));
		assertEquals(List.of(first), List.copyOf(((Map<?, ?>) host.call("refreshReview", reviewId)).keySet()));
		host.call("addFiles", reviewId, List.of(second));
		// The newly added file must come after the one the review was opened with.
		assertEquals(List.of(first, second), List.copyOf(((Map<?, ?>) host.call("refreshReview", reviewId)).keySet()));
	}

	@Test
	void refreshingAFileShowsItsNewVersion() throws Exception {
		String path = file("changed.txt", "one\n");
		int reviewId = (Integer) host.call("addFiles", null, List.of(path));
		int firstVersion = (Integer) ((Map<?, ?>) host.call("refreshReview", reviewId)).get(path);
		// Before the file changes, only its first version is listed.
		assertEquals(List.of(firstVersion), host.call("refreshFile", reviewId, firstVersion));
		file("changed.txt", "two\n");
		// The same path is added again with new content, so the review gains a second version of
		// it.
		host.call("addFiles", reviewId, List.of(path));
		List<?> versions = (List<?>) host.call("refreshFile", reviewId, firstVersion);
		assertEquals(2, versions.size());
		// Only the count and the first version are checked, not the order the versions come back
		// in.
		assertTrue(versions.contains(firstVersion));
	}

	@Test
	void theActionItemsJobTheHostRegisteredListsTheUsersReviews() throws Exception {
		int reviewId = (Integer) host.call("addFiles", null, List.of(file("planned.txt", "planned\n")));
		// The test uses contains rather than equals because the other tests add reviews for the
		// same user.
		assertTrue(((List<?>) host.call("refreshActionItems")).contains(reviewId));
	}

	@Test
	void theContentManagerDownloadsAVersionsContent() throws Exception {
		String path = file("content.txt", "line one\nline two\n");
		int reviewId = (Integer) host.call("addFiles", null, List.of(path));
		int versionId = (Integer) ((Map<?, ?>) host.call("refreshReview", reviewId)).get(path);
		// The content must come back byte for byte, including both newlines.
		assertEquals("line one\nline two\n", host.call("content", reviewId, versionId));
	}

	@Test
	void aChangedPreferenceIsWrittenToTheOptionFile() throws Exception {
		host.call("setPreference", "openreviewinbrowser", "false");
		assertTrue(optionFile().contains("openreviewinbrowser=false"), optionFile());
	}
}
