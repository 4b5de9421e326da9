package com.welvitro.scm.impl.accurev;

import com.welvitro.scm.cmd.impl.IScmStreamCmd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * "accurev info": the "Name:  value" lines as a map from the lower-cased name to the value, such as
 * "principal", "server name", "depot" and "top".
 */
class AccuRevCommandInfo extends AccuRevCommand<Map<String, String>> implements IScmStreamCmd<Map<String, String>>
{
	private final Map<String, String> info = new HashMap<String, String>();

	AccuRevCommandInfo(File accurevExe, File workspaceFile)
	{
		super(accurevExe);
	}

	static boolean isUserNotLoggedIn(String principal)
	{
		// Null counts as not logged in, as when info printed no principal line.
		return principal == null || principal.contains("not logged in");
	}

	@Override
	protected ConfigRequirement getConfigRequirement()
	{
		return ConfigRequirement.None;
	}

	@Override
	public List<String> getCommand()
	{
		return Arrays.asList(getExe(), "info");
	}

	@Override
	public void handleStdOut(InputStream stdout) throws IOException
	{
		// The whole output is read into memory before parsing.
		for (String line : IOUtils.readLines(stdout, StandardCharsets.UTF_8))
		{
			int colon = line.indexOf(':');
			// colon > 0 skips lines without a name; only the first colon splits, so "Server name:
			// host:5050" maps "server name" to "host:5050". A repeated name keeps its last value.
			if (colon > 0)
				info.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
		}
	}

	@Override
	public Map<String, String> result()
	{
		return info;
	}
}
