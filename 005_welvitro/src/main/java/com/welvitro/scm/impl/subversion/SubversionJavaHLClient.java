/*
 * Implements Subversion client operations in-process by calling a JavaHL SVNClientInterface. Each
 * public operation converts string revisions with toRevision and calls the wrapped client. It
 * turns any ClientException into a typed ScmCommunicationException through toScmException and
 * converts JavaHL results (Info2, Status, log messages, DirEntry) into this package's Info,
 * StatusEntry, LogEntry and ListEntry types. Log and list results are collected by small callback
 * classes that the client invokes once per item, and their lists are read after the client call
 * returns.
 */
package com.welvitro.scm.impl.subversion;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.progress.IteratorWithProgress;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.Strings;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.tigris.subversion.javahl.ChangePath;
import org.tigris.subversion.javahl.ClientException;
import org.tigris.subversion.javahl.DirEntry;
import org.tigris.subversion.javahl.Info2;
import org.tigris.subversion.javahl.ListCallback;
import org.tigris.subversion.javahl.Lock;
import org.tigris.subversion.javahl.LogMessageCallback;
import org.tigris.subversion.javahl.NodeKind;
import org.tigris.subversion.javahl.Revision;
import org.tigris.subversion.javahl.SVNClient;
import org.tigris.subversion.javahl.SVNClientInterface;
import org.tigris.subversion.javahl.Status;

public class SubversionJavaHLClient extends AbstractSubversionClient implements ISubversionClient
{
  /**
   * All operations go through this one client instance; the public constructor lets callers supply
   * any SVNClientInterface.
   */
  private final SVNClientInterface svnClient;

  public static SubversionJavaHLClient create()
  {
    return new SubversionJavaHLClient(new SVNClient());
  }

  public SubversionJavaHLClient(SVNClientInterface svnClient)
  {
    this.svnClient = svnClient;
  }

  @Override
  public String getVersionInfo(IProgressMonitor monitor)
      throws ScmCommunicationException
  {
    // Includes the client object's toString output as well as its reported version.
    return "Subversion JavaHL Client using " + svnClient + " version " + svnClient.getVersion();
  }

  @Override
  public Info info(File file, IProgressMonitor monitor)
      throws ScmCommunicationException, SubversionNotWorkingCopyException
  {
    Info2[] infos;
    try
    {
      // Null revisions leave the choice to JavaHL, and the final false turns off recursion, so
      // exactly one Info2 is expected for the path.
      infos = svnClient.info2(file.getPath(), null, null, false);
    }
    catch (ClientException e)
    {
      // The file is passed along so that working-copy and versioning exceptions can name the path.
      throw toScmException(file, e);
    }

    if (infos.length != 1)
      throw new ScmCommunicationException("Expected 1 info but got " + Arrays.asList(infos));

    return toInfo(file, infos[0]);
  }

  @Override
  public Info info(String url, String pegRevision, String opRevision, IProgressMonitor monitor)
      throws ScmCommunicationException
  {
    Info2[] infos;
    try
    {
      // info2 takes the operation revision before the peg revision, the reverse of this method's
      // parameter order.
      infos = svnClient.info2(url, toRevision(opRevision), toRevision(pegRevision), false);
    }
    catch (ClientException e)
    {
      throw toScmException(null, e);
    }

    if (infos.length != 1)
      throw new ScmCommunicationException("Expected 1 info but got " + Arrays.asList(infos));

    return toInfo(null, infos[0]);
  }

  @Override
  public byte[] cat(String url, String pegRevision, String opRevision, IProgressMonitor monitor)
      throws ScmCommunicationException
  {
    try
    {
      return svnClient.fileContent(url, toRevision(opRevision), toRevision(pegRevision));
    }
    catch (ClientException e)
    {
      throw toScmException(null, e);
    }
  }

  @Override
  public LogEntry[] log(String url, String pegRevision, String earliestRevision, String latestRevision,
                        boolean includeFileList, int limit, String type, IProgressMonitor monitor)
      throws ScmCommunicationException
  {
    // The number of log messages is not known in advance, so the total is reported as unknown
    // (-1).
    monitor.beginTask("Loading Subversion log", -1);

    CollabLogMessageCallback callback = new CollabLogMessageCallback(monitor);
    try
    {
      // latestRevision is passed as the start and earliestRevision as the end, and only the three
      // revision properties in LOG_REVPROPS are requested, which the callback then reads by name.
      svnClient.logMessages(url, toRevision(pegRevision), toRevision(latestRevision), toRevision(earliestRevision),
          false, includeFileList, true, LOG_REVPROPS, limit, callback);
    }
    catch (ClientException e)
    {
      throw toScmException(null, e);
    }

    monitor.done();

    return callback.getLogEntries();
  }

