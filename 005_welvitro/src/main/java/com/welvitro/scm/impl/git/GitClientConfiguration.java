/*
 * Runs git commands for one checkout directory through an ScmCmdRunner, and builds local
 * checkouts, changelists and changesets from their parsed output. Each command passes through
 * runTextCmd or runStreamCmd, which point it at the configured git executable when one is set.
 * skipIndex decides whether local state is compared against HEAD or against the index. The
 * branch-to-upstream map is read the first time it is needed, then kept for the life of the
 * instance. Changelist queries combine a log lookup with a walk from each commit to HEAD,
 * recording the commit ids involved.
 */
package com.welvitro.scm.impl.git;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmChangeset;
import com.welvitro.scm.ScmCommitInfoSimple;
import com.welvitro.scm.ScmConfigurationException;
import com.welvitro.scm.cmd.impl.ScmCmdRunner;
import com.welvitro.scm.impl.common.ScmConnectionParameters;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.Strings;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

public class GitClientConfiguration implements IScmClientConfiguration
{

	private static final Log LOG = LogFactory.getLog(GitClientConfiguration.class);

	/**
	 * Only the four-argument constructor sets the runner, skipIndex and executable. The
	 * one-argument form leaves them null or false.
	 */
	ScmCmdRunner scmRunner;
	public File checkout;

	boolean skipIndex;
	Map<String, String> upstreams = null;
	File gitExe;

	public GitClientConfiguration(File checkout)
	{
		this.checkout = checkout;
	}

	public GitClientConfiguration(File checkout, ScmCmdRunner scmCmdRunner, boolean skipIndex, File gitExe)
	{
		this.checkout = checkout;
		this.scmRunner = scmCmdRunner;
		this.skipIndex = skipIndex;
		this.gitExe = gitExe;
	}

	<R, C extends GitTextCmd<R>> R runTextCmd(C cmd) throws ScmCommunicationException
	{
		// Without gitExe the command keeps whatever executable it already names.
		if (gitExe != null)
		{
			cmd.exe = gitExe.getAbsolutePath();
		}
		return scmRunner.run(cmd);
	}

	public <R, C extends GitStreamCmd<R>> R runStreamCmd(C cmd) throws ScmCommunicationException
	{
		if (gitExe != null)
		{
			cmd.exe = gitExe.getAbsolutePath();
		}
		return scmRunner.run(cmd);
	}

	@Override
	public String getDisplayableConfiguration()
	{
		return "GIT_DIR=" + checkout.getAbsolutePath();
	}

	@Override
	public IScmConnectionParameters getServerConfiguration(IScmLocalCheckout checkout, IScmVersion version,
			IScmChangelist atomicChange) throws ScmConfigurationException, ScmCommunicationException
	{
		ScmConnectionParameters connectionParams = new ScmConnectionParameters();

		// First try to get default origin server from git.
		String originUrl = null;
		try
		{
			// A failure to read the origin URL is logged only, and configA is then set to null.
			originUrl = SmartBearUtils.getFirstObject(runTextCmd(new GitConfigCmd(Collections.singletonList("remote.origin.url"))));
		}
		catch (ScmCommunicationException e)
		{
			LOG.warn("Error reading 'remote.origin.url' from config", e);

		}
		connectionParams.setConfigA(originUrl);

		// Configure B = the first commit
		final String firstCommit = SmartBearUtils.getFirstObject(runTextCmd(new GitRevListCmd("--max-parents=0", "HEAD", "--")));
		connectionParams.setConfigB(firstCommit);

		return connectionParams;
	}

	@Override
	public void logStatus(IProgressMonitor monitor) throws ScmCommunicationException
	{
	}

	public List<String> listBranches(IProgressMonitor monitor) throws ScmCommunicationException
	{
		// The branch command yields a pair: B is the list of branches and A is the current branch.
		return runTextCmd(new GitListBranchesCmd()).getB();
	}

	/**
	 * Gets current branch or null if in detached head state.
	 */
	public String ambientBranch(final IProgressMonitor monitor) throws ScmCommunicationException
	{
		return runTextCmd(new GitListBranchesCmd()).getA();
	}

