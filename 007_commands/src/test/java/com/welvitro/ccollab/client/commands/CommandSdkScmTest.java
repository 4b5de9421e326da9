package com.welvitro.ccollab.client.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The commands that upload from and commit to TFS, RTC and PTC Integrity, as a user runs them on
 * the SDK stand-ins' data, which the tests make with the stand-ins' command lines (tf, scm, si).
 */
class CommandSdkScmTest extends AbstractCcollabTest {

	/** Runs the command line of an SDK stand-in, given by its main class, in the directory. */
	private String stub(Path workDir, String main, String... args) throws Exception {
		// Each stub command line runs in its own JVM on the tests' class path; -Dintegrity.dir
		// points it at the shared data folder.
		List<String> command = new ArrayList<>(Arrays.asList("java", "-Dintegrity.dir=" + dir.resolve("integrity"), "-cp",
				System.getProperty("java.class.path"), main));
		command.addAll(Arrays.asList(args));
		return run(workDir, command.toArray(new String[0]));
	}

	@AfterEach
	void forgetIntegrityData() {
		// integrity() sets this property for the client running in this JVM; clearing it keeps
		// later tests from reading this test's data.
		System.clearProperty("integrity.dir");
	}

	/** A TFS workspace "ws" with f.txt checked in as changeset 1 ("one"), then edited to "two"; the ccollab options. */
	private String[] tfs() throws Exception {
		String collection = dir.resolve("tfs").toUri().toString();
		Path ws = file("ws/f.txt", "one\n").getParent();
		// $/proj is mapped onto ws first, so f.txt gets the server path $/proj/f.txt.
		stub(ws, "stubs.tfs.Tf", "workfold", "-map", "$/proj", ".", "-collection:" + collection);
		stub(ws, "stubs.tfs.Tf", "add", "f.txt", "-collection:" + collection);
		stub(ws, "stubs.tfs.Tf", "checkin", "-comment:first", "-collection:" + collection);
		// The edit stays pending, so addchanges uploads it against changeset 1.
		stub(ws, "stubs.tfs.Tf", "edit", "f.txt", "-collection:" + collection);
		file("ws/f.txt", "two\n");
		// The collection sits at index 4, which tests pass to their own tf calls.
		return new String[] {"--no-browser", "--scm", "tfs", "--tfs-collection", collection};
	}

	/** An Integrity sandbox "sb" with f.txt at 1.1 ("one"), 1.2 ("two", in change package 1:1), then changed to "three"; the ccollab options. */
	private String[] integrity() throws Exception {
		// The sandbox is created from the test folder before f.txt is written into sb.
		stub(dir, "stubs.mks.Si", "createsandbox", "--hostname=localhost", "--port=7001", "--user=ann", "sb");
		Path sb = file("sb/f.txt", "one\n").getParent();
		stub(sb, "stubs.mks.Si", "add", "--user=ann", "--description=first", "f.txt");
		// createcp prints the new change package id, which ci then ties the second revision to.
		String cp = stub(sb, "stubs.mks.Si", "createcp", "--user=ann", "--summary=Fix").trim();
		file("sb/f.txt", "two\n");
		stub(sb, "stubs.mks.Si", "ci", "--user=ann", "--description=second", "--cpid=" + cp, "f.txt");
		file("sb/f.txt", "three\n");
		// The client runs in this JVM and reads the Integrity data through this property.
		System.setProperty("integrity.dir", dir.resolve("integrity").toString());
		return new String[] {"--no-browser", "--scm", "mks", "--mks-host", "localhost", "--mks-port", "7001", "--mks-user", "ann"};
	}

	@Test
	void tfsAddchangesUploadsThePendingEdit() throws Exception {
		assertEquals(0, ccollab(with(tfs(), "addchanges", "new", dir.resolve("ws").toString())), err);
		assertTrue(out.contains("Local changes successfully attached to review 1"), out);
		assertTrue(versions(1).contains("\"scmPath\":\"$/proj/f.txt\"") && versions(1).contains("\"scmVersionName\":\"C1\""), versions(1));
	}

	@Test
	void tfsAddchangelistUploadsAChangesetAndRefusesAnUnknownOne() throws Exception {
		String[] tfs = tfs();
		assertEquals(0, ccollab(with(tfs, "addchangelist", "new", "1")), err);
		assertTrue(out.contains("Changes successfully uploaded to review 1"), out);
		assertTrue(versions(1).contains("\"comment\":\"first\""), versions(1));
		assertEquals(1, ccollab(with(tfs, "addchangelist", "new", "9")));
		assertTrue(err.contains("9 does not exist in this"), err);
	}

	@Test
	void tfsAddfilesUploadsACheckedInFileAtItsWorkspaceVersion() throws Exception {
		String[] tfs = tfs();
		// Checking in the pending edit makes changeset 2, the version the workspace file is then
		// at.
		stub(dir.resolve("ws"), "stubs.tfs.Tf", "checkin", "-collection:" + tfs[4]);
		assertEquals(0, ccollab(with(tfs, "addfiles", "new", dir.resolve("ws/f.txt").toString())), err);
		assertTrue(versions(1).contains("\"scmToken\":\"TFS\"") && versions(1).contains("\"scmVersionName\":\"2C\""), versions(1));
	}

