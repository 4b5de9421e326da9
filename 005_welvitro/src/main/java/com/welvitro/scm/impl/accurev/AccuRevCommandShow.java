package com.welvitro.scm.impl.accurev;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.cmd.impl.IScmStreamCmd;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * "accurev show WHAT", whose listing is written to the debug log and returned.
 */
class AccuRevCommandShow extends AccuRevCommand<String> implements IScmStreamCmd<String>
{
	private static final Log LOG = LogFactory.getLog(AccuRevCommandShow.class);

	private final String[] what;
	private String output;

	AccuRevCommandShow(AccuRevClientConfiguration clientConfig, String[] what) throws ScmCommunicationException
	{
		super(clientConfig);
		this.what = what;
	}

	@Override
	protected ConfigRequirement getConfigRequirement()
	{
		return ConfigRequirement.None;
	}

	@Override
	public List<String> getCommand()
	{
		// Copied into an ArrayList because the list from Arrays.asList cannot grow.
		List<String> command = new ArrayList<String>(Arrays.asList(getExe(), "show"));
		command.addAll(Arrays.asList(what));
		return command;
	}

	@Override
	public void handleStdOut(InputStream stdout) throws IOException
	{
		// The whole listing is held in memory so it can be both logged and returned.
		output = IOUtils.toString(stdout, StandardCharsets.UTF_8);
		LOG.debug("accurev show " + Arrays.toString(what) + ":\n" + output);
	}

	@Override
	public String result()
	{
		// Null when stdout was never handled.
		return output;
	}
}
