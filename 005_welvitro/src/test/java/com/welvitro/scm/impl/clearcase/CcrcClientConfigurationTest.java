package com.welvitro.scm.impl.clearcase;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ibm.rational.wvcm.stp.cc.CcRepository;
import com.welvitro.beans.NullAskUser;
import com.welvitro.beans.ScmOptions;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmVersion;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * ClearCase through the remote client SDK stand-in, on elements the test checks in.
 */
class CcrcClientConfigurationTest
{
	@TempDir
	File tmp;

	private static String text(IScmVersion version) throws Exception
	{
		return new String(version.getContent(0, new NullProgressMonitor()), StandardCharsets.UTF_8);
	}

	@Test
	void findsVersionsOfAFileAndItsCheckout() throws Exception
	{
		String url = "https://ccrc.example.com/ccrc/" + tmp.getName();
		File view = new File(tmp, "view");
		view.mkdirs();
		File a = new File(view, "a.txt");
		CcRepository repository = CcRepository.forServer(url);
		repository.checkIn(a, "ann", "first", "one\n".getBytes(StandardCharsets.UTF_8));
		repository.checkIn(a, "bob", "second", "two\n".getBytes(StandardCharsets.UTF_8));
		repository.checkOut(a);
		Files.write(a.toPath(), "three\n".getBytes(StandardCharsets.UTF_8));

		ScmOptions options = new ScmOptions();
		options.setCcrcServerUrl(url);
		options.setCcrcUser("ann");
		IScmClientConfiguration config = ClearCaseSystem.INSTANCE.getClientConfiguration(options, NullAskUser.INSTANCE, new NullProgressMonitor());

		IScmVersion first = config.getVersion(Tuple.of(a.getAbsolutePath(), "/main/1"), new NullProgressMonitor());
		assertEquals("one\n", text(first));
		IScmCommitInfo info = first.getCommitInfo(new NullProgressMonitor());
		assertEquals("first", info.getComment());
		assertEquals(IScmCommitInfo.State.ADDING, info.getState());
		assertThrows(ScmCommunicationException.class,
				() -> config.getVersion(Tuple.of(a.getAbsolutePath(), "/main/7"), new NullProgressMonitor()));

		List<IScmLocalCheckout> modified = config.getModifiedFiles(view, new NullProgressMonitor());
		assertEquals(1, modified.size());
		IScmVersion base = modified.get(0).getBaseVersion(new NullProgressMonitor());
		assertEquals("/main/2", base.getVersion());
		assertEquals("two\n", text(base));
		assertEquals(2, base.getHistory(5, new NullProgressMonitor()).size());
	}
}
