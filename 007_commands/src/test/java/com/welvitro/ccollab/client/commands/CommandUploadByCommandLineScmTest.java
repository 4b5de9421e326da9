/*
 * Makes a shell script per client that starts the matching stubs class with an environment
 * variable naming its data folder. The tests build a small history with it, then run ccollab with
 * that script as the client executable. Results are checked on the review's uploaded versions,
 * either by name and comment or by the MD5 of expected contents from Hashing.getMD5. The AccuRev
 * and Surround setups are helpers each test calls first; the Synergy setup returns ccollab options
 * that the tests combine with their arguments through with().
 */
package com.welvitro.ccollab.client.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.welvitro.utils.Hashing;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import stubs.accurev.AccuRev;
import stubs.surround.Sscm;
import stubs.synergy.Ccm;

/**
 * The jobs of AccuRev, Surround SCM and Synergy, whose clients `accurev`, `sscm` and `ccm` are the
 * stand-ins of stubs/, over repositories the tests make in their folder.
 */
class CommandUploadByCommandLineScmTest extends AbstractCcollabTest {

	/** A script that runs the stand-in's main with the given environment, as the client's executable. */
	private String tool(String name, Class<?> main, String environment) throws Exception {
		// The assignment before exec puts the variable into the environment of the started java
		// process; an empty environment leaves just exec. The whole class path is passed on.
		Path script = file("bin/" + name, "#!/bin/sh\n" + environment + " exec java -cp '" + System.getProperty("java.class.path")
				+ "' " + main.getName() + " \"$@\"\n");
		// setExecutable returns false when the bit could not be set, so the test stops here rather
		// than failing later at launch.
		assertTrue(script.toFile().setExecutable(true));
		return script.toString();
	}

	/**
	 * Set by accurevWorkspace, which each AccuRev test calls first.
	 */
	private String accurev;

	/**
	 * Depot d with stream dev and workspace ws on it: f.txt added as "one" and promoted to dev
	 * (transactions 1 and 2), then changed to "two" and kept (transaction 3).
	 */
	private Path accurevWorkspace() throws Exception {
		accurev = tool("accurev", AccuRev.class, "ACCUREV_REPOSITORY='" + dir.resolve("depots") + "'");
		// Logs in as dev; the addstream test later finds "by dev" in the uploaded versions.
		run(dir, accurev, "login", "dev");
		run(dir, accurev, "mkdepot", "-p", "d");
		run(dir, accurev, "mkstream", "-s", "dev", "-b", "d");
		// The workspace folder ws is in the test directory; the next line writes f.txt there and
		// takes its parent as the workspace path.
		run(dir, accurev, "mkws", "-w", "ws", "-b", "dev", "-l", dir.resolve("ws").toString());
		Path ws = file("ws/f.txt", "one\n").getParent();
		run(ws, accurev, "add", "-c", "first", "f.txt");
		run(ws, accurev, "promote", "-c", "to dev", "f.txt");
		file("ws/f.txt", "two\n");
		// keep records "two" in the workspace only, so stream dev still holds the promoted "one".
		run(ws, accurev, "keep", "-c", "second", "f.txt");
		return ws;
	}

	@Test
	void addstreamAttachesWhatAStreamHasNotPromoted() throws Exception {
		Path ws = accurevWorkspace();
		assertEquals(0, ccollabIn(ws, "--accurev-exe", accurev, "--no-browser", "addstream", "new", "dev"), err);
		assertTrue(out.contains("Changes successfully attached to review 1"), out);
		String versions = versions(1);
		// The upload names transaction 2 and uses the depot-relative path /./f.txt.
		assertTrue(versions.contains("Transaction ID 2 by dev") && versions.contains("\"scmPath\":\"/./f.txt\""), versions);
	}

	@Test
	void addstreamOfAnUnknownStreamReportsAccuRevsMessage() throws Exception {
		Path ws = accurevWorkspace();
		// Exit code 1, with AccuRev's own error text passed through to stderr.
		assertEquals(1, ccollabIn(ws, "--accurev-exe", accurev, "--no-browser", "addstream", "new", "nosuch"), err);
		assertTrue(err.contains("Error: Unknown stream or workspace: nosuch"), err);
	}

