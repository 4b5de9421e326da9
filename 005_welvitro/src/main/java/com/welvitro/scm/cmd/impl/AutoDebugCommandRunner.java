package com.welvitro.scm.cmd.impl;

import com.google.common.base.Function;
import com.welvitro.scm.cmd.CmdException;
import com.welvitro.scm.cmd.ICmd;
import com.welvitro.scm.cmd.ICmdRunner;
import com.welvitro.scm.cmd.IPasswordMasker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Runs commands through a {@link DebugCommandRunner} while debug logging is on for it, and directly
 * otherwise. Environment variables whose names contain "PASS" and the argument after a password
 * option are masked in the log.
 */
public class AutoDebugCommandRunner implements ICmdRunner
{
	/**
	 * Logger named after DebugCommandRunner, so enabling debug for that class turns on the debug
	 * path here.
	 */
	private static final Log LOG = LogFactory.getLog(DebugCommandRunner.class);

	private final ICmdRunner wrapped;
	private final ICmdRunner debugRunner;

	public AutoDebugCommandRunner(ICmdRunner wrapped)
	{
		this.wrapped = wrapped;
		// Both runners end at the same wrapped runner; the debug one only adds masked logging.
		this.debugRunner = new DebugCommandRunner(wrapped, MASKER);
	}

	@Override
	public void run(ICmd cmd) throws IOException, CmdException
	{
		// Checked on every run, so a changed log level takes effect without a new runner.
		if (LOG.isDebugEnabled())
			debugRunner.run(cmd);
		else
			wrapped.run(cmd);
	}

	private static final IPasswordMasker MASKER = new IPasswordMasker()
	{
		@Override
		public Map<String, String> maskEnvironment(Map<String, String> environment, Function<String, String> mask)
		{
			Map<String, String> masked = new LinkedHashMap<String, String>();
			for (Map.Entry<String, String> e : environment.entrySet())
				masked.put(e.getKey(), e.getKey().toUpperCase().contains("PASS") ? mask.apply(e.getValue()) : e.getValue());
			return masked;
		}

		@Override
		public List<String> maskCmdArguments(List<String> arguments, Function<String, String> mask)
		{
			List<String> masked = new ArrayList<String>(arguments.size());
			boolean secret = false;
			for (String arg : arguments)
			{
				masked.add(secret ? mask.apply(arg) : arg);
				// Set after adding, so the argument following -P or --password is masked, not the
				// option itself: [-P, s3, -x] logs s3 masked.
				secret = "-P".equals(arg) || "--password".equals(arg);
			}
			return masked;
		}

		@Override
		public InputStream maskDebugCmdInput(Class<?> commandClass, InputStream input, DebugStreamTransformer transformer)
		{
			// Stream copies pass through unchanged; only arguments and environment are masked.
			return input;
		}

		@Override
		public InputStream maskDebugCmdOutput(Class<?> commandClass, InputStream output, DebugStreamTransformer transformer)
		{
			return output;
		}
	};
}