	@Test
	void tfsAddchangelistUploadsAShelvesetAsShelved() throws Exception {
		String[] tfs = tfs();
		// Writing "three" after the shelve shows the upload reads the shelveset, not the
		// workspace.
		stub(dir.resolve("ws"), "stubs.tfs.Tf", "shelve", "MyShelveset", "-collection:" + tfs[4]);
		file("ws/f.txt", "three\n");
		assertEquals(0, ccollab(with(tfs, "addchangelist", "new", "MyShelveset")), err);
		String versions = versions(1); // the content shelved ("two", by its MD5) against changeset 1
		assertTrue(versions.contains("\"scmVersionName\":\"MyShelveset\"") && versions.contains("\"md5\":\"c193497a1a06b2c72230e6146ff47080\"")
				&& versions.contains("\"scmVersionName\":\"C1\""), versions);
	}

	@Test
	void tfsCommitChecksInTheFilesOfTheReview() throws Exception {
		String[] tfs = tfs();
		assertEquals(0, ccollab(with(tfs, "addchanges", "new", dir.resolve("ws").toString())), err);
		// "last" names the most recent review, here review 1.
		assertEquals(0, ccollab(with(tfs, "commit", "last", "--comment", "reviewed", "--force")), err);
		assertTrue(out.contains("Committed 1 files to Team Foundation Server."), out);
		// The commit made changeset 2, and uploading it shows the commit used the --comment text.
		assertEquals(0, ccollab(with(tfs, "addchangelist", "new", "2")), err);
		assertTrue(versions(2).contains("\"comment\":\"reviewed\""), versions(2));
	}

	@Test
	void rtcAddchangelistUploadsAChangeSetAndRefusesAnUnknownOne() throws Exception {
		String repository = dir.resolve("rtc").toUri().toString();
		Path sandbox = file("rtc-sandbox/f.txt", "one\n").getParent();
		// The first change set is completed, so the second checkin's change set holds only the
		// edit, which uploads as MODIFIED.
		stub(sandbox, "stubs.rtc.Scm", "checkin", "-r", repository, "-u", "ann", "--comment", "first", "--complete", "f.txt");
		file("rtc-sandbox/f.txt", "two\n");
		String checkedIn = stub(sandbox, "stubs.rtc.Scm", "checkin", "-r", repository, "-u", "ann", "--comment", "second", "f.txt");
		// The change set id is the third word of the checkin reply.
		String id = checkedIn.split(" ")[2];
		String[] rtc = {"--no-browser", "--scm", "rtc", "--rtc-repository-uri", repository, "--rtc-username", "ann"};
		assertEquals(0, ccollab(with(rtc, "addchangelist", "new", id)), err);
		assertTrue(out.contains("Changes successfully uploaded to review 1"), out);
		assertTrue(versions(1).contains("\"comment\":\"second\"") && versions(1).contains("\"action\":\"MODIFIED\""), versions(1));
		assertEquals(1, ccollab(with(rtc, "addchangelist", "new", "_none")));
		assertTrue(err.contains("_none does not exist in this"), err);
	}

	@Test
	void integrityAddchangesUploadsTheChangedMember() throws Exception {
		assertEquals(0, ccollab(with(integrity(), "addchanges", "new", dir.resolve("sb").toString())), err);
		assertTrue(out.contains("Local changes successfully attached to review 1"), out);
		// The changed member uploads against its member revision 1.2.
		assertTrue(versions(1).contains("\"scmVersionName\":\"1.2\""), versions(1));
	}

	@Test
	void integrityAddversionsUploadsTwoRevisionsAndRefusesAFileOutsideASandbox() throws Exception {
		String[] integrity = integrity();
		assertEquals(0, ccollab(with(integrity, "addversions", "new", dir.resolve("sb/f.txt").toString(), "1.2", "1.1")), err);
		assertTrue(versions(1).contains("\"scmVersionName\":\"1.1\"") && versions(1).contains("\"scmVersionName\":\"1.2\""), versions(1));
		// A file outside any sandbox is refused with exit 1.
		assertEquals(1, ccollab(with(integrity, "addversions", "new", file("outside.txt", "x\n").toString(), "1.1")));
		assertTrue(err.contains("is not in a sandbox"), err);
	}

	@Test
	void integrityAddchangelistUploadsAChangePackage() throws Exception {
		assertEquals(0, ccollab(with(integrity(), "addchangelist", "new", "1:1")), err);
		assertTrue(out.contains("Changes successfully uploaded to review 1"), out);
		// The change package summary "Fix" becomes the uploaded comment.
		assertTrue(versions(1).contains("\"comment\":\"Fix\"") && versions(1).contains("\"scmVersionName\":\"1.2\""), versions(1));
	}
}
