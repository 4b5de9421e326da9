package com.welvitro.scm.impl.accurev;

import com.google.common.base.Joiner;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.io.SimpleLineReader;
import com.welvitro.scm.cmd.ICmdProcess;
import com.welvitro.scm.cmd.impl.IScmCmd;
import com.welvitro.scm.cmd.impl.ScmCmds;
import com.welvitro.streams.ITypedInputStream;
import com.welvitro.streams.ITypedOutputStream;
import com.welvitro.streams.TypedInputStreamUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * Base class for AccuRev command-line commands. It caches depot, exe and workspace top, and checks
 * the subclass's ConfigRequirement once, at construction.
 */
public abstract class AccuRevCommand<R> implements IScmCmd<R>
{
	/**
	 * Static and shared by all instances, so setting it in a test affects every command built
	 * afterwards.
	 */
	private static boolean skipConfigAssertion = false;

	private final String depot;

	private final AccuRevClientConfiguration clientConfig;
	private final File accurevExe;

	// Workspace might be null; but if not null this is the top directory for the workspace or current directory.
	private File top;

	private boolean hasAssertedConfigRequirement = false;

	/** After instantiation, the depot and workspace and exe are all cached by this point. The getters will work. */
	public AccuRevCommand(AccuRevClientConfiguration clientConfig) throws ScmCommunicationException
	{
		this.clientConfig = clientConfig;
		if (clientConfig != null)
		{
			depot = clientConfig.getDepotName();
			accurevExe = clientConfig.accurevExe;
		}
		else
		{
			depot = null;
			// Without a client configuration the bare name "accurev" is used, so it is looked up
			// on the PATH.
			accurevExe = new File("accurev");
		}
		assertConfigRequirement();
	}


	/**
	 * This constructor skips assertConfigRequirement, so top stays null and the working directory
	 * is unset; it suits commands such as the info call that run before a configuration exists.
	 */
	public AccuRevCommand(File accurevExe)
	{
		this.clientConfig = null;
		this.depot = null;
		this.accurevExe = accurevExe;
	}


	/**
	 * Each constant states what a command needs before it may run; None accepts a missing depot
	 * and workspace.
	 */
	enum ConfigRequirement
	{
		None
			{
				public void assertConfigurationIsSufficient(String depot, File top) throws ScmCommunicationException
				{
					// BLANK ON PURPOSE
				}
			},
		DepotOnly
			{
				public void assertConfigurationIsSufficient(String depot, File top) throws ScmCommunicationException
				{
					if (StringUtils.isBlank(depot))
						throw new ScmCommunicationException("This AccuRev integration command requires a depot.  Either use the `accurev-depot` option to " +
							"specify a depot or change your working directory.");
				}
			},
		WorkspaceOnly
			{
				public void assertConfigurationIsSufficient(String depot, File top) throws ScmCommunicationException
				{
					if (top == null)
						throw new ScmCommunicationException("This AccuRev integration command requires a local workspace.  Either use the `accurev-depot` option to " +
							"specify a depot or change your working directory.");
				}
			},
		DepotOrWorkspace
			{
				public void assertConfigurationIsSufficient(String depot, File top) throws ScmCommunicationException
				{
					if (StringUtils.isBlank(depot) && top == null)
						throw new ScmCommunicationException("This AccuRev integration command requires a depot or local workspace.  Either use the `accurev-depot` option to " +
							"specify a depot or change your working directory.");
				}
			},
		DepotAndWorkspace
			{
				public void assertConfigurationIsSufficient(String depot, File top) throws ScmCommunicationException
				{
					if (StringUtils.isBlank(depot) || top == null)
						throw new ScmCommunicationException("This AccuRev integration command requires a depot and a local workspace.  " +
							"Either use the `accurev-depot` option to specify a depot or change your working directory.");
				}
			};

		/**
		 * Check the configuration that we have to see if it meets the requirements.
		 *
		 * @param depotName the derived name of the depot
		 * @param workspaceTop the derived top directory of the workspace
		 * @throws ScmCommunicationException if any requirements were not met
		 */
		public abstract void assertConfigurationIsSufficient(String depotName, File workspaceTop) throws ScmCommunicationException;
	}


