/*
 * Tests the git command classes end to end by running the installed git in a temporary directory.
 * Before each test a two-commit repository is built: firstCommit adds a.txt, and secondCommit
 * changes a.txt and adds b.txt. The tests then run log, diff, cat-file, branch, version and
 * rev-parse commands through an ScmCmdRunner rooted at that directory and check what they parse.
 * The git() helper fails the test on any nonzero exit, so setup errors show up at the step that
 * caused them.
 */
package com.welvitro.scm.impl.git;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvitro.cmdline.CommandLineExeMissingException;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.cmd.impl.CommandRunner;
import com.welvitro.scm.cmd.impl.ScmCmdRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the git commands of the client against a repository made by the test.
 */
class GitCommandsTest
{
	/**
	 * A fresh directory for each test, so every repository starts with exactly the two commits
	 * from createRepository.
	 */
	@TempDir
	File repo;

	private ScmCmdRunner runner;
	private String firstCommit;
	private String secondCommit;

	private String git(String... args) throws IOException, InterruptedException
	{
		// Five slots for git and two -c settings go ahead of the caller's arguments, so commits
		// work without any global git identity.
		String[] command = new String[args.length + 5];
		command[0] = "git";
		command[1] = "-c";
		command[2] = "user.name=Tess Ter";
		command[3] = "-c";
		command[4] = "user.email=tess@example.com";
		System.arraycopy(args, 0, command, 5, args.length);
		// Merging stderr into stdout puts git's error text into the assertion message. Reading the
		// whole stream before waitFor keeps git from blocking on a full pipe.
		Process p = new ProcessBuilder(command).directory(repo).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, p.waitFor(), out);
		// Trimmed so that rev-parse returns a bare hash.
		return out.trim();
	}

	private void write(String name, String content) throws IOException
	{
		Files.write(new File(repo, name).toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	@BeforeEach
	void createRepository() throws Exception
	{
		git("init", "-q");
		write("a.txt", "one\n");
		git("add", "a.txt");
		// A message with an empty middle line; the first test checks that it comes back whole.
		git("commit", "-q", "-m", "first line\n\nthird line");
		firstCommit = git("rev-parse", "HEAD");
		write("a.txt", "one\ntwo\n");
		write("b.txt", "bee\n");
		git("add", "a.txt", "b.txt");
		git("commit", "-q", "-m", "second");
		secondCommit = git("rev-parse", "HEAD");
		runner = new ScmCmdRunner(new CommandRunner(repo));
	}

	@Test
	void readsSeveralCommitsAndMessagesWithBlankLines() throws Exception
	{
		// The range from firstCommit to HEAD leaves out firstCommit itself, so only the second
		// commit is listed, with firstCommit as its single parent.
		List<LogEntry> entries = runner.run(new GitLogCmd(firstCommit, "HEAD", null, null, null));
		assertEquals(1, entries.size());
		assertEquals(secondCommit, entries.get(0).commit);
		assertEquals(Arrays.asList(firstCommit), entries.get(0).parents);

		// The root commit has no parents and one added file, and the blank line in its message
		// survives into the comment.
		LogEntry root = runner.run(new GitLogCmd(firstCommit, null, 1)).get(0);
		assertTrue(root.parents.isEmpty());
		assertEquals("first line\n\nthird line", root.toCommitInfo().getComment());
		assertEquals(1, root.diffs.size());
		assertEquals(IScmCommitInfo.State.ADDING, root.diffs.get(0).getState());
	}

	@Test
	void skipsHeaderLinesItDoesNotKeep() throws Exception
	{
		// a repository with a legacy commit encoding logs its commits with an "encoding" header
		git("config", "i18n.commitEncoding", "ISO-8859-1");
		write("a.txt", "three\n");
		git("commit", "-q", "-a", "-m", "third");

		List<LogEntry> entries = runner.run(new GitLogCmd(firstCommit, "HEAD", null, null, null));
		// Newest first: the third commit, then the second.
		assertEquals(2, entries.size());
		// The message keeps its trailing newline.
		assertEquals("third\n", entries.get(0).message);
		assertEquals(secondCommit, entries.get(1).commit);
	}

	@Test
	void listsStagedAndWorkingTreeModifications() throws Exception
	{
		// a.txt is staged while b.txt is deleted only in the working tree. The cached diff
		// therefore sees one path, and the diff against HEAD sees both.
		write("a.txt", "changed\n");
		git("add", "a.txt");
		Files.delete(new File(repo, "b.txt").toPath());

		List<DiffPart> staged = runner.run(new GitDiffCmd(Arrays.asList("--cached", "--")));
		assertEquals(1, staged.size());
		assertEquals("a.txt", staged.get(0).getPath());
		assertTrue(staged.get(0).target.hasBlob());

		List<DiffPart> working = runner.run(new GitDiffCmd(Arrays.asList("HEAD", "--")));
		assertEquals(2, working.size());
		// a.txt, modified, comes first; b.txt, deleted, comes second and has no target content.
		assertEquals(IScmCommitInfo.State.CONTROLLED, working.get(0).getState());
		assertEquals(IScmCommitInfo.State.DELETING, working.get(1).getState());
		assertFalse(working.get(1).hasTargetContent());
	}

	@Test
	void readsABlobCutToTheMaximumSize() throws Exception
	{
		// The first diff of the newest commit is a.txt, changed from "one\n" to "one\ntwo\n".
		DiffPart a = runner.run(new GitLogCmd("HEAD", null, 1)).get(0).diffs.get(0);

		// A limit of 0 reads the whole origin blob, while 3 cuts the target "one\ntwo\n" to its
		// first three bytes.
		assertArrayEquals("one\n".getBytes(StandardCharsets.UTF_8), runner.run(new GitCatFileCmd(a.origin.hash, 0)));
		assertArrayEquals("one".getBytes(StandardCharsets.UTF_8), runner.run(new GitCatFileCmd(a.target.hash, 3)));
	}

	@Test
	void readsBranchesAndGitVersion() throws Exception
	{
		git("branch", "topic");
		// Read from git itself, so the test holds whatever default branch name git uses.
		String current = git("rev-parse", "--abbrev-ref", "HEAD");

		assertEquals(current, runner.run(new GitListBranchesCmd()).getA());
		assertTrue(runner.run(new GitListBranchesCmd()).getB().contains("topic"));
		assertTrue(runner.run(new GitVersionCmd()).getMajor() >= 1);

		// With HEAD detached, the current branch is reported as null.
		git("checkout", "-q", "--detach");
		assertNull(runner.run(new GitListBranchesCmd()).getA());
	}

	@Test
	void failsOutsideARepositoryAndWithoutTheExecutable(@TempDir File empty) throws Exception
	{
		// A runner in an empty directory that lies outside any repository.
		ScmCmdRunner outside = new ScmCmdRunner(new CommandRunner(empty));
		ScmCommunicationException notARepo = assertThrows(ScmCommunicationException.class,
				() -> outside.run(new GitRevParseCmd("--show-toplevel")));
		assertTrue(notARepo.getMessage().contains("not a git repository"), notARepo.getMessage());

		GitVersionCmd cmd = new GitVersionCmd();
		// A path that does not exist, so the run fails before any git process starts.
		cmd.exe = new File(empty, "no-such-git").getPath();
		assertThrows(CommandLineExeMissingException.class, () -> runner.run(cmd));
	}
}
