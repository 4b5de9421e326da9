/*
 * Collects the files of a change for review as two pairs of parallel lists: committed older/newer
 * version pairs, and local checkouts with their base versions, plus the changelist log lines.
 * Entries arrive through addChange, the addLocalCheckout overloads, addVersionWithPrevious, the
 * by-name methods and addAtomicChange(s), which all end in addChange or the two-argument
 * addLocalCheckout. addChange sends a newer version that is a local checkout to the checkout lists
 * and everything else to the version lists. Authors, comments and dates come only from the newer
 * committed versions, by loading their commit info. An optional ignore pattern list drops matching
 * depot paths during some of the adds.
 */
package com.welvitro.scm;

import com.welvitro.CollabClientUnexpectedException;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.impl.clearcase.ClearCaseClientConfiguration;
import com.welvitro.scm.impl.clearcase.ClearCaseScmVersion;
import com.welvitro.scm.impl.clearcase.ClearCaseUtils;
import com.welvitro.util.FilePatternList;
import com.welvitro.util.UtcDateUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Contains a list of revisions and local checkouts.
 */
public class ScmChangeset
{
	/**
	 * A version name that makes the by-name methods treat the server path as a local file and
	 * build a local checkout instead of looking up a committed version; it is compared ignoring
	 * case.
	 */
	public static final String LOCAL_REVISION_SPECIFIER = "local";
	/**
	 * versionsOlder and versionsNewer are parallel: index i pairs an older version, which may be
	 * null when there is no predecessor, with a newer one, and addChange appends to both so the
	 * lengths stay equal.
	 */
	private final List<IScmVersion> versionsOlder = new ArrayList<>();
	private final List<IScmVersion> versionsNewer = new ArrayList<>();
	/**
	 * checkouts and checkoutBases are parallel in the same way, and a base may be null.
	 */
	private final List<IScmLocalCheckout> checkouts = new ArrayList<>();
	private final List<IScmVersion> checkoutBases = new ArrayList<>();
	private final List<String> changelistLog = new ArrayList<>();
	/**
	 * When null, no path is ignored; it is read at add time, so it must be set before the adds it
	 * should affect.
	 */
	private FilePatternList ignoreFilePatterns;

	/**
	 * Each addAtomicChange with a non-null checkout list resets this to that list's size, then
	 * adds its version count. Files are counted before the include, exclude and ignore filtering.
	 */
	private int versionsInChangelist = 0;

	public int getNumVersions()
	{
		// Older versions and bases are not counted, because each one pairs with a newer version or
		// a checkout at the same index.
		return versionsNewer.size() + checkouts.size();
	}

	/**
	 * Returns a list of all the older versions
	 */
	public List<IScmVersion> getOlderVersions()
	{
		return Collections.unmodifiableList(versionsOlder);
	}

	/**
	 * Returns a list of all the newer versions
	 */
	public List<IScmVersion> getNewerVersions()
	{
		return Collections.unmodifiableList(versionsNewer);
	}

	/**
	 * Returns a list of all the local checkouts.
	 */
	public List<IScmLocalCheckout> getLocalCheckouts()
	{
		return Collections.unmodifiableList(checkouts);
	}

	/**
	 * The base version of the local checkout at the same index in getLocalCheckouts, possibly
	 * null.
	 */
	public List<IScmVersion> getLocalCheckoutBases()
	{
		return Collections.unmodifiableList(checkoutBases);
	}

	/**
	 * Returns a list of all distinct authors involved in this changeset.
	 */
	public Set<String> getAuthors() throws ScmCommunicationException
	{
		HashSet<String> result = new HashSet<String>();
		// Only committed newer versions are asked for authors; local checkouts and older versions
		// add nothing, and blank authors are skipped.
		for (IScmVersion version : versionsNewer)
		{
			if (version != null)
			{
				String author = version.getCommitInfo(new NullProgressMonitor()).getAuthor();
				if (StringUtils.isNotBlank(author))
				{
					result.add(author);
				}
			}
		}
		return result;
	}

	/**
	 * Attempts to describe the change by listing the author(s) involved. If
	 * more than one author is involved, it will say "multiple".
	 */
	public String describeAuthors() throws ScmCommunicationException
	{
		String author;
		Set<String> authors = getAuthors();
		// For example, authors {"a","b"} give "(multiple)", and a changeset of only local
		// checkouts gives "(none)".
		if (authors.size() == 0)
		{
			author = "(none)";
		}
		else if (authors.size() == 1)
		{
			author = authors.iterator().next();
		}
		else
		{
			author = "(multiple)";
		}

		return author;
	}

