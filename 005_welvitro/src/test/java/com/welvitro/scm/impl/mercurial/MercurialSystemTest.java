package com.welvitro.scm.impl.mercurial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.welvitro.beans.NullAskUser;
import com.welvitro.beans.ScmOptions;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Mercurial system on a repository made by the test.
 */
class MercurialSystemTest
{
	@TempDir
	File tmp;

	private static void run(File dir, String... command) throws Exception
	{
		ProcessBuilder pb = new ProcessBuilder(command).directory(dir).redirectErrorStream(true);
		// Mercurial refuses to commit without a user name, so HGUSER supplies one whatever the
		// machine's own configuration holds.
		pb.environment().put("HGUSER", "Tess Ter <tess@example.com>");
		Process p = pb.start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// The command's output is the assertion message, so a failing hg command shows why it
		// failed.
		assertEquals(0, p.waitFor(), out);
	}

	@Test
	void findsTheRepositoryAndReadsModificationsAgainstTheirBase() throws Exception
	{
		File repo = new File(tmp, "repo");
		repo.mkdirs();
		run(repo, "hg", "init");
		Files.write(new File(repo, "a.txt").toPath(), "one\n".getBytes(StandardCharsets.UTF_8));
		run(repo, "hg", "add", "a.txt");
		run(repo, "hg", "commit", "-m", "first");
		// Changing the file after the commit leaves it modified, with the committed "one\n" as its
		// base.
		Files.write(new File(repo, "a.txt").toPath(), "two\n".getBytes(StandardCharsets.UTF_8));

		IScmClientConfiguration config = ScmUtils.requireScm(repo, ScmOptions.create(null), NullAskUser.INSTANCE, new NullProgressMonitor(),
				MercurialSystem.INSTANCE);
		assertSame(MercurialSystem.INSTANCE, config.getScmSystem());

		List<IScmLocalCheckout> modified = config.getModifiedFiles(repo, new NullProgressMonitor());
		assertEquals(1, modified.size());
		IScmVersion base = modified.get(0).getBaseVersion(new NullProgressMonitor());
		assertEquals("one\n", new String(base.getContent(0, new NullProgressMonitor()), StandardCharsets.UTF_8));
		assertEquals("first", base.getCommitInfo(new NullProgressMonitor()).getComment());

		File plain = new File(tmp, "plain");
		plain.mkdirs();
		// A folder outside any repository gives null, not an exception.
		assertNull(MercurialSystem.INSTANCE.getClientConfiguration(plain, ScmOptions.create(null), NullAskUser.INSTANCE, new NullProgressMonitor()));
	}
}
