package com.welvitro.scm.impl.concurrentvs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.welvitro.beans.NullAskUser;
import com.welvitro.beans.ScmOptions;
import com.welvitro.collections.Tuple;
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
 * The CVS system on a repository made by the test: proj/a.txt at 1.1 and 1.2, modified locally.
 */
class CvsSystemTest
{
	@TempDir
	File tmp;

	/**
	 * Error output is merged into one stream, and that stream is read before waitFor so a full
	 * pipe cannot stall the process. A nonzero exit fails the test and shows the output.
	 */
	private static void run(File dir, String... command) throws Exception
	{
		Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, p.waitFor(), out);
	}

	private static void write(File file, String content) throws Exception
	{
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	private static String text(byte[] bytes)
	{
		return new String(bytes, StandardCharsets.UTF_8);
	}

	@Test
	void findsTheWorkingDirectoryAndReadsModificationsAndRevisions() throws Exception
	{
		File root = new File(tmp, "cvsroot");
		// The import makes revision 1.1 and the commit makes 1.2. The last write is never
		// committed, so a.txt is modified with base 1.2.
		run(tmp, "cvs", "-d", root.getPath(), "init");
		File imp = new File(tmp, "import");
		write(new File(imp, "a.txt"), "one\n");
		run(imp, "cvs", "-d", root.getPath(), "-Q", "import", "-m", "start", "proj", "vendor", "start");
		File co = new File(tmp, "co");
		co.mkdirs();
		run(co, "cvs", "-d", root.getPath(), "-Q", "checkout", "proj");
		File wc = new File(co, "proj");
		write(new File(wc, "a.txt"), "two\n");
		// No -d is needed here, because the checkout records its repository.
		run(wc, "cvs", "-Q", "commit", "-m", "second");
		write(new File(wc, "a.txt"), "three\n");

		// No SCM is named in the options, so the system has to be recognised from the working
		// directory.
		IScmClientConfiguration config = ScmUtils.requireScm(wc, ScmOptions.create(null), NullAskUser.INSTANCE, new NullProgressMonitor(),
				CvsSystem.INSTANCE);
		assertSame(CvsSystem.INSTANCE, config.getScmSystem());

		List<IScmLocalCheckout> modified = config.getModifiedFiles(wc, new NullProgressMonitor());
		assertEquals(1, modified.size());
		IScmVersion base = modified.get(0).getBaseVersion(new NullProgressMonitor());
		assertEquals("1.2", base.getVersion());
		// A maximum size of 0 means the whole content.
		assertEquals("two\n", text(base.getContent(0, new NullProgressMonitor())));
		assertEquals("second", base.getCommitInfo(new NullProgressMonitor()).getComment());
		// The first history entry is the base itself, so index 1 is the revision before it.
		assertEquals("1.1", base.getHistory(2, new NullProgressMonitor()).get(1).getVersion());
		// A version can be fetched by its repository-relative path and revision alone.
		assertEquals("one\n", text(config.getVersion(Tuple.of("proj/a.txt", "1.1"), new NullProgressMonitor())
				.getContent(0, new NullProgressMonitor())));

		// tmp is outside any checkout, which gives null rather than an exception.
		assertNull(CvsSystem.INSTANCE.getClientConfiguration(tmp, ScmOptions.create(null), NullAskUser.INSTANCE, new NullProgressMonitor()));
	}
}
