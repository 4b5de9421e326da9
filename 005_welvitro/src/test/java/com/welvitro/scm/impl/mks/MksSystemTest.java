package com.welvitro.scm.impl.mks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mks.api.CmdRunner;
import com.mks.api.Command;
import com.mks.api.IntegrationPointFactory;
import com.mks.api.Option;
import com.welvitro.beans.NullAskUser;
import com.welvitro.beans.ScmOptions;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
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
 * The Integrity system on a sandbox made by the test through the API stand-in.
 */
class MksSystemTest
{
	@TempDir
	File tmp;

	private static String si(CmdRunner runner, String name, String selection, Option... options) throws Exception
	{
		Command command = new Command(Command.SI, name);
		for (Option option : options)
			command.addOption(option);
		if (selection != null)
			command.addSelection(selection);
		List<com.mks.api.response.WorkItem> items = runner.execute(command).getWorkItems();
		return items.isEmpty() ? null : items.get(0).getId();
	}

	private static String text(IScmVersion version) throws Exception
	{
		return new String(version.getContent(0, new NullProgressMonitor()), StandardCharsets.UTF_8);
	}

	@Test
	void readsLocalModificationsRevisionsAndChangePackages() throws Exception
	{
		CmdRunner runner = IntegrationPointFactory.getInstance().createLocalIntegrationPoint(4, 16).getCommonSession().createCmdRunner();
		runner.setDefaultHostname("localhost");
		runner.setDefaultPort(17101);
		runner.setDefaultUsername("ann");
		File root = new File(tmp, "sandbox");
		File a = new File(root, "a.txt");
		Option cwd = new Option("cwd", root.getAbsolutePath());
		si(runner, "createsandbox", root.getAbsolutePath());
		Files.write(a.toPath(), "one\n".getBytes(StandardCharsets.UTF_8));
		si(runner, "add", "a.txt", cwd, new Option("description", "first"));
		String cp = si(runner, "createcp", null, new Option("summary", "fix"));
		Files.write(a.toPath(), "two\n".getBytes(StandardCharsets.UTF_8));
		si(runner, "ci", "a.txt", cwd, new Option("description", "second"), new Option("cpid", cp));
		Files.write(a.toPath(), "three\n".getBytes(StandardCharsets.UTF_8));

		ScmOptions options = new ScmOptions();
		options.setMksHost("localhost");
		options.setMksPort("17101");
		options.setMksUser("ann");
		IScmClientConfiguration config = MksSystem.INSTANCE.getClientConfiguration(root, options, NullAskUser.INSTANCE, new NullProgressMonitor());
		assertNull(MksSystem.INSTANCE.getClientConfiguration(tmp, options, NullAskUser.INSTANCE, new NullProgressMonitor()));

		List<IScmLocalCheckout> modified = config.getModifiedFiles(root, new NullProgressMonitor());
		assertEquals(1, modified.size());
		IScmVersion base = modified.get(0).getBaseVersion(new NullProgressMonitor());
		assertEquals("1.2", base.getVersion());
		assertEquals("two\n", text(base));

		IScmVersion first = config.getVersion(Tuple.of(a.getAbsolutePath(), "1.1"), new NullProgressMonitor());
		assertEquals("one\n", text(first));
		assertEquals("first", first.getCommitInfo(new NullProgressMonitor()).getComment());

		IScmChangelist[] open = config.getLocalChangelists(new NullProgressMonitor());
		assertEquals(1, open.length);
		List<IScmVersion> versions = config.getChangelist(cp, new NullProgressMonitor()).getVersions(new NullProgressMonitor());
		assertEquals(1, versions.size());
		assertEquals("second", versions.get(0).getCommitInfo(new NullProgressMonitor()).getComment());
	}
}
