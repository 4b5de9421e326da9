package com.welvitro.ccollab.client.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;

/**
 * The commands that attach material to a review, as a user runs them against the stand-in; the
 * SCM ones in repositories the tests make with the real git, hg and svn clients.
 */
class CommandUploadTest extends AbstractCcollabTest {

	/** A git repository with f.txt committed twice ("one", then "two") and changed to "three", not staged. */
	private Path gitRepository() throws Exception {
		Path repo = file("git/f.txt", "one\n").getParent();
		// Name and email are set in the repository so the commits work without a global git
		// identity.
		run(repo, "git", "init", "-q", ".");
		run(repo, "git", "config", "user.email", "dev@example.com");
		run(repo, "git", "config", "user.name", "Dev");
		run(repo, "git", "add", "f.txt");
		run(repo, "git", "commit", "-qm", "first");
		file("git/f.txt", "two\n");
		run(repo, "git", "commit", "-qam", "second");
		file("git/f.txt", "three\n");
		// The unstaged "three" leaves HEAD at "second", so each test can pick working, staged or
		// committed content.
		return repo;
	}

	@Test
	void addurlsAttachesUrls() throws Exception {
		assertEquals(0, ccollab("addurls", "new", "https://example.com/spec"), err);
		assertTrue(out.contains("URLs successfully uploaded to review 1"), out);
		assertTrue(versions(1).contains("https://example.com/spec"));
	}

