package com.welvitro.scm.cmd.impl;

import com.welvitro.cmdline.ScmCommunicationException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Shared handling of SCM command output.
 */
public final class ScmCmds
{
	private ScmCmds()
	{
	}

	/**
	 * Zero is success; exit code 1 gives "Command failed with exit code 1".
	 */
	public static void throwIfNonZeroExitCode(int exitCode) throws ScmCommunicationException
	{
		if (exitCode != 0)
			throw new ScmCommunicationException("Command failed with exit code " + exitCode);
	}

	/**
	 * Reads the whole stream and fails with its text when there was any.
	 */
	public static void throwIfNotEmpty(InputStream stream) throws IOException, ScmCommunicationException
	{
		// Reads to the end, so it blocks until the stream closes; whitespace-only text counts as
		// empty.
		String text = IOUtils.toString(stream, StandardCharsets.UTF_8);
		if (StringUtils.isNotBlank(text))
			throw new ScmCommunicationException(text.trim());
	}
}
