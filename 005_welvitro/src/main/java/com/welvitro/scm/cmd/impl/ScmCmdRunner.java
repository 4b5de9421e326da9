package com.welvitro.scm.cmd.impl;

import com.welvitro.cmdline.CommandLineExeMissingException;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.io.SimpleLineReader;
import com.welvitro.scm.cmd.CmdException;
import com.welvitro.scm.cmd.ICmd;
import com.welvitro.scm.cmd.ICmdProcess;
import com.welvitro.scm.cmd.ICmdRunner;
import com.welvitro.streams.ITypedOutputStream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Runs SCM commands on an {@link ICmdRunner} and reports every failure as a
 * {@link ScmCommunicationException}; a missing executable becomes a
 * {@link CommandLineExeMissingException}.
 */
public class ScmCmdRunner
{
	private final ICmdRunner runner;

	public ScmCmdRunner(ICmdRunner runner)
	{
		this.runner = runner;
	}

	public <R> R run(final IScmTextCmd<R> cmd) throws ScmCommunicationException
	{
		// Output lines are decoded as UTF-8 whatever the platform charset is.
		return run(cmd, new Handlers()
		{
			@Override
			public void stdOut(InputStream stdout) throws IOException, ScmCommunicationException
			{
				cmd.handleStdOut(new SimpleLineReader(new InputStreamReader(stdout, StandardCharsets.UTF_8), false, false));
			}

			@Override
			public void stdErr(InputStream stderr) throws IOException, ScmCommunicationException
			{
				cmd.handleStdErr(new SimpleLineReader(new InputStreamReader(stderr, StandardCharsets.UTF_8), false, false));
			}

			@Override
			public void stdIn(OutputStream stdin) throws IOException, ScmCommunicationException
			{
				// Written lines end with a bare newline: write("a") sends "a\n".
				final Writer writer = new OutputStreamWriter(stdin, StandardCharsets.UTF_8);
				cmd.handleStdIn(new ITypedOutputStream<String>()
				{
					@Override
					public void write(String line) throws IOException
					{
						writer.write(line);
						writer.write('\n');
					}

					@Override
					public void close() throws IOException
					{
						// Flushes only; neither the writer nor stdin is closed here.
						writer.flush();
					}
				});
				// Flush again in case the handler never called close, so buffered lines still
				// reach the process.
				writer.flush();
			}
		});
	}

	public <R> R run(final IScmStreamCmd<R> cmd) throws ScmCommunicationException
	{
		return run(cmd, new Handlers()
		{
			@Override
			public void stdOut(InputStream stdout) throws IOException, ScmCommunicationException
			{
				// Bytes pass straight through with no charset or line handling.
				cmd.handleStdOut(stdout);
			}

			@Override
			public void stdErr(InputStream stderr) throws IOException, ScmCommunicationException
			{
				cmd.handleStdErr(stderr);
			}

			@Override
			public void stdIn(OutputStream stdin) throws IOException, ScmCommunicationException
			{
				cmd.handleStdIn(stdin);
			}
		});
	}

	/**
	 * Lets both public run methods share one adapter to ICmd.
	 */
	private interface Handlers
	{
		void stdOut(InputStream stdout) throws IOException, ScmCommunicationException;

		void stdErr(InputStream stderr) throws IOException, ScmCommunicationException;

		void stdIn(OutputStream stdin) throws IOException, ScmCommunicationException;
	}

	private <R> R run(final IScmCmd<R> cmd, final Handlers handlers) throws ScmCommunicationException
	{
		try
		{
			runner.run(new ICmd()
			{
				@Override
				public File getWorkingDirectory()
				{
					return cmd.getWorkingDirectory();
				}

				@Override
				public Class<?> getCommandClass()
				{
					// Class of the SCM command, not of this adapter, so password masking can tell
					// commands apart.
					return cmd.getClass();
				}

				@Override
				public Map<String, String> getEnvironment()
				{
					Map<String, String> env = cmd.getEnvironment();
					// A null environment becomes an empty map, so runners can iterate it without a
					// check.
					return env == null ? Collections.<String, String> emptyMap() : env;
				}

				@Override
				public List<String> getCommand()
				{
					return cmd.getCommand();
				}

				@Override
				public void setProcess(ICmdProcess process)
				{
					cmd.setProcess(process);
				}

				@Override
				public void handleStdOut(InputStream stdout) throws IOException, CmdException
				{
					try
					{
						handlers.stdOut(stdout);
					}
					catch (ScmCommunicationException e)
					{
						// ICmd handlers may only throw IOException or CmdException, so the SCM
						// error travels as the cause.
						throw new CmdException(e.getMessage(), e);
					}
				}

				@Override
				public void handleStdErr(InputStream stderr) throws IOException, CmdException
				{
					try
					{
						handlers.stdErr(stderr);
					}
					catch (ScmCommunicationException e)
					{
						throw new CmdException(e.getMessage(), e);
					}
				}

				@Override
				public void handleStdIn(OutputStream stdin) throws IOException, CmdException
				{
					try
					{
						handlers.stdIn(stdin);
					}
					catch (ScmCommunicationException e)
					{
						throw new CmdException(e.getMessage(), e);
					}
				}

				@Override
				public void handleExit(int exitCode) throws CmdException
				{
					try
					{
						cmd.handleExit(exitCode);
					}
					catch (ScmCommunicationException e)
					{
						throw new CmdException(e.getMessage(), e);
					}
				}
			});
		}
		catch (ExeNotFoundException e)
		{
			// Must come before the IOException catch, since ExeNotFoundException is an IOException
			// and would otherwise be reported as a plain communication error.
			throw new CommandLineExeMissingException(e.getExe(), e.getMessage());
		}
		catch (IOException e)
		{
			throw new ScmCommunicationException(e.getMessage(), e);
		}
		catch (CmdException e)
		{
			// Rethrow the original exception so callers see its exact type, such as
			// ScmNoSuchResourceException.
			if (e.getCause() instanceof ScmCommunicationException)
				throw (ScmCommunicationException) e.getCause();
			throw new ScmCommunicationException(e.getMessage(), e);
		}
		// Reached only after the run and handleExit succeeded.
		return cmd.result();
	}
}
