/*
 * Describes Synergy to the shared SCM framework as a single instance and builds its client
 * configuration from the options. getClientConfiguration reuses a session address from the
 * environment or runs "ccm start" to obtain one, then wraps a CcmClient bound to that address and
 * user in a SynergyClientConfiguration. startSession assembles the start arguments, captures the
 * printed address through StartCommand into a shared StringBuilder, and registers a shutdown hook
 * that stops that session. Configuration from a checkout directory is not offered.
 */
package com.welvitro.scm.impl.synergy;

import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.cmdline.CommandLine;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.impl.common.AbstractScmSystem;
import com.welvitro.scm.impl.common.CommandLineBase;
import com.welvitro.scm.impl.common.IScmCommandLineText;
import com.welvitro.scm.impl.common.ScmConnectionParameters;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.ScmConfigurationException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * IBM Rational Synergy, through the ccm command-line client; changes are reviewed by task.
 */
public final class SynergySystem extends AbstractScmSystem
{
	/**
	 * The private constructor keeps this the only instance.
	 */
	public static final SynergySystem INSTANCE = new SynergySystem();

	private SynergySystem()
	{
		super("Synergy", "synergy", Collections.singleton("ccm"), "IBM Rational", "Database", "");
	}

	@Override
	public boolean supportsSubmittedAtomicChangelists()
	{
		return true;
	}

	@Override
	public String getSubmittedAtomicChangelistsText()
	{
		return "Completed Tasks";
	}

	@Override
	public boolean supportsLocalAtomicChangelists()
	{
		return true;
	}

	@Override
	public String getLocalAtomicChangelistsText()
	{
		return "Assigned Tasks";
	}

	/**
	 * Starts a ccm session with the configured database, engine, user and password, unless one is
	 * already given by the environment variable CCM_ADDR; a session it starts is stopped when the
	 * program ends.
	 */
	@Override
	public IScmClientConfiguration getClientConfiguration(final IScmOptions options, IAskUser askUser, IProgressMonitor monitor)
			throws ScmConfigurationException
	{
		String ccmAddr = System.getenv("CCM_ADDR");
		// A blank value counts the same as an unset one. A session taken from the environment is
		// never stopped here, because only startSession registers the stop hook.
		if (StringUtils.isBlank(ccmAddr))
			ccmAddr = startSession(options, monitor);
		// The server URL if one is set, otherwise the database path, otherwise the empty string;
		// never null.
		String database = StringUtils.defaultIfEmpty(options.getCcmServerUrl(), StringUtils.defaultString(options.getCcmDatabasePath()));
		// Falls back to the operating-system login name, which is then also the resolver used for
		// assigned tasks.
		String user = StringUtils.defaultIfEmpty(options.getCcmUser(), System.getProperty("user.name"));
		return new SynergyClientConfiguration(new CcmClient(options.getCcmExe(), ccmAddr, user), new ScmConnectionParameters(database), user);
	}

	private static String startSession(final IScmOptions options, IProgressMonitor monitor) throws ScmConfigurationException
	{
		// Copied into an ArrayList because options are appended below, and the list from
		// Arrays.asList alone is fixed-size and would throw on add.
		final List<String> args = new ArrayList<String>(Arrays.asList("start", "-nogui", "-m", "-q"));
		// Boolean.TRUE.equals treats a null option as false.
		if (Boolean.TRUE.equals(options.getCcmRemoteClient()))
			args.add("-rc");
		addOption(args, "-s", options.getCcmServerUrl());
		addOption(args, "-d", options.getCcmDatabasePath());
		addOption(args, "-h", options.getCcmEngineHost());
		addOption(args, "-n", options.getCcmUser());
		addOption(args, "-pw", options.getCcmPasswd());
		addOption(args, "-ldb", options.getCcmLocalDatabasePath());
		// StartCommand.processStdout fills this. The shutdown hook reads it long after this method
		// has returned.
		final StringBuilder addr = new StringBuilder();
		IScmCommandLineText start = new StartCommand(options.getCcmExe(), args, addr);
		try
		{
			// A zero exit that printed no non-blank line still fails, since there is no address to
			// use.
			if (CommandLine.executeCommandLine(start, monitor) != 0 || addr.length() == 0)
				throw new ScmConfigurationException("Could not start a Synergy session");
		}
		catch (ScmCommunicationException e)
		{
			// Keeps the communication failure as the cause.
			throw new ScmConfigurationException("Could not start a Synergy session: " + e.getMessage(), e);
		}
		// nothing releases a client configuration, so the session ends with the program
		Runtime.getRuntime().addShutdownHook(new Thread(() -> new CcmClient(options.getCcmExe(), addr.toString(), null).stop()));
		return addr.toString();
	}

	private static void addOption(List<String> args, String option, String value)
	{
		// Blank values, null included, add neither the flag nor the value, so a flag is never left
		// without its value.
		if (StringUtils.isNotBlank(value))
		{
			args.add(option);
			args.add(value);
		}
	}

	/** "ccm start", which prints the address of the new session. */
	private static final class StartCommand extends CommandLineBase implements IScmCommandLineText
	{
		private final File ccmExe;
		private final List<String> args;
		/**
		 * Owned by startSession, which reads it once the command has finished.
		 */
		private final StringBuilder addr;

		StartCommand(File ccmExe, List<String> args, StringBuilder addr)
		{
			super(null);
			this.ccmExe = ccmExe;
			this.args = args;
			this.addr = addr;
		}

		@Override
		public String getExe()
		{
			return ccmExe == null ? "ccm" : ccmExe.getPath();
		}

		@Override
		public List<String> getArgs()
		{
			return args;
		}

		@Override
		public void processStdout(String[] lines, IProgressMonitor monitor)
		{
			// the address is the last line printed
			for (String line : lines)
			{
				if (StringUtils.isNotBlank(line))
				{
					// Clearing before each append keeps only the last non-blank line, trimmed: for
					// lines "a", "b" and "" the result is "b".
					addr.setLength(0);
					addr.append(line.trim());
				}
			}
		}
	}

	/** Synergy sessions are not tied to directories: changes are found by task. */
	@Override
	public IScmClientConfiguration getClientConfiguration(File checkout, IScmOptions options, IAskUser askUser,
			IProgressMonitor monitor)
	{
		return null;
	}

	@Override
	public Tuple<String> getNamedVersionDescription()
	{
		return Tuple.of("Object Name", "Version");
	}
}
