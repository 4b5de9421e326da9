/*
 * Runs ccollab against a ClearCase server reached through CcRepository.forServer at a file URL
 * inside the test folder. Before each test, checkIn puts two versions of view/a.txt on that
 * server. Each test passes the ClearCase options through ccollabOnCcrc and reads the result back
 * from the review's versions.
 */
package com.welvitro.ccollab.client.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rational.wvcm.stp.cc.CcRepository;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The ClearCase jobs of `ccollab` through the remote client (CCRC) stand-in, whose server keeps
 * view/a.txt checked in twice ("one", then "two") in a folder of the test.
 */
class CommandCcrcTest extends AbstractCcollabTest {

	private Path file;

	@BeforeEach
	void checkIn() throws Exception {
		// The working copy holds "three", which differs from both checked-in contents, so a
		// checked-out file shows a local change.
		file = file("view/a.txt", "three\n");
		CcRepository server = CcRepository.forServer(serverUrl());
		server.checkIn(file.toFile(), "ann", "first", "one\n".getBytes(StandardCharsets.UTF_8));
		server.checkIn(file.toFile(), "ann", "second", "two\n".getBytes(StandardCharsets.UTF_8));
	}

	private String serverUrl() {
		// A file URI, so the server's data lives in the test's temporary folder and is removed
		// with it.
		return dir.resolve("ccrc").toUri().toString();
	}

	private int ccollabOnCcrc(String... args) {
		return ccollab(with(new String[] {"--scm", "clearcase", "--ccrc-server-url", serverUrl(), "--ccrc-user", "ann"}, args));
	}

	@Test
	void addchangesUploadsTheCheckedOutFile() throws Exception {
		CcRepository.forServer(serverUrl()).checkOut(file.toFile());
		assertEquals(0, ccollabOnCcrc("addchanges", "new", file.getParent().toString()), err);
		assertTrue(out.contains("Local changes successfully attached to review 1"), out);
		assertTrue(versions(1).contains("\"source\":\"LOCAL\""), versions(1));
		assertTrue(versions(1).contains("\"scmVersionName\":\"/main/2\""), versions(1));
	}

	@Test
	void addversionsUploadsAVersionAgainstItsPredecessor() throws Exception {
		// Asking for /main/2 uploads it against /main/1, its predecessor, as the last assertion
		// checks.
		assertEquals(0, ccollabOnCcrc("addversions", "new", file.toString(), "/main/2"), err);
		assertTrue(versionsWith(1, "comment", "second").stream().anyMatch(info -> !info.get("local").asBoolean()), versions(1));
		assertTrue(versions(1).contains("\"scmVersionName\":\"/main/1\""), versions(1));
	}

	@Test
	void addactivityIsRefusedBecauseActivitiesAreReadWithCleartool() {
		// Exit code 1, with the reason written to stderr.
		assertEquals(1, ccollabOnCcrc("addactivity", "new", "fix1"));
		assertTrue(err.contains("go through cleartool in a view"), err);
	}
}