	protected abstract ConfigRequirement getConfigRequirement();

	/**
	 * Runs from the superclass constructor, so a subclass's getConfigRequirement must not depend
	 * on its own fields, which are not yet set.
	 */
	private void assertConfigRequirement() throws ScmCommunicationException
	{
		if (hasAssertedConfigRequirement)
			return;

		top = null;
		// The workspace top is read from the client; a null top later means the command runs
		// without a set working directory.
		if (getClient() != null)
			top = getClient().getWorkspaceTopDirectory();
		if (!skipConfigAssertion)
			getConfigRequirement().assertConfigurationIsSufficient(depot, top);
		hasAssertedConfigRequirement = true;
	}


	/**
	 * Get the derived name of the depot, either configured, or based on the user's
	 * current working directory.  May return null; it's up to derived classes to declare what
	 * requirements are necessary for them to actually execute.
	 *
	 * @return the name of the depot
	 */
	public final String getDepotName() { return depot; }

	@Override
	public File getWorkingDirectory() { return top; }
	protected final String getExe() { return accurevExe.getPath(); }
	protected final AccuRevClientConfiguration getClient() { return clientConfig; }

	@Override
	public Map<String, String> getEnvironment() { return Collections.emptyMap(); }

	@Override
	public void setProcess(ICmdProcess process)
	{
		// The process handle is not used.
	}

	public void handleStdIn(OutputStream stdin) throws IOException, ScmCommunicationException
	{
		// Do nothing on stdin.
	}

	public void handleStdIn(ITypedOutputStream<String> stdin) throws IOException, ScmCommunicationException
	{
		// Do nothing on stdin.
	}

	public void handleStdErr(InputStream stderrStream) throws IOException, ScmCommunicationException
	{
		// Stderr is decoded as UTF-8.
		handleStdErr(new SimpleLineReader(new InputStreamReader(stderrStream, StandardCharsets.UTF_8)));
	}

	public void handleStdErr(ITypedInputStream<String> stderrStream) throws IOException, ScmCommunicationException
	{
		List<String> errors = TypedInputStreamUtils.readAll(stderrStream);
		handleStderr(errors);
	}

	/**
	 * Called with all lines read from stderr.  If there is any stderr output, this throws an exception.
	 * You can override this to change the error handling mechanism.
	 *
	 * @param errors every line of STDERR from accurev
	 * @throws ScmCommunicationException if any errors occur on stderr
	 */
	protected void handleStderr(List<String> errors) throws ScmCommunicationException
	{
		// We treat all unhandled output from STDERR as an error and report it as such.
		// Some AccuRev commands report output on STDERR without errors so subclass can override
		// handleStderr(List) if that's the case.
		if (errors.isEmpty())
			return;

		// Only the first line is checked for an authentication failure; otherwise all lines are
		// joined with newlines into one message.
		if (isAuthenticationError(errors.get(0)))
			throw new ScmCommunicationException("You need to log into the AccuRev server.  Message from AccuRev: " + errors.get(0));
		else
			throw new ScmCommunicationException(Joiner.on('\n').join(errors));
	}

	@Override
	public void handleExit(int exitCode) throws ScmCommunicationException
	{
		// Any nonzero exit code fails the command, even after stderr was accepted.
		ScmCmds.throwIfNonZeroExitCode(exitCode);
	}

	/**
	 * Matches "not" and "authenticated" separated by a single whitespace character, in any case.
	 */
	private static final Pattern PATTERN_NOT_AUTHENTICATED = Pattern.compile("not\\sauthenticated", Pattern.CASE_INSENSITIVE);
	static boolean isAuthenticationError(String firstErrorLineElement)
	{
		// Blank or null lines are never treated as authentication errors.
		if (StringUtils.isBlank(firstErrorLineElement))
			return false;
		return PATTERN_NOT_AUTHENTICATED.matcher(firstErrorLineElement).find();
	}

	/**
	 * Hook provided for unit test mocks to bypass the configuration requirement check.
	 *
	 * @param skip to bypass configuration assertion, pass true.  always pass false in production code.
	 */
	static void skipConfigurationAssertion(boolean skip)
	{
		skipConfigAssertion = skip;
	}
}
