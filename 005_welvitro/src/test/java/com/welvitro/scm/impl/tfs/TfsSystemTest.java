package com.welvitro.scm.impl.tfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.microsoft.tfs.core.TFSTeamProjectCollection;
import com.microsoft.tfs.core.clients.versioncontrol.VersionControlClient;
import com.welvitro.beans.NullAskUser;
import com.welvitro.beans.ScmOptions;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmVersion;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The TFS system on a collection of the SDK stand-in, filled by the test.
 */
class TfsSystemTest
{
	@TempDir
	File tmp;

	private static byte[] bytes(String s)
	{
		return s.getBytes(StandardCharsets.UTF_8);
	}

	@Test
	void findsTheWorkspaceOfAMappedFolderAndReadsFilesAtAVersion() throws Exception
	{
		String url = "http://tfs.example.com/" + tmp.getName();
		VersionControlClient vcs = new TFSTeamProjectCollection(new URI(url), null).getVersionControlClient();
		File root = new File(tmp, "ws");
		root.mkdirs();
		vcs.mapWorkspace(root.getPath(), "$/proj", true);
		vcs.checkIn("ann", "first", Collections.singletonMap("$/proj/a.txt", bytes("one\n")));
		vcs.checkIn("bob", "second", Collections.singletonMap("$/proj/a.txt", bytes("two\n")));

		ScmOptions options = new ScmOptions();
		options.setTfsCollection(url);
		IScmClientConfiguration config = TfsSystem.INSTANCE.getClientConfiguration(root, options, NullAskUser.INSTANCE, new NullProgressMonitor());
		assertSame(TfsSystem.INSTANCE, config.getScmSystem());
		assertNull(TfsSystem.INSTANCE.getClientConfiguration(tmp, options, NullAskUser.INSTANCE, new NullProgressMonitor()));

		IScmVersion first = config.getVersion(Tuple.of("$/proj/a.txt", "1"), new NullProgressMonitor());
		assertEquals("one\n", new String(first.getContent(0, new NullProgressMonitor()), StandardCharsets.UTF_8));
		IScmVersion second = config.getVersion(Tuple.of("$/proj/a.txt", "C2"), new NullProgressMonitor());
		assertEquals("bob", second.getCommitInfo(new NullProgressMonitor()).getAuthor());
		assertEquals(2, second.getHistory(5, new NullProgressMonitor()).size());

		File a = new File(root, "a.txt");
		Files.write(a.toPath(), bytes("three\n"));
		vcs.getWorkspace(root.getPath()).pendEdit(a.getPath());
		List<IScmLocalCheckout> modified = config.getModifiedFiles(root, new NullProgressMonitor());
		assertEquals(1, modified.size());
		IScmVersion base = modified.get(0).getBaseVersion(new NullProgressMonitor());
		assertEquals("two\n", new String(base.getContent(0, new NullProgressMonitor()), StandardCharsets.UTF_8));
	}
}
