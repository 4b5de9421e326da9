/*
 * Writes a shell script that runs stubs.cleartool.Cleartool on part of the test's class path, then
 * uses it to make a view, an activity and an element. ccollab then runs in that view as a child
 * process, so it finds the view from its working directory. The cleartool and ccollabInView
 * helpers both run in the view. Results are read from the review's versions and, for commit, from
 * cleartool itself.
 */
package com.welvitro.ccollab.client.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The ClearCase jobs of `ccollab`, run in a snapshot view of the `cleartool` stand-in that holds
 * a.txt checked in twice under the activity fix1 ("one", then "two").
 */
class CommandClearCaseTest extends AbstractCcollabTest {

	private Path cleartool;
	private Path view;

	@BeforeEach
	void makeView() throws Exception {
		List<String> classPath = new ArrayList<>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
			if (entry.contains("stubs") || entry.contains("jackson"))
				classPath.add(entry);
		// The script calls the java binary the tests run on, with -Dcleartool.vob pointing at the
		// vob folder in the test directory, and passes every argument on through "$@". The paths
		// are single-quoted for the shell.
		cleartool = file("cleartool", "#!/bin/sh\nexec '" + Paths.get(System.getProperty("java.home"), "bin", "java") + "' -cp '"
				+ String.join(File.pathSeparator, classPath) + "' -Dcleartool.vob='" + dir.resolve("vob")
				+ "' stubs.cleartool.Cleartool \"$@\"\n");
		// Without the execute bit, ProcessBuilder could not start the script directly.
		cleartool.toFile().setExecutable(true);
		view = dir.resolve("view");
		// Run from the test folder because the view does not exist yet; later cleartool calls run
		// inside it.
		run(dir, cleartool.toString(), "mkview", "-tag", "dev", view.toString());
		cleartool("mkactivity", "-headline", "Fix the greeting", "fix1");
		file("view/a.txt", "one\n");
		// After the two check-ins, a.txt is at /main/2 with "two", and its predecessor is /main/1.
		cleartool("mkelem", "-c", "first", "a.txt");
		cleartool("checkin", "a.txt");
		cleartool("checkout", "-c", "second", "a.txt");
		file("view/a.txt", "two\n");
		cleartool("checkin", "a.txt");
	}

	private String cleartool(String... args) throws Exception {
		List<String> command = new ArrayList<>(Arrays.asList(args));
		// The script goes first, in front of the caller's arguments.
		command.add(0, cleartool.toString());
		return run(view, command.toArray(new String[0]));
	}

	private int ccollabInView(String... args) throws Exception {
		return ccollabIn(view, with(new String[] {"--scm", "clearcase", "--clearcase-exe", cleartool.toString()}, args));
	}

	@Test
	void addchangesUploadsTheCheckedOutFile() throws Exception {
		// Checking out again and writing "three" gives a CHECKEDOUT version to upload against
		// /main/2.
		cleartool("checkout", "-nc", "a.txt");
		file("view/a.txt", "three\n");
		assertEquals(0, ccollabInView("addchanges", "new", "."), err);
		assertTrue(out.contains("Local changes successfully attached to review 1"), out);
		assertTrue(versions(1).contains("\"scmVersionName\":\"/main/CHECKEDOUT\""), versions(1));
		assertTrue(versions(1).contains("\"scmVersionName\":\"/main/2\""), versions(1));
	}

	@Test
	void addversionsUploadsAVersionAgainstItsPredecessor() throws Exception {
		assertEquals(0, ccollabInView("addversions", "new", "a.txt", "/main/2"), err);
		assertTrue(versionsWith(1, "comment", "second").stream().anyMatch(info -> !info.get("local").asBoolean()), versions(1));
		assertTrue(versions(1).contains("\"scmVersionName\":\"/main/1\""), versions(1));
	}

	@Test
	void addactivityUploadsTheActivityAgainstThePredecessorOfItsEarliestVersion() throws Exception {
		// addactivity takes fix1's versions and uploads them against /main/0, the version before
		// the earliest one. The activity's headline ends up in the review data.
		assertEquals(0, ccollabInView("addactivity", "new", "fix1"), err);
		assertTrue(out.contains("Changes successfully uploaded to review 1"), out);
		assertTrue(versions(1).contains("\"scmVersionName\":\"/main/2\""), versions(1));
		assertTrue(versions(1).contains("\"scmVersionName\":\"/main/0\""), versions(1));
		assertTrue(serverCommand("ReviewService.findReviewById", "{\"reviewId\":1}").contains("Fix the greeting"));
	}

	@Test
	void addactivityUploadsEachCheckoutAgainstItsPredecessor() throws Exception {
		// A checkout of a.txt and a new element b.txt give two local files: a.txt is based on
		// /main/2 and the new b.txt on /main/0.
		cleartool("checkout", "-nc", "a.txt");
		file("view/b.txt", "b\n");
		cleartool("mkelem", "-nc", "b.txt");
		assertEquals(0, ccollabInView("addactivity", "new", "fix1"), err);
		List<String> bases = new ArrayList<>();
		for (JsonNode local : versionsWith(1, "source", "LOCAL"))
			bases.add(local.get("baseVersion").get("scmVersionName").asText());
		// Sorted so the check does not depend on the order in which the review lists them.
		bases.sort(null);
		assertEquals(List.of("/main/0", "/main/2"), bases, versions(1));
	}

	@Test
	void addchangelistUploadsTheNamedActivity() throws Exception {
		assertEquals(0, ccollabInView("addchangelist", "new", "fix1"), err);
		assertTrue(versions(1).contains("\"scmId\":\"fix1\""), versions(1));
		assertTrue(versions(1).contains("\"scmVersionName\":\"/main/2\""), versions(1));
	}

	@Test
	void commitChecksTheReviewedFilesIn() throws Exception {
		cleartool("checkout", "-nc", "a.txt");
		file("view/a.txt", "three\n");
		assertEquals(0, ccollabInView("addchanges", "new", "."), err);
		// The comment given here becomes the check-in comment, as the describe call below shows.
		assertEquals(0, ccollabInView("commit", "--force", "--comment", "Reviewed", "1"), err);
		// With the format "%Vn %Nc", describe prints the version name and comment: the commit made
		// /main/3 with "Reviewed".
		assertEquals("/main/3 Reviewed", cleartool("describe", "-fmt", "%Vn %Nc", "a.txt"));
		// Reads the new version back by its extended path to check that it holds the uploaded
		// content.
		cleartool("get", "-to", dir.resolve("copy.txt").toString(), "a.txt@@/main/3");
		assertEquals("three\n", Files.readString(dir.resolve("copy.txt")));
	}
}