	@Test
	void addsimulinkarchivesUploadsTheArchive() throws Exception {
		Path archive = dir.resolve("model.slx");
		// Closing the zip writes its central directory before ccollab reads the archive.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive.toFile()))) {
			zip.putNextEntry(new ZipEntry("simulink/blockdiagram.xml"));
			zip.write("<model/>".getBytes());
		}
		assertEquals(0, ccollab("--no-browser", "addsimulinkarchives", "new", archive.toString()), err);
		assertTrue(out.contains("Simulink archives successfully attached to review with id 1"), out);
		assertTrue(versions(1).contains("simulink/blockdiagram.xml"));
	}

	@Test
	void addchangesUploadsTheStagedChangeOfAGitFile() throws Exception {
		Path repo = gitRepository();
		// Staging "three" makes the index differ from HEAD; ":f.txt" asks rev-parse for the staged
		// blob the upload should name.
		run(repo, "git", "add", "f.txt");
		assertEquals(0, ccollab("--no-browser", "addchanges", "new", repo.resolve("f.txt").toString()), err);
		assertTrue(out.contains("Local changes successfully attached to review 1"), out);
		String staged = run(repo, "git", "rev-parse", ":f.txt").trim();
		assertTrue(versions(1).contains("\"scmVersionName\":\"" + staged + "\""), versions(1));
	}

	@Test
	void addchangelistUploadsAGitCommit() throws Exception {
		Path repo = gitRepository();
		String head = run(repo, "git", "rev-parse", "HEAD").trim();
		assertEquals(0, ccollabIn(repo, "--no-browser", "addchangelist", "new", head), err);
		assertTrue(out.contains("Changes successfully uploaded to review 1"), out);
		// The same commit is added to review 1 again; two pieces from the split mean its scmId
		// appears once, not twice.
		assertEquals(0, ccollabIn(repo, "--no-browser", "addchangelist", "1", head), err);
		assertEquals(2, versions(1).split("\"scmId\":\"" + head).length, versions(1));
	}

	@Test
	void addgitdiffsUploadsTheDiffOfGitDiff() throws Exception {
		Path repo = gitRepository();
		// The diff against HEAD~1 covers the commit "second" and the unstaged "three".
		assertEquals(0, ccollabIn(repo, "--no-browser", "addgitdiffs", "new", "HEAD~1"), err);
		assertTrue(out.contains("Changes successfully attached to review 1"), out);
		assertTrue(versions(1).contains("f.txt"));
	}

	@Test
	void addhgdiffsUploadsTheDiffOfHgDiff() throws Exception {
		Path repo = file("hg/f.txt", "one\n").getParent();
		run(repo, "hg", "init");
		run(repo, "hg", "add", "-q", "f.txt");
		run(repo, "hg", "commit", "-q", "-u", "Dev", "-m", "first");
		file("hg/f.txt", "two\n");
		assertEquals(0, ccollabIn(repo, "--no-browser", "addhgdiffs", "new"), err);
		assertTrue(out.contains("Changes successfully attached to Review 1"), out);
		assertTrue(versions(1).contains("\"scmPath\":\"f.txt\""), versions(1));
	}

	@Test
	void addchangelistRefusesASubversionRevisionTheRepositoryHasNot() throws Exception {
		run(dir, "svnadmin", "create", "repo");
		run(dir, "svn", "-q", "checkout", dir.resolve("repo").toUri().toString(), "wc");
		// The repository is empty, so r99 cannot exist; the last check shows the refused upload
		// left no review behind.
		assertEquals(1, ccollabIn(dir.resolve("wc"), "--no-browser", "addchangelist", "new", "99"));
		assertTrue(err.contains("Error: r99 does not exist in this Subversion repository."), err);
		assertTrue(serverCommand("ReviewService.findReviewById", "{\"reviewId\":1}").contains("No review with id 1"));
	}

	@Test
	void commitChecksInTheSubversionChangesOfTheReview() throws Exception {
		run(dir, "svnadmin", "create", "repo");
		String repo = dir.resolve("repo").toUri().toString();
		run(dir, "svn", "-q", "checkout", repo, "wc");
		Path wc = file("wc/f.txt", "one\n").getParent();
		run(wc, "svn", "-q", "add", "f.txt");
		run(wc, "svn", "-q", "commit", "-m", "first");
		file("wc/f.txt", "two\n");
		assertEquals(0, ccollabIn(wc, "--no-browser", "addchanges", "new", "f.txt"), err);

		// The review is still open, so commit refuses without --force.
		assertEquals(1, ccollabIn(wc, "commit", "last", "--comment", "reviewed"));
		assertTrue(err.contains("Cannot commit changes from an incomplete review"), err);
		assertEquals(0, ccollabIn(wc, "commit", "last", "--comment", "reviewed", "--force"), err);
		assertTrue(out.contains("Committed 1 files to Subversion."), out);
		String log = run(wc, "svn", "log", "-l", "1", repo);
		// r2 follows r1, the commit "first".
		assertTrue(log.contains("r2 ") && log.contains("reviewed"), log);
		// Once checked in, nothing in the review needs checkin, so even --force fails.
		assertEquals(1, ccollabIn(wc, "commit", "last", "--comment", "again", "--force"));
		assertTrue(err.contains("None of the code associated with this review requires checkin"), err);
	}

	@Test
	void commitChecksInTheCvsChangesOfTheReview() throws Exception {
		String root = dir.resolve("cvsroot").toString();
		run(dir, "cvs", "-d", root, "init");
		file("import/g.txt", "one\n");
		// The import runs from the folder holding both f.txt and g.txt, so both are in module
		// proj.
		run(file("import/f.txt", "one\n").getParent(), "cvs", "-Q", "-d", root, "import", "-m", "first", "proj", "vendor", "start");
		run(dir, "cvs", "-Q", "-d", root, "checkout", "proj");
		file("proj/g.txt", "two\n");
		Path wc = file("proj/f.txt", "two\n").getParent();
		assertEquals(0, ccollabIn(wc, "--no-browser", "addchanges", "new", "f.txt", "g.txt"), err);

		assertEquals(0, ccollabIn(wc, "commit", "last", "--comment", "reviewed", "--force"), err);
		assertTrue(out.contains("Committed 2 files to CVS."), out);
		// The commit gives f.txt revision 1.2 with the review comment.
		String log = run(wc, "cvs", "-Q", "log", "-r1.2", "f.txt");
		assertTrue(log.contains("revision 1.2") && log.contains("reviewed"), log);
	}
}
