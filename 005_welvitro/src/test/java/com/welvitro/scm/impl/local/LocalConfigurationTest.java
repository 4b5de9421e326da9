package com.welvitro.scm.impl.local;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmLocalCheckout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Comparing a "before" and an "after" directory made by the test.
 */
class LocalConfigurationTest
{
	@TempDir
	File tmp;

	private static void write(File file, String content) throws Exception
	{
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void findsTheChangedAddedAndDeletedFilesWithTheirBefore() throws Exception
	{
		File before = new File(tmp, "before");
		File after = new File(tmp, "after");
		write(new File(before, "same.txt"), "same\n");
		write(new File(after, "same.txt"), "same\n");
		write(new File(before, "dir/changed.txt"), "old\n");
		write(new File(after, "dir/changed.txt"), "new\n");
		write(new File(before, "gone.txt"), "gone\n");
		write(new File(after, "added.txt"), "added\n");

		IScmClientConfiguration config = new LocalConfiguration(before, after, true);
		// The unchanged same.txt is not listed. The added, changed and deleted files come sorted
		// by path: added.txt, dir/changed.txt, gone.txt.
		List<IScmLocalCheckout> modified = config.getModifiedFiles(after, new NullProgressMonitor());

		assertEquals(3, modified.size());
		// Depot paths are relative to the compared directory and use forward slashes, as in
		// "dir/changed.txt".
		assertEquals("added.txt", modified.get(0).getDepotPath(new NullProgressMonitor()));
		assertEquals(IScmCommitInfo.State.ADDING, modified.get(0).getState(new NullProgressMonitor()));
		assertEquals("dir/changed.txt", modified.get(1).getDepotPath(new NullProgressMonitor()));
		// The base version's content comes from the "before" directory.
		assertEquals("old\n", new String(modified.get(1).getBaseVersion(new NullProgressMonitor()).getContent(0, new NullProgressMonitor()),
				StandardCharsets.UTF_8));
		assertEquals(IScmCommitInfo.State.DELETING, modified.get(2).getState(new NullProgressMonitor()));
		// A file that is the same in both directories has no local checkout at all.
		assertNull(config.getLocalCheckout(new File(after, "same.txt"), new NullProgressMonitor()));
	}
}