  @Override
  public List<StatusEntry> status(
          File file,
          boolean recursive,
          boolean getAll,
          boolean ignoreExternals,
          IProgressMonitor monitor)
      throws ScmCommunicationException, SubversionNotWorkingCopyException
  {
    Status[] statuses;
    try
    {
      // The path is handed to JavaHL as a string; each returned Status becomes one StatusEntry in
      // the same order.
      statuses = svnClient.status(file.getPath(), recursive, false, getAll, false, ignoreExternals);
    }
    catch (ClientException e)
    {
      throw toScmException(file, e);
    }

    List<StatusEntry> statusEntries = Lists.newArrayListWithExpectedSize(statuses.length);
    for (Status status : statuses)
    {
      String revision = null;
      // The revision stays null unless the status carries a positive revision number.
      if (status.getRevisionNumber() > 0)
        revision = status.getRevision().toString();

      // The two flag columns hold '+' when copied and 'S' when switched, otherwise a space.
      StatusEntry statusEntry = new StatusEntry(toStatusCode(status.getTextStatus()),
          status.isCopied() ? '+' : ' ',
          status.isSwitched() ? 'S' : ' ',
          new File(status.getPath()),
          revision);
      statusEntries.add(statusEntry);
    }

    return statusEntries;
  }

  @Override
  public void commit(Iterable<File> files, boolean recursive, String comment, IProgressMonitor monitor)
      throws ScmCommunicationException
  {
    // Normalize the comment's line breaks
    comment = Joiner.on('\n').join(Strings.breakIntoLines(comment));

    // Iterables.transform is lazy; Lists.newArrayList materializes the path strings before they
    // become the commit array.
    List<String> paths = Lists.newArrayList(Iterables.transform(files, new Function<File, String>()
    {
      @Override
      public String apply(File file)
      {
        return file.getPath();
      }
    }));
    long revision;
    try
    {
      revision = svnClient.commit(paths.toArray(ArrayUtils.EMPTY_STRING_ARRAY), comment, recursive);
    }
    catch (ClientException e)
    {
      throw toScmException(null, e);
    }

    // A returned revision of -1 is treated as a failed commit even though no exception was raised.
    if (revision == -1)
      throw new ScmCommunicationException("Error committing files");
  }

  @Override
  public void add(File file, boolean recurse, IProgressMonitor monitor)
      throws ScmCommunicationException, SubversionNotWorkingCopyException
  {
    try
    {
      svnClient.add(file.getPath(), recurse);
    }
    catch (ClientException e)
    {
      throw toScmException(file, e);
    }
  }

  @Override
  public void add(Collection<File> files, boolean recurse, IProgressMonitor monitor)
      throws ScmCommunicationException, SubversionNotWorkingCopyException
  {
    // Each file gets its own sub-monitor from the iterator, and a failing add throws out of the
    // loop, leaving any later files unadded.
    IteratorWithProgress<File> itr = IteratorWithProgress.getIterator(files, "Adding files", monitor);
    while (itr.hasNext())
    {
      add(itr.next(), recurse, itr.getIterationProgressMonitor());
    }
  }

  /**
   * Maps the APR error code to a specific exception subtype, with any other code wrapped in a
   * plain ScmCommunicationException. file is null for URL-based operations. For the
   * no-such-revision case, the revision is parsed from the exception's source text, falling back
   * to -1 when it is not a number.
   */
  private static ScmCommunicationException toScmException(File file, ClientException e)
  {
    switch (e.getAprError())
    {
      case 155007:
        return new SubversionNotWorkingCopyException(file, e.getMessage(), e);
      case 170001:
      case 175013:
        return new SubversionAccessForbiddenException(e.getMessage());
      case 200005:
        return new SubversionNotVersionedResourceException(file, e.getMessage(), e);
      case 160006:
        return new SubversionNoSuchRevisionException((int) NumberUtils.parseLong(e.getSource(), -1));
    }
    return new ScmCommunicationException(e);
  }

