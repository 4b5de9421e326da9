package com.welvitro.ccollab.client.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The Perforce jobs of `ccollab`, run against a depot and a workspace the test fills with the p4
 * stand-in (stubs/bin/p4); bob's password makes every run log in and pass its ticket.
 */
class CommandPerforceTest extends AbstractCcollabTest {
	/**
	 * The p4 stub is a script in the stubs module, found relative to this module's working
	 * directory.
	 */
	private static final String P4 = Paths.get("../stubs/bin/p4").toAbsolutePath().normalize().toString();

	private Path ws;

	/** Change 1 adds a.txt ("one"), change 2 edits it ("two"). */
	@BeforeEach
	void depotAndWorkspace() throws Exception {
		// The depot folder serves as P4PORT and must exist before the first p4 call.
		Files.createDirectories(dir.resolve("depot"));
		ws = file("ws/a.txt", "one\n").getParent();
		// Setting a password makes every later p4 call need a ticket, passed with -P.
		p4(ws, "", "passwd", "-P", "pw");
		String ticket = login(ws);
		// The client spec is read from stdin; its Root is the workspace, so depot files map into
		// ws.
		p4(ws, "Client: ws\nRoot: " + ws + "\n", "-P", ticket, "client", "-i");
		p4(ws, "", "-P", ticket, "add", "a.txt");
		p4(ws, "", "-P", ticket, "submit", "-d", "first");
		p4(ws, "", "-P", ticket, "edit", "a.txt");
		file("ws/a.txt", "two\n");
		p4(ws, "", "-P", ticket, "submit", "-d", "second");
	}

	/** Runs p4 as bob in the client named like the directory, with the input on its stdin. */
	private String p4(Path workDir, String input, String... args) throws Exception {
		List<String> command = new ArrayList<>(Arrays.asList(P4));
		command.addAll(Arrays.asList(args));
		// Merging stderr into stdout lets one read collect all output, so a full error pipe cannot
		// block the process, and the failure message shows both.
		ProcessBuilder builder = new ProcessBuilder(command).directory(workDir.toFile()).redirectErrorStream(true);
		builder.environment().put("P4PORT", dir.resolve("depot").toString());
		builder.environment().put("P4USER", "bob");
		// The client is named after the directory, so ws and other are separate clients of the
		// same depot.
		builder.environment().put("P4CLIENT", workDir.getFileName().toString());
		Process process = builder.start();
		// Closing stdin tells p4 the input has ended, even when it is empty.
		process.getOutputStream().write(input.getBytes());
		process.getOutputStream().close();
		String output = new String(process.getInputStream().readAllBytes());
		assertEquals(0, process.waitFor(), command + ": " + output);
		return output;
	}

	private String login(Path workDir) throws Exception {
		// login -p prints the ticket on its last line.
		String[] lines = p4(workDir, "pw\n", "login", "-p").trim().split("\n");
		return lines[lines.length - 1];
	}

	/** A pending change "pending" with a.txt opened for edit and changed to "three". */
	private void pendingChange() throws Exception {
		p4(ws, "", "-P", login(ws), "edit", "a.txt");
		file("ws/a.txt", "three\n");
		// The spec moves the opened a.txt into new change 3; the exact reply pins the number the
		// tests use.
		assertEquals("Change 3 created with 1 open file(s).",
				p4(ws, "Change: new\nDescription:\n\tpending\nFiles:\n\t//depot/a.txt\n", "-P", login(ws), "change", "-i").trim());
	}

	private int ccollabP4(String... args) throws Exception {
		return ccollabIn(ws, with(new String[] {"--scm", "perforce", "--p4", P4, "--p4port", dir.resolve("depot").toString(),
				"--p4user", "bob", "--p4client", "ws", "--p4passwd", "pw", "--no-browser"}, args));
	}

	@Test
	void addchangelistUploadsASubmittedChange() throws Exception {
		assertEquals(0, ccollabP4("addchangelist", "new", "2"), err);
		assertTrue(out.contains("Changes successfully uploaded to review 1"), out);
		String versions = versions(1);
		// The submitted change uploads #2 against #1, and its description keeps the trailing
		// newline p4 adds.
		assertTrue(versions.contains("\"scmVersionName\":\"#2\"") && versions.contains("\"scmVersionName\":\"#1\"")
				&& versions.contains("\"comment\":\"second\\n\""), versions);
	}

