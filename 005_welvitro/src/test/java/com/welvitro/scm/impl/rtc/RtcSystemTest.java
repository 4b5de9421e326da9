package com.welvitro.scm.impl.rtc;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.welvitro.beans.NullAskUser;
import com.welvitro.beans.ScmOptions;
import com.welvitro.scm.ScmConfigurationException;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;

/**
 * The RTC system on a repository of the SDK stand-in; its change sets are read through ccollab
 * (CommandSdkScmTest of the commands).
 */
class RtcSystemTest
{
	@Test
	void refusesALoginWithoutUser()
	{
		ScmOptions options = new ScmOptions();
		// Only the repository URI is set and no user, so getting a configuration must fail with
		// ScmConfigurationException.
		options.setRtcRepositoryURI("https://rtc.example.com/ccm/noUser");
		assertThrows(ScmConfigurationException.class,
				() -> RtcSystem.INSTANCE.getClientConfiguration(options, NullAskUser.INSTANCE, new NullProgressMonitor()));
	}
}