	public String getUpstream(String branch, IProgressMonitor monitor) throws ScmCommunicationException
	{
		if (upstreams == null)
		{
			// Read once per instance and never refreshed, so upstream changes made later are not
			// seen.
			upstreams = runTextCmd(new GitFindUpstreamsCmd());
		}

		// Try several varieties of the ref
		for (String prefix : Arrays.asList("", "refs/", "refs/tags/", "refs/heads/", "refs/remotes/"))
		{
			String upstream = upstreams.get(prefix + branch);
			if (upstream != null)
			{
				return upstream;
			}
		}

		// Finally, if the ref is in one of the configured remotes, use the upstream of that remote's HEAD
		return upstreams.get("refs/remotes/" + branch + "/HEAD");
	}

	@Override
	public String getUserName()
	{
		GitConfigCmd cmd = new GitConfigCmd(Collections.singletonList("user.name"));
		try
		{
			// The value is read from cmd after it runs. If git fails, the operating system's user
			// name is returned instead.
			runTextCmd(cmd);
		}
		catch (ScmCommunicationException e)
		{
			return SystemUtils.USER_NAME;
		}
		return cmd.result().get(0);
	}

	@Override
	public IScmLocalCheckout getLocalCheckout(File path, IProgressMonitor monitor) throws ScmCommunicationException
	{
		// Diff the single path against HEAD or the index, depending on skipIndex
		List<String> diffSpec = ImmutableList.<String> builder().addAll(skipIndexDiffPrefix()).add(path.getPath()).build();
		List<DiffPart> parts = runTextCmd(new GitDiffCmd(diffSpec));

		// Finds the most recent commit at or before HEAD that touches this path.
		LogEntry log = SmartBearUtils.getFirstObject(runTextCmd(new GitLogCmd("HEAD", Collections.singletonList(path), 1)));

		// Anything other than exactly one diff part falls back to the last commit touching the
		// path. The result is null only when no such commit exists.
		if (parts.size() != 1)
		{
			if (log == null)
			{
				return null;
			}

			GitChangelist changelist = new GitChangelist(this, log);

			//Define baseVersion:
			GitVersion baseVersion = null;

			//Retrieve the versions:
			List<GitVersion> versions = changelist.getVersions();

			//print the path we're checking:
			LOG.info("Path: " + path.getAbsolutePath() + "\n");

			//To loop through the versions:
			for (GitVersion version : versions)
			{
				//Create a pathtester
				File pathTesterFull = new File(checkout.getAbsolutePath(), version.getDepotPath());

				LOG.debug("Potential Full Path: " + pathTesterFull);

				// A version matches when the checkout directory plus its depot path gives the same
				// absolute path as the requested file.
				if (path.getAbsolutePath().equals(pathTesterFull.getAbsolutePath()))
				{
					LOG.debug("Found full path version: " + pathTesterFull.getAbsolutePath() + "\n");
					baseVersion = version;
					break;
				}

			}

			//if my baseVersion variable is null;
			if (baseVersion == null)
			{
				// The commit touched the path, but none of its versions resolve to it.
				throw new ScmCommunicationException("Unable to find path for: " + path);
			}

			//return the new check out.
			return new GitLocalCheckoutUnmodified(this, baseVersion, path);
		}

		// Exactly one diff part means the file differs locally. It is paired with the last commit
		// that touched it.
		return new GitLocalCheckout(this, parts.get(0), log);
	}

	@Override
	public IScmVersion getVersion(Tuple<String> versionSpec, IProgressMonitor monitor) throws ScmCommunicationException
	{
		return null;
	}

	/**
	 * The returned list is prepended to every local diff spec, so both local-diff methods follow
	 * skipIndex the same way.
	 */
	private List<String> skipIndexDiffPrefix()
	{
		if (skipIndex)
		{
			return Arrays.asList("HEAD", "--");
		}
		else
		{
			return Arrays.asList("--cached", "--");
		}
	}

	@Override
	public List<IScmLocalCheckout> getModifiedFiles(File directory, IProgressMonitor monitor)
			throws ScmCommunicationException
	{
		// One HEAD log entry is shared by all checkouts this method returns.
		LogEntry head = SmartBearUtils.getFirstObject(runTextCmd(new GitLogCmd("HEAD", null, 1)));

		List<String> diffSpec = ImmutableList.<String> builder().addAll(skipIndexDiffPrefix()).add(directory.getPath()).build();

		GitDiffCmd diff = new GitDiffCmd(diffSpec);
		List<DiffPart> parts = runTextCmd(diff);

		List<IScmLocalCheckout> modified = Lists.newArrayList();
		for (DiffPart part : parts)
		{
			modified.add(new GitLocalCheckout(this, part, head));
		}
		return modified;
	}

