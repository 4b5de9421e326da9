package com.welvitro.scm.impl.git;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvitro.beans.ISettableScmOptions;
import com.welvitro.beans.NullAskUser;
import com.welvitro.beans.ScmOptions;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmChangeset;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.ScmUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The git system on a repository made by the test: two commits, the second changing a.txt and
 * adding b.txt.
 */
class GitSystemTest
{
	@TempDir
	File tmp;

	private File repo;
	private IScmClientConfiguration config;

	/**
	 * Author and committer are both set through the environment, because a commit needs both and
	 * the machine may have no git user configured.
	 */
	private String git(String... args) throws Exception
	{
		String[] command = new String[args.length + 1];
		command[0] = "git";
		System.arraycopy(args, 0, command, 1, args.length);
		ProcessBuilder pb = new ProcessBuilder(command).directory(repo).redirectErrorStream(true);
		pb.environment().put("GIT_AUTHOR_NAME", "Tess Ter");
		pb.environment().put("GIT_AUTHOR_EMAIL", "tess@example.com");
		pb.environment().put("GIT_COMMITTER_NAME", "Tess Ter");
		pb.environment().put("GIT_COMMITTER_EMAIL", "tess@example.com");
		Process p = pb.start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, p.waitFor(), out);
		return out.trim();
	}

	private void write(String name, String content) throws Exception
	{
		File file = new File(repo, name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	private static String text(byte[] bytes)
	{
		return new String(bytes, StandardCharsets.UTF_8);
	}

	@BeforeEach
	void createRepository() throws Exception
	{
		// The repository is a subfolder, so the sibling "plain" stays outside it.
		repo = new File(tmp, "repo");
		repo.mkdirs();
		git("init", "-q");
		write("a.txt", "one\n");
		write("sub/c.java", "class C {}\n");
		git("add", ".");
		git("commit", "-q", "-m", "first");
		write("a.txt", "two\n");
		write("b.txt", "bee\n");
		git("add", ".");
		git("commit", "-q", "-m", "second");
		// The configuration is found from "sub", so the search must walk up to the repository
		// root.
		config = ScmUtils.requireScm(new File(repo, "sub"), ScmOptions.create(null), NullAskUser.INSTANCE, new NullProgressMonitor(),
				GitSystem.INSTANCE);
	}

	@Test
	void findsTheRepositoryOfAPathInIt() throws Exception
	{
		assertSame(GitSystem.INSTANCE, config.getScmSystem());
		// The repository is identified by its root commit.
		assertEquals(git("rev-list", "--max-parents=0", "HEAD"), config.getServerConfiguration(null, null, null).getConfigB());
	}

	@Test
	void readsACommitWithItsVersionsContentAndCommitInfo() throws Exception
	{
		// "HEAD" is resolved to the full commit hash.
		IScmChangelist change = config.getChangelist("HEAD", new NullProgressMonitor());
		assertEquals(git("rev-parse", "HEAD"), change.getId());
		assertEquals("second", change.getCommitInfo().getComment());
		assertEquals("Tess Ter", change.getCommitInfo().getAuthor());

		List<IScmVersion> versions = change.getVersions(new NullProgressMonitor());
		// The second commit changed a.txt and added b.txt, in that order; b.txt therefore counts
		// as added.
		assertEquals(2, versions.size());
		IScmVersion a = versions.get(0);
		assertEquals("a.txt", a.getDepotPath());
		assertEquals("two\n", text(a.getContent(0, new NullProgressMonitor())));
		List<IScmVersion> history = a.getHistory(2, new NullProgressMonitor());
		// History includes this version first, so index 1 is a.txt as of the first commit.
		assertEquals(2, history.size());
		assertEquals("one\n", text(history.get(1).getContent(0, new NullProgressMonitor())));
		assertEquals(IScmCommitInfo.State.ADDING, versions.get(1).getCommitInfo(new NullProgressMonitor()).getState());
	}

	@Test
	void listsStagedChangesAgainstHead() throws Exception
	{
		// The change is only staged; modified files compare the index with HEAD. b.txt is
		// untouched, so it is not modified.
		write("a.txt", "three\n");
		git("add", "a.txt");

		List<IScmLocalCheckout> modified = config.getModifiedFiles(repo, new NullProgressMonitor());
		assertEquals(1, modified.size());
		assertEquals("three\n", text(modified.get(0).getLocalContent(0, new NullProgressMonitor())));
		assertEquals("two\n", text(modified.get(0).getBaseVersion(new NullProgressMonitor()).getContent(0, new NullProgressMonitor())));
		assertTrue(config.getLocalCheckout(new File(repo, "a.txt"), new NullProgressMonitor()).isLocallyModified(new NullProgressMonitor()));
		assertFalse(config.getLocalCheckout(new File(repo, "b.txt"), new NullProgressMonitor()).isLocallyModified(new NullProgressMonitor()));
	}

	@Test
	void listsOnlyTheChangesUnderTheGivenDirectory() throws Exception
	{
		write("a.txt", "three\n");
		write("sub/c.java", "class C { }\n");
		git("add", ".");

		// Only changes under "sub" are listed, even though a.txt is staged too.
		List<IScmLocalCheckout> modified = config.getModifiedFiles(new File(repo, "sub"), new NullProgressMonitor());
		assertEquals(1, modified.size());
		assertEquals("class C { }\n", text(modified.get(0).getLocalContent(0, new NullProgressMonitor())));
	}

	@Test
	void buildsAChangesetOfTheFilesTheIncludeAndExcludePatternsLetThrough() throws Exception
	{
		ScmChangeset changeset = new ScmChangeset();
		// "*.txt" keeps a.txt and b.txt, then the exclude "b*" drops b.txt. The older version is
		// a.txt from the first commit.
		changeset.addAtomicChange("*.txt", "b*", config.getChangelist("HEAD", new NullProgressMonitor()), new NullProgressMonitor());

		assertEquals(1, changeset.getNumVersions());
		assertEquals("a.txt", changeset.getNewerVersions().get(0).getDepotPath());
		assertEquals("one\n", text(changeset.getOlderVersions().get(0).getContent(0, new NullProgressMonitor())));
	}

	@Test
	void findsNoRepositoryOutsideOneOrWithoutGit() throws Exception
	{
		File plain = new File(tmp, "plain");
		plain.mkdirs();
		// With git named in the options, a folder outside any repository is an error rather than
		// null.
		ISettableScmOptions options = (ISettableScmOptions) ScmOptions.create("git");
		assertThrows(ScmConfigurationException.class,
				() -> ScmUtils.requireScm(plain, options, NullAskUser.INSTANCE, new NullProgressMonitor(), GitSystem.INSTANCE));

		// An executable that does not exist gives null, not an exception. Default options find git
		// again for the same repository.
		options.setGitExe(new File(tmp, "no-such-git"));
		assertNull(GitSystem.INSTANCE.getClientConfiguration(repo, options, NullAskUser.INSTANCE, new NullProgressMonitor()));
		assertNotNull(GitSystem.INSTANCE.getClientConfiguration(repo, ScmOptions.create(null), NullAskUser.INSTANCE, new NullProgressMonitor()));
	}
}