	/**
	 * Returns a list of all distinct comments involved in this changeset.
	 */
	public Set<String> getComments() throws ScmCommunicationException
	{
		HashSet<String> result = new HashSet<String>();
		for (IScmVersion version : versionsNewer)
		{
			if (version != null)
			{
				String comment = version.getCommitInfo(new NullProgressMonitor()).getComment();
				if (StringUtils.isNotBlank(comment))
				{
					result.add(comment);
				}
			}
		}
		return result;
	}

	/**
	 * Attempts to describe the change by listing the comments involved, unless
	 * an override is given. If more than one comment is involved, it will say
	 * "multiple".
	 */
	public String describeComents(String commentOverride) throws ScmCommunicationException
	{
		// A non-null override, even an empty one, is returned as is, and no commit info is loaded.
		String comment = commentOverride;
		if (commentOverride == null)
		{
			Set<String> comments = getComments();
			if (comments.size() == 0)
			{
				comment = "(none)";
			}
			else if (comments.size() == 1)
			{
				comment = comments.iterator().next();
			}
			else
			{
				comment = "(multiple)";
			}
		}
		return comment;
	}

	/**
	 * Returns a list of all distinct dates involved in this changeset, starting
	 * with the most recent one.
	 */
	public List<Date> getDates() throws ScmCommunicationException
	{
		ArrayList<Date> result = new ArrayList<Date>();
		for (IScmVersion version : versionsNewer)
		{
			if (version != null)
			{
				IScmCommitInfo commitInfo = version.getCommitInfo(new NullProgressMonitor());
				if (commitInfo != null)
				{
					Date date = commitInfo.getDate();
					// contains uses Date.equals, so two versions committed in the same millisecond
					// add one date.
					if (date != null && !result.contains(date))
					{
						result.add(date);
					}
				}
			}
		}

		Comparator<Date> reverse = Collections.reverseOrder();
		Collections.sort(result, reverse);
		return result;
	}

	/**
	 * Returns the most recent date in this changeset, or the current UTC date if
	 * we cannot find any dates for it.
	 */
	public Date getMostRecentDate() throws ScmCommunicationException
	{
		Date date;
		List<Date> changesetDates = getDates();
		// No date is found when there are no newer committed versions, or none of them has commit
		// info with a date.
		if (changesetDates.isEmpty())
			date = UtcDateUtils.UTC();
		else
		{
			date = changesetDates.get(0);
		}
		return date;
	}

	public List<String> getChangelistLog()
	{
		// This returns the live list rather than a read-only view, so callers can change the log.
		return changelistLog;
	}

	/**
	 * Returns true if this changeset has no contents.
	 */
	public boolean isEmpty()
	{
		return versionsOlder.isEmpty() && versionsNewer.isEmpty() && checkoutBases.isEmpty() && checkouts.isEmpty();
	}

	public void addChange(IScmVersion versionOlder, IScmVersion versionNewer)
	{
		if (versionNewer instanceof IScmLocalCheckout)
		{
			// The older version becomes the checkout's base, and the checkout stays out of
			// versionsNewer, so author, comment and date lookups skip it.
			addLocalCheckout((IScmLocalCheckout) versionNewer, versionOlder);
		}
		else
		{
			versionsOlder.add(versionOlder);
			versionsNewer.add(versionNewer);
		}
	}

	public void addLocalCheckout(IScmLocalCheckout localCheckout, IScmVersion baseVersion)
	{
		checkouts.add(localCheckout);
		checkoutBases.add(baseVersion);
	}