	@Override
	public IScmChangelist[] getLocalChangelists(IProgressMonitor monitor) throws ScmCommunicationException
	{
		// Progress split: 10 units for the branch lookup, 10 for the upstream, 10 for rev-list.
		// The remainder is then reset to one unit per commit.
		SubMonitor mon = SubMonitor.convert(monitor, 100);
		try
		{
			// Uncommitted (local) changelists are those between HEAD and the upstream
			// (i.e., remote tracking) branch on HEAD
			String head = ambientBranch(mon.newChild(10));
			if (head == null)
			{
				// Can't get local changelists when in detached head state
				return null;
			}

			String upstream = getUpstream(head, mon.newChild(10));
			if (upstream == null)
			{
				// No upstream to compare against
				return null;
			}
			// upstream..head lists commits reachable from head but not from upstream, meaning the
			// commits not yet pushed.
			List<String> revs = runTextCmd(new GitRevListCmd(upstream + ".." + head));

			// rev-list returns newest first; reverse into ascending order
			revs = Lists.reverse(revs);
			mon.worked(10);

			IScmChangelist[] result = new IScmChangelist[revs.size()];
			mon.setWorkRemaining(revs.size());
			int i = 0;
			for (String rev : revs)
			{
				result[i++] = getChangelist(rev, mon.newChild(1));
			}
			return result;
		}
		finally
		{
			// Runs even if a git command throws, so the monitor is always completed.
			mon.done();
		}
	}

	@Override
	public IScmChangelist getChangelist(String revspec, IProgressMonitor monitor) throws ScmCommunicationException
	{
		GitLogCmd cmd = new GitLogCmd(revspec, null, 1);
		runTextCmd(cmd);
		LogEntry entry = SmartBearUtils.getFirstObject(cmd.result());

		// Besides the commit itself, records the ids from it to HEAD and its first parent.
		List<String> commitsFromParentToHead = getCommitsFromParentToHead(entry);

		return new GitChangelist(this, entry, commitsFromParentToHead);
	}

	@Override
	public IScmChangelist[] getChangelistByIdRange(String start, String end, IProgressMonitor monitor)
			throws ScmCommunicationException
	{
		if (Strings.isNullOrEmpty(end))
		{
			// An empty or null end means the range runs up to HEAD.
			end = "HEAD";
		}

		LogEntry firstEntry = getFirstCommit(start);
		List<LogEntry> entriesRange = new ArrayList<>();
		entriesRange.addAll(getAllCommit(start, end, null));
		// The start commit's own entry is fetched separately and appended after the range entries,
		// so it comes last in the result.
		entriesRange.add(firstEntry);
		IScmChangelist[] result = new IScmChangelist[entriesRange.size()];
		int i = 0;

		for (LogEntry rev : entriesRange)
		{
			List<String> commitsFromParentToHead = getCommitsFromParentToHead(rev);

			result[i++] = new GitChangelist(this, rev, commitsFromParentToHead);
		}

		return result;
	}

	@Override
	public IScmChangelist[] getChangelistByDateRange(Date startRange, Date endRange, IProgressMonitor monitor)
			throws ScmCommunicationException
	{
		// Dates are formatted to the minute in the default time zone, so seconds are dropped.
		// "date" tells the log command to treat both bounds as dates rather than revisions.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		String fromDate = df.format(startRange);
		String toDate = df.format(endRange);
		List<LogEntry> entriesRange = getAllCommit(fromDate, toDate, "date");
		IScmChangelist[] result = new IScmChangelist[entriesRange.size()];
		int i = 0;

		for (LogEntry rev : entriesRange)
		{
			List<String> commitsFromParentToHead = getCommitsFromParentToHead(rev);

			result[i++] = new GitChangelist(this, rev, commitsFromParentToHead);
		}

		return result;
	}

	private LogEntry getFirstCommit(String commitId) throws ScmCommunicationException
	{
		GitLogCmd cmd = new GitLogCmd(commitId, null, 1);
		runTextCmd(cmd);
		return SmartBearUtils.getFirstObject(cmd.result());
	}

	private List<LogEntry> getAllCommit(String start, String end, String type) throws ScmCommunicationException
	{
		// The last argument is 100 here. The single-commit lookups pass 1 in the same position and
		// take the first result.
		GitLogCmd cmdRange = new GitLogCmd(start, end, type, null, 100);
		runTextCmd(cmdRange);
		return cmdRange.result();
	}