	@Test
	void addchangesOnAccuRevComparesAnEditedFileWithTheVersionItIsBackedBy() throws Exception {
		accurevWorkspace();
		// A second workspace on dev that never saw the kept change, so f.txt there is backed by
		// the promoted "one". Writing "edited" makes it a local change.
		run(dir, accurev, "mkws", "-w", "ws2", "-b", "dev", "-l", dir.resolve("ws2").toString());
		Path ws2 = file("ws2/f.txt", "edited\n").getParent();
		assertEquals(0, ccollabIn(ws2, "--accurev-exe", accurev, "--no-browser", "addchanges", "new", "f.txt"), err);
		assertTrue(out.contains("Local changes successfully attached to review 1"), out);
		String versions = versions(1);
		// Both sides of the diff are checked by the MD5 of their content: the backing "one" and
		// the edited file.
		assertTrue(versions.contains(Hashing.getMD5("one\n".getBytes())) && versions.contains(Hashing.getMD5("edited\n".getBytes())), versions);
	}

	@Test
	void addchangelistUploadsAnAccuRevTransaction() throws Exception {
		Path ws = accurevWorkspace();
		// Transaction 3 is the keep; the upload is checked for its comment "second" and the
		// version name as given.
		assertEquals(0, ccollabIn(ws, "--accurev-exe", accurev, "--no-browser", "addchangelist", "new", "3"), err);
		assertTrue(out.contains("Changes successfully uploaded to review 1"), out);
		String versions = versions(1);
		assertTrue(versions.contains("\"scmVersionName\":\"3/2\"") && versions.contains("\"comment\":\"second\""), versions);
	}

	/**
	 * Set by surroundWorkingDirectory, which each Surround test calls first.
	 */
	private String sscm;

	/** Working directory wd of mainline Main: f.txt added as "one", changed to "two" in changelist fix (id 1). */
	private Path surroundWorkingDirectory() throws Exception {
		sscm = tool("sscm", Sscm.class, "SSCM_REPOSITORY='" + dir.resolve("server") + "'");
		run(dir, sscm, "mkmainline", "Main");
		run(dir, sscm, "workdir", "wd", "Main");
		Path wd = file("wd/f.txt", "one\n").getParent();
		// The comment is joined to its option, as in -cfirst; later, -x names the changelist the
		// checkin goes into.
		run(wd, sscm, "add", "f.txt", "-cfirst");
		run(wd, sscm, "checkout", "f.txt");
		file("wd/f.txt", "two\n");
		run(wd, sscm, "mkchangelist", "fix", "-cFix the file");
		run(wd, sscm, "checkin", "f.txt", "-xfix");
		// Committing the changelist gives it id 1, which the addchangelist test names.
		run(wd, sscm, "commitchangelist", "fix");
		return wd;
	}

	@Test
	void addchangesUploadsCheckedOutSurroundFilesOfOneWorkingDirectoryAsOneChangelist() throws Exception {
		Path wd = surroundWorkingDirectory();
		file("wd/g.txt", "one\n");
		// g.txt is added, then both files are checked out and changed: f.txt from "two" to "three"
		// and g.txt from "one" to "two".
		run(wd, sscm, "add", "g.txt", "-cfirst");
		run(wd, sscm, "checkout", "f.txt");
		run(wd, sscm, "checkout", "g.txt");
		file("wd/f.txt", "three\n");
		file("wd/g.txt", "two\n");
		assertEquals(0, ccollabIn(wd, "--surround-exe", sscm, "--no-browser", "addchanges", "new", "f.txt", "g.txt"), err);
		assertTrue(out.contains("Local changes successfully attached to review 1"), out);
		String versions = versions(1);
		assertTrue(versions.contains("\"scmPath\":\"Main/f.txt\"") && versions.contains(Hashing.getMD5("two\n".getBytes())) && versions.contains(Hashing.getMD5("three\n".getBytes())),
				versions);
		// Splitting on "zipName" gives two parts for one occurrence, so the upload holds exactly
		// one zip for both files.
		assertEquals(2, versions.split("\"zipName\"").length, versions);
	}