	public void addLocalCheckout(IScmLocalCheckout checkout, boolean doAlreadyCommitted, IProgressMonitor monitor) throws ScmCommunicationException
	{
		if (checkout == null)
			throw new CollabClientUnexpectedException("Internal Error: No local checkout.");

		// Ignored checkouts are dropped before any other SCM query about them.
		if (ignoreFilePatterns != null && ignoreFilePatterns.matches(checkout.getDepotPath(new SubProgressMonitor(monitor, 1))))
			return;

		monitor.beginTask("Adding local checkout", 4);
		IScmVersion base = checkout.getBaseVersion(new SubProgressMonitor(monitor, 1));
		// With doAlreadyCommitted, a checkout that has a base, is not reverted and has no local
		// edits counts as committed: its base is added as the newer version, paired with that
		// base's predecessor. The && order means the state and modification queries run only when
		// the earlier tests pass.
		if (doAlreadyCommitted && base != null && checkout.getState(new SubProgressMonitor(monitor, 1)) != IScmCommitInfo.State.REVERTED
				&& !checkout.isLocallyModified(new SubProgressMonitor(monitor, 1)))
		{
			addVersionWithPrevious(base, new SubProgressMonitor(monitor, 1));
		}
		else
		{
			addLocalCheckout(checkout, base);
		}
		monitor.done();
	}

	public void addVersionWithPrevious(IScmVersion version, IProgressMonitor monitor) throws ScmCommunicationException
	{

		monitor.beginTask("Adding version with previous", 1);
		monitor.subTask("Loading version info for " + version.getDepotPath());
		// History is read at depth two, and index 1 is taken as the predecessor of the given
		// version.
		List<IScmVersion> versions = version.getHistory(2, new SubProgressMonitor(monitor, 1));

		// An empty history fails with IllegalArgumentException; a single entry, such as a first
		// revision, adds the change with no older version.
		Validate.isTrue(versions.size() > 0);

		if (versions.size() > 1)
		{
			addChange(versions.get(1), version);
		}
		else
		{
			addChange(null, version);
		}

		monitor.worked(1);
		monitor.done();
	}

	public void addVersionsByName(IScmClientConfiguration clientConfig, String serverPath, String versionName,
			String previousVersionName, IProgressMonitor monitor) throws ScmCommunicationException, ScmProcessingException
	{
		monitor.beginTask("Adding versions by name", 2);

		// If we have no previous version, compare against the file's predecessor revision.
		boolean usePredecessor = StringUtils.isBlank(previousVersionName);

		// The path is only checked on disk in the "local" branch; otherwise it is just passed on
		// in the lookup tuple.
		File localPath = new File(serverPath);
		if (LOCAL_REVISION_SPECIFIER.equalsIgnoreCase(versionName))
		{
			if (!localPath.exists())
				throw new ScmCommunicationException("File does not exist: " + localPath.getAbsolutePath());

			if (localPath.isDirectory())
				throw new ScmCommunicationException(localPath.getAbsolutePath() + " is Directory.");

			IScmLocalCheckout checkout = clientConfig.getLocalCheckout(localPath, new SubProgressMonitor(monitor, 1));

			if (checkout == null)
				throw new ScmUncontrolledFileException(clientConfig.getScmSystem(), localPath);

			// With no previous name, the checkout is compared with its own base, and ignore
			// patterns apply. With a previous name, that version becomes the base directly, and
			// the ignore check is skipped.
			if (usePredecessor)
				addLocalCheckout(checkout, false, new SubProgressMonitor(monitor, 1));
			else
				addLocalCheckout(checkout, clientConfig.getVersion(
						new Tuple<String>(new String[]{serverPath, previousVersionName}), new SubProgressMonitor(monitor, 1)));
		}
		else
		{
			IScmVersion version = clientConfig.getVersion(new Tuple<String>(new String[]{serverPath, versionName}), new SubProgressMonitor(
					monitor, 1));

			// A null lookup result is reported as the SCM system not supporting lookup by name.
			if (version == null)
				throw new ScmCommunicationException("Unsupported Operation (getVersion) requested for "
						+ clientConfig.getScmSystem().getName());

			IScmVersion previousVersion = null;
			if (usePredecessor)
			{
				List<IScmVersion> history = version.getHistory(2, new SubProgressMonitor(monitor, 1));
				// For a first revision the history holds one entry, so previousVersion stays null
				// and the change has no older side.
				if (history.size() > 1)
					previousVersion = history.get(1);
			}
			else
			{
				previousVersion = clientConfig.getVersion(new Tuple<String>(new String[]{serverPath, previousVersionName}),
						new SubProgressMonitor(monitor, 1));
			}
			addChange(previousVersion, version);
		}
		monitor.done();
	}