	@Test
	void addchangelistUploadsTheOpenedFilesOfAPendingChange() throws Exception {
		pendingChange();
		assertEquals(0, ccollabP4("addchangelist", "new", "3"), err);
		String versions = versions(1);
		// A pending change uploads the workspace file itself as local content.
		assertTrue(versions.contains("\"localPath\":\"" + ws.resolve("a.txt") + "\"") && versions.contains("\"local\":true"), versions);
	}

	@Test
	void addchangelistUploadsTheShelvedFilesOfAChange() throws Exception {
		pendingChange();
		// Shelving stores a.txt on the server at @=3.
		p4(ws, "", "-P", login(ws), "shelve", "-c", "3");
		Path other = Files.createDirectories(dir.resolve("other"));
		p4(other, "Client: other\nRoot: " + other + "\n", "-P", login(other), "client", "-i");
		// run from another workspace, so only the shelved files belong to the upload
		assertEquals(0, ccollabIn(other, "--scm", "perforce", "--p4", P4, "--p4port", dir.resolve("depot").toString(), "--p4user", "bob",
				"--p4client", "other", "--p4passwd", "pw", "--no-browser", "addchangelist", "new", "3"), err);
		String versions = versions(1);
		// @=3 is the shelved revision, and no localPath shows that nothing came from a workspace.
		assertTrue(versions.contains("\"scmVersionName\":\"@=3\"") && !versions.contains("localPath"), versions);
	}

	@Test
	void addchangelistRunsAgainWithoutACharsetTheDepotRefuses() throws Exception {
		// The depot refuses utf8, so the command must run again without a charset and still
		// succeed.
		assertEquals(0, ccollabP4("--p4charset", "utf8", "addchangelist", "new", "2"), err);
		assertTrue(out.contains("Changes successfully uploaded to review 1"), out);
	}

	@Test
	void addchangelistRefusesTheDefaultChange() throws Exception {
		assertEquals(1, ccollabP4("addchangelist", "new", "default"));
		assertTrue(err.contains("The default changelist is not supported."), err);
	}

	@Test
	void addversionsUploadsTwoRevisions() throws Exception {
		assertEquals(0, ccollabP4("addversions", "new", "//depot/a.txt", "2", "1"), err);
		String versions = versions(1);
		assertTrue(versions.contains("\"scmVersionName\":\"#2\"") && versions.contains("\"scmVersionName\":\"#1\""), versions);
	}

	@Test
	void addp4diffsUploadsTheFilesThatDiffer() throws Exception {
		// These paths compare the depot at change 1 with its head, where only a.txt differs.
		assertEquals(0, ccollabP4("addp4diffs", "new", "//depot/...@1", "//depot/..."), err);
		assertTrue(out.contains("Changes successfully attached to review 1"), out);
		String versions = versions(1);
		assertTrue(versions.contains("//depot/a.txt") && versions.contains("\"scmVersionName\":\"#2\""), versions);
	}

	@Test
	void addchangesUploadsAnOpenedFileAndRefusesADirectory() throws Exception {
		pendingChange();
		assertEquals(0, ccollabP4("addchanges", "new", "a.txt"), err);
		assertTrue(out.contains("Local changes successfully attached to review 1"), out);
		// addchanges takes files only; a directory exits 1.
		assertEquals(1, ccollabP4("addchanges", "new", "."));
		assertTrue(err.contains("Perforce does not scan directories for changed files"), err);
	}

	@Test
	void commitSubmitsThePendingChangeOfTheReview() throws Exception {
		pendingChange();
		assertEquals(0, ccollabP4("addchangelist", "new", "3"), err);
		// Review 1 holds pending change 3, so commit submits that change.
		assertEquals(0, ccollabP4("commit", "1", "--comment", "reviewed", "--force"), err);
		assertTrue(out.contains("@3 has been committed to Perforce"), out);
		// changes -m 1 lists only the newest change.
		assertTrue(p4(ws, "", "-P", login(ws), "changes", "-m", "1").startsWith("Change 3 on "), "the depot's newest change");
		assertEquals("three\n", p4(ws, "", "-P", login(ws), "print", "-q", "//depot/a.txt#3"));
	}

	@Test
	void adminChangelistUpdateIdRenumbersTheChangeOfAReview() throws Exception {
		assertEquals(0, ccollabP4("addchangelist", "new", "2"), err);
		assertEquals(0, ccollabP4("admin", "changelist", "update-id", "2", "20"), err);
		assertTrue(versions(1).contains("\"scmId\":\"20\""), versions(1));
	}
}