  /**
   * Any JavaHL node kind outside the four handled ones fails fast with a RuntimeException naming
   * the kind.
   */
  private static IPathState.NodeKind toNodeKind(int kind)
  {
    switch (kind)
    {
      case NodeKind.none:
        return IPathState.NodeKind.NONE;
      case NodeKind.file:
        return IPathState.NodeKind.FILE;
      case NodeKind.dir:
        return IPathState.NodeKind.DIRECTORY;
      case NodeKind.unknown:
        return IPathState.NodeKind.UNKNOWN;
      default:
        throw new RuntimeException("Unrecognized NodeKind: " + kind + " (" + NodeKind.getNodeKindName(kind) + ")");
    }
  }

  private static Info toInfo(File file, Info2 info2)
  {
    IPathState.NodeKind nodeKind = toNodeKind(info2.getKind());

    String schedule;
    // Schedule codes 0 to 3 become the strings "normal", "add", "delete" and "replace"; any other
    // code throws.
    switch (info2.getSchedule())
    {
      case 0:
        schedule = "normal";
        break;
      case 1:
        schedule = "add";
        break;
      case 2:
        schedule = "delete";
        break;
      case 3:
        schedule = "replace";
        break;
      default:
        throw new RuntimeException("Unrecognized ScheduleKind: " + info2.getSchedule());
    }

    // getName yields an empty string for a path ending in a separator, so "trunk/" falls back to
    // the full path "trunk/".
    String fileName = FilenameUtils.getName(info2.getPath());
    fileName = StringUtils.isBlank(fileName) ? info2.getPath() : fileName;

    // The copy-from revision is forced to 0 when there is no copy-from URL, and a non-positive
    // last-changed revision is stored as 0.
    return new Info(file,
        fileName,
        info2.getUrl(),
        info2.getReposRootUrl(),
        info2.getReposUUID(),
        nodeKind,
        schedule,
        info2.getCopyFromUrl(),
        info2.getCopyFromUrl() == null ? 0 : info2.getCopyFromRev(),
        info2.getRev(),
        info2.getLastChangedRev() > 0 ? info2.getLastChangedRev() : 0,
        null);
  }

  /**
   * Keywords match case-insensitively ("head" gives HEAD); anything else is tried as a revision
   * number ("1234"), then as a date in the default locale's short date-time format, and a failure
   * of both throws a RuntimeException.
   */
  private static Revision toRevision(String revision)
  {
    if (Revision.BASE.toString().equalsIgnoreCase(revision))
      return Revision.BASE;
    if (Revision.COMMITTED.toString().equalsIgnoreCase(revision))
      return Revision.COMMITTED;
    if (Revision.HEAD.toString().equalsIgnoreCase(revision))
      return Revision.HEAD;
    if (Revision.PREVIOUS.toString().equalsIgnoreCase(revision))
      return Revision.PREVIOUS;
    if (Revision.WORKING.toString().equalsIgnoreCase(revision))
      return Revision.WORKING;

    // Revision is number or date. Try it as number
    try
    {
      return Revision.getInstance(Long.parseLong(revision));
    }
    catch (NumberFormatException e)
    {
      // Try as date
      try
      {
        return Revision.getInstance(DateFormat.getInstance().parse(revision));
      }
      catch (ParseException e1)
      {
        throw new RuntimeException("Could not parse revision: " + revision);
      }
    }
  }

  /**
   * One-to-one mapping of JavaHL text-status kinds; unknown kinds throw with their description.
   */
  private static StatusEntry.StatusCode toStatusCode(int status)
  {
    switch (status)
    {
      case Status.Kind.none:
        return StatusEntry.StatusCode.NONE;
      case Status.Kind.normal:
        return StatusEntry.StatusCode.NORMAL;
      case Status.Kind.modified:
        return StatusEntry.StatusCode.MODIFIED;
      case Status.Kind.added:
        return StatusEntry.StatusCode.ADDED;
      case Status.Kind.deleted:
        return StatusEntry.StatusCode.DELETED;
      case Status.Kind.unversioned:
        return StatusEntry.StatusCode.UNVERSIONED;
      case Status.Kind.missing:
        return StatusEntry.StatusCode.MISSING;
      case Status.Kind.replaced:
        return StatusEntry.StatusCode.REPLACED;
      case Status.Kind.merged:
        return StatusEntry.StatusCode.MERGED;
      case Status.Kind.conflicted:
        return StatusEntry.StatusCode.CONFLICTED;
      case Status.Kind.obstructed:
        return StatusEntry.StatusCode.OBSTRUCTED;
      case Status.Kind.ignored:
        return StatusEntry.StatusCode.IGNORED;
      case Status.Kind.incomplete:
        return StatusEntry.StatusCode.INCOMPLETE;
      case Status.Kind.external:
        return StatusEntry.StatusCode.EXTERNAL;
      default:
        throw new RuntimeException("Unrecognized status kind: " + status + " (" + Status.Kind.getDescription(status) + ")");
    }
  }