	public void addVersionsByNameInClearCase(IScmClientConfiguration clientConfig, String serverPath, String versionName,
			String previousVersionName, boolean isDeleted, boolean uploadSameVersionFiles, IProgressMonitor monitor) throws ScmCommunicationException, ScmProcessingException
	{
		monitor.beginTask("Adding versions by name", 2);

		// If we have no previous version, compare against the file's predecessor revision.
		boolean usePredecessor = StringUtils.isBlank(previousVersionName);

		File localPath = new File(serverPath);
		if (LOCAL_REVISION_SPECIFIER.equalsIgnoreCase(versionName))
		{
			if (!localPath.exists())
				throw new ScmCommunicationException("File does not exist: " + localPath.getAbsolutePath());

			// View-extended paths may name directories; only other directory paths are rejected.
			if (!ClearCaseUtils.isViewExtendedPath(serverPath) && localPath.isDirectory())
				throw new ScmCommunicationException(localPath.getAbsolutePath() + " is Directory.");

            // View-extended paths are canonicalized before the checkout lookup.
            if (ClearCaseUtils.isViewExtendedPath(localPath.getPath()))
                localPath = ClearCaseUtils.canonicalize(localPath);

			IScmLocalCheckout checkout = clientConfig.getLocalCheckout(localPath, new SubProgressMonitor(monitor, 1));

			if (checkout == null)
				throw new ScmUncontrolledFileException(clientConfig.getScmSystem(), localPath);

			if (usePredecessor)
				addLocalCheckout(checkout, false, new SubProgressMonitor(monitor, 1));
			else
				if (isDeleted) {
					File file = new File(serverPath);
					IScmVersion deletedVersion = ClearCaseScmVersion.getScmVersionFromDeletedFile((ClearCaseClientConfiguration) clientConfig,
							file, previousVersionName, new SubProgressMonitor(monitor, 1));
					addLocalCheckout(checkout, deletedVersion);
				} else {
					addLocalCheckout(checkout, clientConfig.getVersion(
							new Tuple<String>(new String[]{serverPath, previousVersionName}), new SubProgressMonitor(monitor, 1)));
				}
		}
		else
		{
			IScmVersion version;

			if (isDeleted) {
				File file = new File(serverPath);
				// The cast means isDeleted needs a ClearCaseClientConfiguration; any other type
				// throws ClassCastException.
				version = ClearCaseScmVersion.getScmVersionFromDeletedFile((ClearCaseClientConfiguration) clientConfig,
						file, versionName, new SubProgressMonitor(monitor, 1));
			} else
				version = clientConfig.getVersion(new Tuple<String>(new String[]{serverPath, versionName}), new SubProgressMonitor(
					monitor, 1));

			if (version == null)
				throw new ScmCommunicationException("Unsupported Operation (getVersion) requested for "
						+ clientConfig.getScmSystem().getName());

			IScmVersion previousVersion = null;
			if (usePredecessor)
			{
				List<IScmVersion> history = version.getHistory(2, new SubProgressMonitor(monitor, 1));
				if (history.size() > 1)
					previousVersion = history.get(1);
			}
			else
			{
				if (isDeleted) {
					File file = new File(serverPath);
					previousVersion = ClearCaseScmVersion.getScmVersionFromDeletedFile((ClearCaseClientConfiguration) clientConfig,
							file, previousVersionName, new SubProgressMonitor(monitor, 1));
				} else
					previousVersion = clientConfig.getVersion(new Tuple<String>(new String[]{serverPath, previousVersionName}),
							new SubProgressMonitor(monitor, 1));
			}

			// Skip files whose version did not change, unless requested otherwise
			if (!uploadSameVersionFiles && previousVersion != null)
            {
                // The check runs only when a previous version was resolved, so a first revision
                // found through history is always added. Equal version strings, ignoring case, end
                // the method with nothing added.
                if (version.getVersion().equalsIgnoreCase(previousVersion.getVersion()))
                {
                    monitor.done();
					return;
                }
            }

			addChange(previousVersion, version);
		}
		monitor.done();
	}

	public void addAtomicChanges(String include, String exclude, Collection<IScmChangelist> changes, IProgressMonitor monitor)
			throws ScmCommunicationException
	{

		// Each change gets 100 units. Cancellation is checked only after a change finishes, so the
		// current change is always added in full.
		monitor.beginTask("Adding changes", changes.size() * 100);
		for (IScmChangelist change : changes)
		{
			addAtomicChange(include, exclude, change, new SubProgressMonitor(monitor, 100));
			if (monitor.isCanceled())
				break;
		}

		monitor.done();
	}