	/**
	 * Order of ids: those listed by getCommitsToHead, then the commit itself, then its first
	 * parent if it has a non-empty one.
	 */
	private List<String> getCommitsFromParentToHead(LogEntry entry) throws ScmCommunicationException
	{
		List<String> commits = new ArrayList<>();
		String currentCommit = entry.commit;
		List<String> commitsToHead = getCommitsToHead(currentCommit);
		commits.addAll(commitsToHead);
		commits.add(currentCommit);
		String parentCommit = SmartBearUtils.getFirstObject(entry.parents);
		if (!Strings.isNullOrEmpty(parentCommit))
		{
			commits.add(parentCommit);
		}

		return commits;
	}

	private List<String> getCommitsToHead(String commit) throws ScmCommunicationException
	{
		GitLogCmd cmdRange = new GitLogCmd(commit, "HEAD", null, null, null);
		runTextCmd(cmdRange);
		List<LogEntry> entriesRange = cmdRange.result();

		List<String> commits = new ArrayList<>();
		// A null or empty log result gives an empty list instead of an error.
		if (CollectionUtils.isNotEmpty(entriesRange))
		{
			for (LogEntry logEntry : entriesRange)
			{
				commits.add(logEntry.commit);
			}
		}

		return commits;
	}

	@Override
	public IScmSystem getScmSystem()
	{
		return GitSystem.INSTANCE;
	}

	public ScmChangeset getChangesetFromDiffs(String userLogin, List<String> userDiffArgs, IProgressMonitor monitor)
			throws ScmCommunicationException
	{
		// Only diffs are known here, so the changeset reports no authors and no comments.
		ScmChangeset cs = new ScmChangeset()
		{

			@Override
			public Set<String> getAuthors()
			{
				return Collections.emptySet();
			}

			@Override
			public Set<String> getComments()
			{
				return Collections.emptySet();
			}
		};

		GitDiffCmd diffCmd = new GitDiffCmd(userDiffArgs);
		List<DiffPart> diffs = runTextCmd(diffCmd);

		for (DiffPart part : diffs)
		{
			// origin stays null when the part has no origin content, meaning an added file.
			IScmVersion target, origin = null;

			if (part.hasOriginContent())
			{
				ScmCommitInfoSimple info = new ScmCommitInfoSimple();
				info.setState(IScmCommitInfo.State.CONTROLLED);
				origin = new GitDiffVersion(this, part.origin.path, part.origin.hash, info);
			}

			if (part.hasTargetContent())
			{
				ScmCommitInfoSimple info = new ScmCommitInfoSimple();
				info.setState(IScmCommitInfo.State.CONTROLLED);
				target = new GitDiffVersion(this, part.target.path, part.target.hash, info);
			}
			else
			{
				// No target content means the file was removed, so a deletion placeholder built
				// from the origin version is used.
				target = deleteOf(origin);
			}

			cs.addChange(origin, target);
		}

		return cs;
	}

	/**
	 * Placeholder for a removed file. It keeps prev's depot path, has an empty version string, no
	 * local path, empty content and DELETING state. Its history is itself followed by prev.
	 */
	public IScmVersion deleteOf(final IScmVersion prev)
	{
		return new IScmVersion()
		{

			@Override
			public IScmClientConfiguration getClientConfiguration()
			{
				return GitClientConfiguration.this;
			}

			@Override
			public String getDepotPath()
			{
				return prev.getDepotPath();
			}

			@Override
			public String getVersion()
			{
				return "";
			}

			@Override
			public String getFullyQualifiedVersion()
			{
				return getVersion();
			}

			@Override
			public File getLocalPath()
			{
				return null;
			}

			@Override
			public boolean isLocalVersion()
			{
				return false;
			}

			@Override
			public IScmCommitInfo getCommitInfo(IProgressMonitor monitor) throws ScmCommunicationException
			{
				ScmCommitInfoSimple info = new ScmCommitInfoSimple();
				info.setState(IScmCommitInfo.State.DELETING);
				return info;
			}

			@Override
			public byte[] getContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException
			{
				return new byte[0];
			}

			@Override
			public List<IScmVersion> getHistory(int numVersions, IProgressMonitor monitor)
					throws ScmCommunicationException
			{
				return Arrays.asList(this, prev);
			}
		};
	}

	public String getMergeBase(String branch, String upstream) throws ScmCommunicationException
	{
		// Asks git for the merge base of the two refs and returns the first result.
		return SmartBearUtils.getFirstObject(runTextCmd(new GitShowBranchMergeBase(branch, upstream)));
	}
}
