package com.welvitro.scm.impl.rtc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ibm.team.repository.client.TeamPlatform;
import com.welvitro.beans.NullAskUser;
import com.welvitro.beans.ScmOptions;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmConfigurationException;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;

/**
 * The RTC system on a repository of the SDK stand-in, filled by the test.
 */
class RtcSystemTest
{
	private static byte[] bytes(String s)
	{
		return s.getBytes(StandardCharsets.UTF_8);
	}

	private static String text(IScmVersion version) throws Exception
	{
		return new String(version.getContent(0, new NullProgressMonitor()), StandardCharsets.UTF_8);
	}

	@Test
	void readsAChangeSetWithItsVersionsBeforeAndAfter() throws Exception
	{
		String uri = "https://rtc.example.com/ccm/readsAChangeSet";
		TeamPlatform.startup();
		TeamPlatform.Repository repository = (TeamPlatform.Repository) TeamPlatform.getTeamRepositoryService().getTeamRepository(uri);
		repository.addChangeSet("ann", "first", true, Collections.singletonMap("/comp/a.txt", bytes("one\n")));
		String id = repository.addChangeSet("bob", "second", false, Collections.singletonMap("/comp/a.txt", bytes("two\n"))).getItemId();

		ScmOptions options = new ScmOptions();
		options.setRtcRepositoryURI(uri);
		options.setRtcUsername("bob");
		IScmClientConfiguration config = RtcSystem.INSTANCE.getClientConfiguration(options, NullAskUser.INSTANCE, new NullProgressMonitor());
		assertEquals("bob", config.getUserName());

		IScmChangelist changeSet = config.getChangelist(id, new NullProgressMonitor());
		assertEquals("second", changeSet.getCommitInfo().getComment());
		assertEquals(true, changeSet.isPending());
		List<IScmVersion> versions = changeSet.getVersions(new NullProgressMonitor());
		assertEquals(1, versions.size());
		IScmVersion after = versions.get(0);
		assertEquals("/comp/a.txt", after.getDepotPath());
		assertEquals(IScmCommitInfo.State.CONTROLLED, after.getCommitInfo(new NullProgressMonitor()).getState());
		assertEquals("two\n", text(after));
		List<IScmVersion> history = after.getHistory(2, new NullProgressMonitor());
		assertEquals(2, history.size());
		assertEquals("one\n", text(history.get(1)));
		assertFalse(history.get(1).getVersion().equals(after.getVersion()));

		assertNull(config.getChangelist("_unknown", new NullProgressMonitor()));
	}

	@Test
	void refusesALoginWithoutUser()
	{
		ScmOptions options = new ScmOptions();
		options.setRtcRepositoryURI("https://rtc.example.com/ccm/noUser");
		assertThrows(ScmConfigurationException.class,
				() -> RtcSystem.INSTANCE.getClientConfiguration(options, NullAskUser.INSTANCE, new NullProgressMonitor()));
	}
}
