package com.welvitro.scm.impl.mercurial;

import com.welvitro.scm.impl.common.ExeCommand;

import java.io.File;
import java.util.Collections;
import java.util.Map;

/**
 * One run of the hg client in a repository, with plain output whatever the user's settings.
 */
class MercurialCommand extends ExeCommand
{
	MercurialCommand(MercurialClientConfiguration config, File hgExe, File workingDir, String... args)
	{
		// Without a configured executable, "hg" is looked up on the PATH.
		super(config, hgExe == null ? "hg" : hgExe.getPath(), workingDir, args);
	}

	@Override
	public Map<String, String> getAdditionalEnvironmentVariables()
	{
		// HGPLAIN=1 makes hg ignore user settings such as aliases and localization, which would
		// change the output being parsed.
		return Collections.singletonMap("HGPLAIN", "1");
	}
}