	@Test
	void addchangelistUploadsASurroundChangelistFromOutsideTheWorkingDirectory() throws Exception {
		surroundWorkingDirectory();
		// Run from the test folder, outside wd, so --scm surround names the SCM; the changelist is
		// named by its id 1.
		assertEquals(0, ccollabIn(dir, "--scm", "surround", "--surround-exe", sscm, "--no-browser", "addchangelist", "new", "1"), err);
		assertTrue(out.contains("Changes successfully uploaded to review 1"), out);
		String versions = versions(1);
		assertTrue(versions.contains("\"comment\":\"Fix the file\"") && versions.contains("\"scmVersionName\":\"2\""), versions);
	}

	/** Options that start a session of user dev on a database where task 2 changed src/main.c from "one" to "two". */
	private String[] synergy() throws Exception {
		// No environment for this script; the session script below carries the address.
		String ccm = tool("ccm", Ccm.class, "");
		String db = dir.resolve("db").toString();
		// The last line of start's output is taken as the session address, and any earlier lines
		// are ignored.
		String[] start = run(dir, ccm, "start", "-q", "-d", db, "-n", "dev").trim().split("\n");
		// A second script for the same main class with CCM_ADDR set, so its commands run within
		// the started session.
		String session = tool("ccm-session", Ccm.class, "CCM_ADDR='" + start[start.length - 1] + "'");
		run(dir, session, "create", "-t", "project", "proj");
		// Calling getParent twice turns proj/src/main.c into the proj folder that the session
		// commands run in.
		Path proj = file("proj/src/main.c", "one\n").getParent().getParent();
		run(proj, session, "create_task", "-synopsis", "Add main");
		run(proj, session, "create", "src/main.c");
		// The first checkin makes the task holding main.c as "one"; after the checkout, the second
		// makes task 2 with "two".
		run(proj, session, "task", "-checkin", "default");
		run(proj, session, "create_task", "-synopsis", "Fix main");
		run(proj, session, "checkout", "src/main.c");
		file("proj/src/main.c", "two\n");
		run(proj, session, "task", "-checkin", "default");
		// The returned options name the plain ccm script with the database path and user, not the
		// session script.
		return new String[] {"--scm", "synergy", "--ccm-exe", ccm, "--ccm-database-path", db, "--ccm-user", "dev", "--no-browser"};
	}

	@Test
	void addchangelistUploadsASynergyTask() throws Exception {
		assertEquals(0, ccollab(with(synergy(), "addchangelist", "new", "2")), err);
		assertTrue(out.contains("Changes successfully uploaded to review 1"), out);
		String versions = versions(1);
		assertTrue(versions.contains("\"comment\":\"Fix main\"") && versions.contains("\"scmPath\":\"src/main.c\""), versions);
	}

	@Test
	void aSynergySessionThatCcollabStartsEndsWithIt() throws Exception {
		assertEquals(0, ccollabIn(dir, with(synergy(), "addchangelist", "new", "2")), err);
		// After ccollab exits, the sessions map in ccm.json holds only the session the setup
		// started, so none opened by ccollab is left.
		assertEquals("{\"1\":\"dev\"}", new ObjectMapper().readTree(dir.resolve("db/ccm.json").toFile()).get("sessions").toString());
	}

	@Test
	void addversionsUploadsASynergyObjectVersion() throws Exception {
		// The object is named as given with version 2; the upload is checked for src/main.c and
		// the MD5 of both contents.
		assertEquals(0, ccollab(with(synergy(), "addversions", "new", "main.c:csrc:1", "2")), err);
		String versions = versions(1);
		assertTrue(versions.contains("\"scmPath\":\"src/main.c\"") && versions.contains(Hashing.getMD5("one\n".getBytes())) && versions.contains(Hashing.getMD5("two\n".getBytes())),
				versions);
	}
}
