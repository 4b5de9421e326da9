package com.welvitro.scm.impl.subversion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.welvitro.beans.ISettableScmOptions;
import com.welvitro.beans.NullAskUser;
import com.welvitro.beans.ScmOptions;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Subversion system on a repository and working copy made by the test: r1 adds a.txt and
 * dir/b.txt, r2 changes a.txt.
 */
class SubversionSystemTest
{
	@TempDir
	File tmp;

	private File wc;
	private IScmClientConfiguration config;

	private static void run(File dir, String... command) throws Exception
	{
		Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// The command's output is the assertion message, so a failing svn command shows why it
		// failed.
		assertEquals(0, p.waitFor(), out);
	}

	private static void write(File file, String content) throws Exception
	{
		// The parent folders are made here because dir/b.txt is written before "dir" is added to
		// the working copy.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	private static String text(byte[] bytes)
	{
		return new String(bytes, StandardCharsets.UTF_8);
	}

	@BeforeEach
	void createWorkingCopy() throws Exception
	{
		File repo = new File(tmp, "repo");
		run(tmp, "svnadmin", "create", repo.getPath());
		wc = new File(tmp, "wc");
		run(tmp, "svn", "checkout", "-q", SubversionSystem.toSVNUrl(repo), wc.getPath());
		write(new File(wc, "a.txt"), "one\n");
		write(new File(wc, "dir/b.txt"), "bee\n");
		// Adding "dir" adds b.txt with it, so r1 holds both files.
		run(wc, "svn", "add", "-q", "a.txt", "dir");
		// The author is named on the command line so the test can assert "tess" as the commit's
		// author.
		run(wc, "svn", "commit", "-q", "-m", "first", "--username", "tess");
		write(new File(wc, "a.txt"), "two\n");
		run(wc, "svn", "commit", "-q", "-m", "second", "--username", "tess");
		// A commit moves only the committed files to the new revision; the update brings the whole
		// working copy to r2.
		run(wc, "svn", "update", "-q");
		// The configuration is looked up from a subfolder, so the working copy must be found from
		// a path inside it.
		config = ScmUtils.requireScm(new File(wc, "dir"), ScmOptions.create(null), NullAskUser.INSTANCE, new NullProgressMonitor(),
				SubversionSystem.INSTANCE);
	}

	@Test
	void findsTheWorkingCopyOfAPathInIt() throws Exception
	{
		assertSame(SubversionSystem.INSTANCE, config.getScmSystem());
		assertNotNull(config.getServerConfiguration(null, null, null).getConfigB());
	}

	@Test
	void readsARevisionWithItsVersionsContentAndCommitInfo() throws Exception
	{
		IScmChangelist change = config.getChangelist("2", new NullProgressMonitor());
		assertEquals("second", change.getCommitInfo().getComment());
		assertEquals("tess", change.getCommitInfo().getAuthor());

		List<IScmVersion> versions = change.getVersions(new NullProgressMonitor());
		assertEquals(1, versions.size());
		assertEquals("/a.txt", versions.get(0).getDepotPath());
		assertEquals("two\n", text(versions.get(0).getContent(0, new NullProgressMonitor())));
		// The history runs newest first: of two entries, index 1 is r1, with the content "one\n".
		List<IScmVersion> history = versions.get(0).getHistory(2, new NullProgressMonitor());
		assertEquals("1", history.get(1).getVersion());
		assertEquals("one\n", text(history.get(1).getContent(0, new NullProgressMonitor())));

		IScmVersion added = config.getChangelist("1", new NullProgressMonitor()).getVersions(new NullProgressMonitor()).get(0);
		assertEquals(IScmCommitInfo.State.ADDING, added.getCommitInfo(new NullProgressMonitor()).getState());
		// A revision that does not exist gives null, not an exception.
		assertNull(config.getChangelist("99", new NullProgressMonitor()));
	}

	@Test
	void listsModifiedAndAddedFilesWithTheirBase() throws Exception
	{
		write(new File(wc, "a.txt"), "three\n");
		write(new File(wc, "new.txt"), "new\n");
		run(wc, "svn", "add", "-q", "new.txt");

		// Two files: the modified a.txt and the added new.txt.
		assertEquals(2, config.getModifiedFiles(wc, new NullProgressMonitor()).size());
		IScmLocalCheckout a = config.getLocalCheckout(new File(wc, "a.txt"), new NullProgressMonitor());
		assertEquals("/a.txt", a.getDepotPath(new NullProgressMonitor()));
		assertEquals("two\n", text(a.getBaseVersion(new NullProgressMonitor()).getContent(0, new NullProgressMonitor())));
		IScmLocalCheckout added = config.getLocalCheckout(new File(wc, "new.txt"), new NullProgressMonitor());
		assertEquals(IScmCommitInfo.State.ADDING, added.getState(new NullProgressMonitor()));
		// A file that is only added has no base version.
		assertNull(added.getBaseVersion(new NullProgressMonitor()));
	}

	@Test
	void listsModifiedFilesInATurkishLocale() throws Exception
	{
		write(new File(wc, "a.txt"), "three\n");
		Locale locale = Locale.getDefault();
		Locale.setDefault(new Locale("tr", "TR"));
		try
		{
			assertEquals(1, config.getModifiedFiles(wc, new NullProgressMonitor()).size());
		}
		finally
		{
			// The default locale is restored even on failure, so other tests in the same JVM keep
			// theirs.
			Locale.setDefault(locale);
		}
	}

	@Test
	void findsNoWorkingCopyOutsideOneOrWithoutSvn() throws Exception
	{
		File plain = new File(tmp, "plain");
		plain.mkdirs();
		assertNull(SubversionSystem.INSTANCE.getClientConfiguration(plain, ScmOptions.create(null), NullAskUser.INSTANCE,
				new NullProgressMonitor()));
		ISettableScmOptions options = (ISettableScmOptions) ScmOptions.create(null);
		// An svn executable that does not exist gives null, not an exception.
		options.setSvnExe(new File(tmp, "no-such-svn"));
		assertNull(SubversionSystem.INSTANCE.getClientConfiguration(wc, options, NullAskUser.INSTANCE, new NullProgressMonitor()));
	}
}