  /**
   * Only these revision properties are fetched, so the revprops map in the log callback holds at
   * most these keys.
   */
  private static final String[] LOG_REVPROPS = new String[] { "svn:author", "svn:date", "svn:log" };

  /**
   * Collects one LogEntry per message in the order JavaHL delivers them; getLogEntries is meant to
   * be read after logMessages returns.
   */
  private static class CollabLogMessageCallback implements LogMessageCallback
  {
    private final IProgressMonitor monitor;
    private final List<LogEntry> logEntries = Lists.newArrayList();

    public CollabLogMessageCallback(IProgressMonitor monitor)
    {
      this.monitor = monitor;
    }

    public void singleMessage(ChangePath[] changedPaths, long revision, Map revprops, boolean hasChildren)
    {
      // Progress advances by one unit before the message, one per changed path and one after the
      // entry is stored.
      monitor.worked(1);
      // ArrayUtils.getLength returns 0 for a null array, so a message without changed paths gets
      // an empty LogPath array.
      LogPath[] logPaths = new LogPath[ArrayUtils.getLength(changedPaths)];
      for (int i = 0; i < ArrayUtils.getLength(changedPaths); i++)
      {
        ChangePath changePath = changedPaths[i];
        // Node kind is passed as null because ChangePath supplies no kind here; the copy-source
        // revision is zeroed when there is no copy source.
        LogPath logPath = new LogPath(changePath.getPath(),
            revision,
            changePath.getAction(),
            changePath.getCopySrcPath(),
            changePath.getCopySrcPath() == null ? 0 : changePath.getCopySrcRevision(),
            null
        );
        logPaths[i] = logPath;

        monitor.worked(1);
      }

      // A missing log message becomes an empty string via defaultString.
      LogEntry logEntry = new LogEntry(revision,
          (String) revprops.get("svn:author"),
          SubversionCommand.readIso8601Date((String) revprops.get("svn:date")),
          StringUtils.defaultString((String) revprops.get("svn:log")),
          logPaths);
      logEntries.add(logEntry);
      monitor.worked(1);
    }

    public LogEntry[] getLogEntries()
    {
      return logEntries.toArray(LogEntry.EMPTY_ARRAY);
    }
  }

  @Override
  public List<ListEntry> list(String directoryUrl, String revision, IProgressMonitor monitor)
      throws ScmCommunicationException
  {

    // init must run before the list call, because doEntry adds to a list that does not exist until
    // then.
    ListCmdListCallback callback = new ListCmdListCallback();
    callback.init();
    // The revision must be a plain integer string; it serves as both the peg and the operation
    // revision.
    Revision rev = Revision.getInstance(Integer.parseInt(revision));
    try
    {
      // depth 3 = files only, dirent fields 1 = node kind only
      svnClient.list(directoryUrl, rev, rev, 3, 1, false, callback);
    }
    catch (ClientException e)
    {
      throw toScmException(null, e);
    }
    return callback.getResults();
  }

  /**
   * Accumulates one ListEntry per directory entry reported by the client, converting the node kind
   * with toNodeKind.
   */
  private static class ListCmdListCallback implements ListCallback {
    private List<ListEntry> results;

    public void init()
    {
      results = new ArrayList<ListEntry>();
    }

    public void doEntry(DirEntry dirent, Lock lock)
    {
      results.add(new ListEntry(dirent.getPath(), toNodeKind(dirent.getNodeKind())));
    }

    public List<ListEntry> getResults()
    {
      // Returns the live list rather than a copy.
      return results;
    }
  }
}