	public void addAtomicChange(String include, String exclude, IScmChangelist change, IProgressMonitor monitor)
			throws ScmCommunicationException
	{
		// The 100 units are four 25-unit parts: loading checkouts, adding them, loading versions
		// and adding them. When a list is null, worked(25) stands in for its adding part.
		monitor.beginTask("Adding change " + change.getId(), 100);
		monitor.subTask("Loading version control data");

		// Log lines are kept even when every file in the change is filtered out.
		changelistLog.addAll(change.getChangelistLog());

		List<IScmLocalCheckout> checkouts = change.getLocalCheckouts(new SubProgressMonitor(monitor, 25));
		if (checkouts != null)
		{
			versionsInChangelist = checkouts.size();
			IProgressMonitor checkoutsMonitor = new SubProgressMonitor(monitor, 25);
			checkoutsMonitor.beginTask("Adding local checkouts", checkouts.size());

			for (final IScmLocalCheckout checkout : checkouts)
			{
				String versionPath = checkout.getDepotPath(checkoutsMonitor);

				// Include and exclude are applied here, and the ignore patterns later inside
				// addLocalCheckout.
				if (!fileFilter(include, exclude, versionPath))
					continue;

				// Cancellation is read from the outer monitor; files added before the break stay
				// in the changeset.
				if (monitor.isCanceled())
					break;
				addLocalCheckout(checkout, false, new SubProgressMonitor(checkoutsMonitor, 1));
			}
			checkoutsMonitor.done();
		}
		else
		{
			monitor.worked(25);
		}

		List<IScmVersion> versions = change.getVersions(new SubProgressMonitor(monitor, 25));
		if (versions != null)
		{
			versionsInChangelist += versions.size();
			IProgressMonitor revisionsMonitor = new SubProgressMonitor(monitor, 25);
			revisionsMonitor.beginTask("Adding revisions", versions.size() * 2);

			for (final IScmVersion version : versions)
			{
				String versionPath = version.getDepotPath();

				if (!fileFilter(include, exclude, versionPath))
					continue;

				// Ignore patterns are checked here because addVersionWithPrevious does not check
				// them.
				if (ignoreFilePatterns != null && ignoreFilePatterns.matches(version.getDepotPath()))
					continue;

				if (monitor.isCanceled())
					break;
				addVersionWithPrevious(version, new SubProgressMonitor(revisionsMonitor, 1));
			}
			revisionsMonitor.done();
		}
		else
		{
			monitor.worked(25);
		}
		monitor.done();
	}

	/**
	 * Returns true if the path matches one of the comma-separated include
	 * wildcards (or no include list is given) and none of the exclude wildcards.
	 */
	public static boolean fileFilter(String include, String exclude, String filePath)
	{
		String separator = ",";
		boolean accepted = true;

		if (include != null)
		{
			StringTokenizer st = new StringTokenizer(include, separator);
			while (st.hasMoreTokens())
			{
				String includePath = st.nextToken();
				FileFilter fileFilter = new WildcardFileFilter(includePath.trim());
				accepted = fileFilter.accept(new File(filePath));
				// The loop stops at the first matching include; if none matches, accepted keeps
				// the false from the last try. An empty include string gives no tokens, so
				// accepted stays true.
				if (accepted)
				{
					break;
				}
			}
		}

		if (exclude != null)
		{
			StringTokenizer st = new StringTokenizer(exclude, separator);
			while (st.hasMoreTokens())
			{
				String excludePath = st.nextToken();
				FileFilter fileFilter = new WildcardFileFilter(excludePath.trim());
				boolean notAccepted = fileFilter.accept(new File(filePath));
				// An exclude match rejects the path even when an include accepted it.
				if (notAccepted)
				{
					return false;
				}
			}
		}

		return accepted;
	}

	public FilePatternList getIgnoreFilePatterns()
	{
		return ignoreFilePatterns;
	}

	public void setIgnoreFilePatterns(FilePatternList ignoreFilePatterns)
	{
		this.ignoreFilePatterns = ignoreFilePatterns;
	}

	public int versionsInChangelist()
	{
		return versionsInChangelist;
	}
}
