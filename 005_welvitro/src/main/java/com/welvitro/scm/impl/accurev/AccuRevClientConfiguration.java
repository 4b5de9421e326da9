package com.welvitro.scm.impl.accurev;

import com.welvitro.beans.IScmOptions;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.ScmUtils;
import com.welvitro.scm.cmd.impl.AutoDebugCommandRunner;
import com.welvitro.scm.cmd.impl.CommandRunner;
import com.welvitro.scm.cmd.impl.ScmCmdRunner;
import com.welvitro.scm.impl.common.ScmConnectionParameters;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.SmartBearUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * SCM client configuration that knows what depot or workspace, if any, the user is connected to, and
 * is able to procure a connection to the actual server data to identify elements and their states.
 *
 * <p>This implementation supports a workspace.  Therefore, after instantiation if {@link #getWorkspaceTopDirectory()}
 * is non-null, you can work with files that are actually related to the stream in the depot. If null, you can only query
 * the depot for files, but do not have access to actual elements in a workspace.</p>
 */
public class AccuRevClientConfiguration implements IScmClientConfiguration
{
	private static final Log LOG = LogFactory.getLog(AccuRevClientConfiguration.class);
	final ScmCmdRunner cmdRunner;
	private final Map<String, String> connInfo;
	private final String principal;
	private final String depot;
	private final String serverName;
	protected final File accurevExe;
	private String top;
	final AncAlgorithm ancAlgorithm;

	/**
	 * Connects by running the AccuRev info command in the given directory, then resolves
	 * principal, depot and workspace top. The progress monitor always gets 50 units for the info
	 * call and 50 more, either from the workspace search or directly, so it totals the declared
	 * 100.
	 */
	public AccuRevClientConfiguration(IScmOptions options, File workspaceFile, IProgressMonitor progressMonitor)
			throws ScmConfigurationException, ScmCommunicationException
	{
		progressMonitor.beginTask("Connecting to AccuRev server", 100);
		cmdRunner = new ScmCmdRunner(new AutoDebugCommandRunner(new CommandRunner(workspaceFile)));
		accurevExe = options.getAccurevExe();
		connInfo = cmdRunner.run(new AccuRevCommandInfo(accurevExe, workspaceFile));
		progressMonitor.worked(50);
		principal = connInfo.get("principal");
		// A configured depot wins over the one reported for the current directory; an empty option
		// falls back to the info value.
		depot = StringUtils.defaultIfEmpty(options.getAccurevDepot(), connInfo.get("depot"));
		serverName = connInfo.get("server name");
		top = connInfo.get("top");
		// Passing null as the fallback leaves this null when the option names no known algorithm.
		ancAlgorithm = AncAlgorithm.fromString(options.getAccurevAncAlgorithm(), null);

		// The login check comes after all fields are read, so a logged-out user fails here rather
		// than on a later command.
		if (AccuRevCommandInfo.isUserNotLoggedIn(principal))
		{
			throw new ScmCommunicationException("You are not logged into the AccuRev server.  Log in using one of the AccuRev client tools.");
		}

		if (StringUtils.isBlank(depot))
		{
			throw new ScmConfigurationException("You are not in a directory associated with a workspace, and an AccuRev depot name is not configured.");
		}

		// With no workspace at the current directory, look for one on this host and depot; if none
		// matches, top stays blank and only depot queries work.
		if (StringUtils.isBlank(top))
		{
			final String host = SmartBearUtils.getLocalHostName();
			ScmUtils.getLog().debug("No workspace; trying to find one for "
				+ "[" + principal + "] on depot [" + depot + "] on [" + host + "]");

			// AccuRevCommandShowWspaces receives this partly built object; it can use the depot
			// and exe, which are already set, but top is still blank.
			final List<AccuRevWorkspace> wspaces = cmdRunner.run(new AccuRevCommandShowWspaces(this));
			progressMonitor.worked(50);

			// Now we have the list of workspaces.  Find the one that matches the host name
			for (AccuRevWorkspace ws : wspaces)
			{
				ScmUtils.getLog().debug("Checking workspace: " + ws);
				if (ws.isLocalWorkspace(host, depot))
				{
					top = ws.localCheckoutDir;
					ScmUtils.getLog().debug("Workspace matched: " + ws);
					ScmUtils.getLog().debug("Top directory selected: " + top);
					// The first matching workspace wins; later matches on the same host and depot
					// are ignored.
					break;
				}
			}
		}
		else
		{
			progressMonitor.worked(50);
		}

		progressMonitor.done();
	}


	@Override
	public String getDisplayableConfiguration()
	{
		return "server=" + serverName + "; depot=" + depot + "; wkspc=" + StringUtils.defaultString(top, "<none>");
	}


	/**
	 * AccuRev-specific method to get the depot name.
	 *
	 * @return depot name
	 */
	public String getDepotName()
	{
		return depot;
	}


	@Override
	public IScmConnectionParameters getServerConfiguration(IScmLocalCheckout element, IScmVersion revision,
															  IScmChangelist atomicChange)
			throws ScmConfigurationException, ScmCommunicationException
	{
		// The same parameters are returned for every element, revision and change, since they
		// depend only on server and depot.
		return new ScmConnectionParameters(serverName, depot);
	}


	@Override
	public void logStatus(IProgressMonitor monitor) throws ScmCommunicationException
	{
		// These commands are truly informational, in order to be able to see the state.
		// Dump status so we can view it in the log.  The connection information goes to LOG.debug().
		LOG.debug("Connection Information:");
		// Every command below runs in turn; the first that fails aborts the rest.
		for (Map.Entry<String, String> pair : connInfo.entrySet())
			LOG.debug("\t" + pair.getKey() + "=" + pair.getValue());

		cmdRunner.run(new AccuRevCommandShow(this, new String[]{"depots"}));
		cmdRunner.run(new AccuRevCommandShow(this, new String[]{"locks"}));
		cmdRunner.run(new AccuRevCommandShow(this, new String[]{"sessions"}));
		cmdRunner.run(new AccuRevCommandShow(this, new String[]{"slices"}));
		cmdRunner.run(new AccuRevCommandShow(this, new String[]{"streams"}));
		cmdRunner.run(new AccuRevCommandShow(this, new String[]{"triggers"}));
		cmdRunner.run(new AccuRevCommandShow(this, new String[]{"wspaces"}));
	}


	@Override
	public String getUserName()
	{
		return principal;
	}


	/**
	 * If the user is in a directory associated with a workspace, or a matching workspace was found for
	 * this host and depot, this returns the top directory for the workspace.  If null is returned,
	 * then no workspace is associated with the current directory.
	 *
	 * @return the top workspace directory
	 */
	public File getWorkspaceTopDirectory()
	{
		// Methods in this class that require a workspace must guard against a null top by calling
		// assertInWorkingDirectory().
		if (top == null)
			return null;
		else
			return new File(top);
	}


	@Override
	public IScmLocalCheckout getLocalCheckout(File file, IProgressMonitor m) throws ScmCommunicationException
	{
		assertInWorkingDirectory();

		// Only the first stat result is used; an empty result means the file is not an element and
		// gives null.
		final List<AccuRevElementInfo> elements = cmdRunner.run(new AccuRevCommandStat(this, new String[]{file.getPath()}, false, false));
		return (elements.isEmpty() ? null : new AccuRevLocalCheckout(
			new AccuRevVersion(this, null, elements.get(0),
				AncAlgorithm.PREDECESSOR), file));
	}


	/** Not supported; always returns null. */
	@Override
	public IScmVersion getVersion(Tuple<String> version, IProgressMonitor pm) throws ScmCommunicationException
	{
		return null;
	}


	@Override
	public List<IScmLocalCheckout> getModifiedFiles(File file, IProgressMonitor monitor) throws ScmCommunicationException
	{
		final String progressMessage = "Locating locally-changed files";
		ScmUtils.getLog().info(progressMessage);
		assertInWorkingDirectory();

		final List<AccuRevElementInfo> elements = cmdRunner.run(
				new AccuRevCommandStat(this, new String[]{file.getPath()}, true, true));
		// Depot paths are mapped back to local files under top, which assertInWorkingDirectory has
		// checked to be non-blank.
		List<IScmLocalCheckout> list = new ArrayList<>(elements.size());
		for (AccuRevElementInfo entry : elements)
		{
			list.add(new AccuRevLocalCheckout(
					new AccuRevVersion(this, null, entry, AncAlgorithm.PREDECESSOR),
					new File(getLocalFileFromDepotPath(entry.getDepotPath()))));
		}
		return list;
	}


	@Override
	public IScmChangelist[] getLocalChangelists(IProgressMonitor m) throws ScmCommunicationException
	{
		// Local changelists are not supported; callers get null, not an empty array.
		return null;
	}


	@Override
	public AccuRevAtomicChange getChangelist(String id, IProgressMonitor monitor) throws ScmCommunicationException
	{
		final String progressMessage = "Loading transaction " + id;
		monitor.beginTask(progressMessage, 100);
		ScmUtils.getLog().info(progressMessage);

		final List<AccuRevTransactionInfo> transactions = cmdRunner.run(
				new AccuRevCommandHist(this, null, AccuRevTimeSpec.createFromTransactionId(NumberUtils.parseInteger(id, 0)), 1));
		monitor.worked(100);
		// On an empty result the monitor is returned without done() being called.
		if (transactions.isEmpty())
			return null;
		else
		{
			monitor.done();
			return new AccuRevAtomicChange(this, transactions.get(0));
		}
	}


	public List<IScmChangelist> getTransactionsPendingPromotion(String depotPath, IProgressMonitor monitor)
			throws ScmCommunicationException
	{
		monitor.beginTask("Loading AccuRev transactions", 100);
		final List<Integer> transIds = cmdRunner.run(new AccuRevCommandTransList(this, depotPath));
		monitor.worked(10);

		ArrayList<IScmChangelist> changes = new ArrayList<>(transIds.size());
		IProgressMonitor subMonitor = new SubProgressMonitor(monitor, 90);
		// Each transaction gets 100 units, matching the sub-monitor handed to getChangelist; for
		// example 3 ids give 300 in total.
		subMonitor.beginTask("Loading transactions", transIds.size() * 100);
		for (int intTransId : transIds)
		{
			AccuRevAtomicChange change = getChangelist(String.valueOf(intTransId), new SubProgressMonitor(subMonitor, 100));
			if (change != null)
			{
				// Pending-promotion changes compare against the basis version, overriding whatever
				// default getChangelist set.
				change.defaultAncAlgorithm = AncAlgorithm.BASIS_VERSION;
				changes.add(change);
			}
		}
		subMonitor.done();
		monitor.done();

		return changes;
	}


	@Override
	public IScmSystem getScmSystem()
	{
		return AccuRevSystem.INSTANCE;
	}


	public String getDepotPathFromLocalFile(String localFile)
	{
		return AccuRevUtils.getDepotPathFromLocalFile(top, localFile);
	}


	public String getLocalFileFromDepotPath(String depotPath)
	{
		return AccuRevUtils.getLocalFileFromDepotPath(top, depotPath);
	}


	/**
	 * Guards methods that need a workspace; a blank top, and not only a null one, is rejected.
	 */
	private void assertInWorkingDirectory() throws ScmCommunicationException
	{
		if (StringUtils.isBlank(top))
		{
			throw new ScmCommunicationException("You are not in a directory associated with a workspace.");
		}
	}
}
