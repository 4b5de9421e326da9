/*
 * Binds a connection, its server info and its client spec into the generic client-configuration
 * interface. Local files, single versions, changelists and diff2 changesets are resolved by
 * querying the connection and wrapping the results in P4Checkout, P4Version and P4Changelist
 * objects that keep references back to this configuration and the connection. Changelist lookups
 * reject ids that are not positive numbers, including "default", before any server call. The
 * server address prefers the trigger PORT setting over the address reported in the connection
 * info.
 */
package com.welvitro.scm.impl.newp4;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Pair;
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
import com.welvitro.scm.impl.common.ScmConnectionParameters;
import com.welvitro.scm.impl.perforce.PerforceSystem;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.SmartBearUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * implementation of IScmClientConfiguration
 */
public class P4ClientConf implements IScmClientConfiguration {

  /**
   * Matches a bare revision number such as "42", which getVersion turns into "#42".
   */
  private static final Pattern NUMBER_PATTERN = Pattern.compile("\\d+");

  private static final Log LOG = LogFactory.getLog(P4ClientConf.class);

  private final IP4Conn conn;
  private final P4ConnectionInfo connectionInfo;
  private final P4ClientSpec clientSpec;
  /**
   * Only stored and exposed through isChangeContentTrigger; nothing in this class acts on it.
   */
  private final boolean changeContentTrigger;

  public P4ClientConf(IP4Conn conn, P4ConnectionInfo connectionInfo, P4ClientSpec clientSpec,
      boolean changeContentTrigger) {
    this.conn = conn;
    this.connectionInfo = connectionInfo;
    this.clientSpec = clientSpec;
    this.changeContentTrigger = changeContentTrigger;
  }

  @Override
  public String getDisplayableConfiguration() {
    return "Server Address=" + getServerAddress() + "; P4CLIENT=" + clientSpec.client;
  }

  @Override
  public IScmConnectionParameters getServerConfiguration(IScmLocalCheckout checkout,
      IScmVersion version, IScmChangelist atomicChange)
          throws ScmConfigurationException, ScmCommunicationException {
    // The user part is left empty; only the server address is filled in.
    return new ScmConnectionParameters("", getServerAddress());
  }

  private String getServerAddress() {
    // A non-null trigger PORT value wins, otherwise connectionInfo.serverAddress is used; the
    // trigger value is fetched twice, once to test and once to return.
    return conn.getTriggerConnectionParameter(
        IP4Conn.P4TriggerConnectionParameter.PORT
    ) != null
        ? conn.getTriggerConnectionParameter(
            IP4Conn.P4TriggerConnectionParameter.PORT
        ) : connectionInfo.serverAddress;
  }

  @Override
  public void logStatus(IProgressMonitor monitor) throws ScmCommunicationException {
    // Each line issues a fresh server query rather than logging the cached connectionInfo and
    // clientSpec fields.
    LOG.debug(conn.connectionInfo());
    LOG.debug(conn.clientSpec());
    LOG.debug(conn.listCounters());
  }

  @Override
  public String getUserName() {
    return connectionInfo.userName;
  }

  public String getHost() {
    return connectionInfo.clientHost;
  }

  public boolean isCaseSensitive() {
    // Only the exact value "sensitive" counts; null or any other value is treated as
    // case-insensitive.
    return "sensitive".equals(connectionInfo.caseHandling);
  }

  @Override
  public IScmLocalCheckout getLocalCheckout(File path, IProgressMonitor monitor)
      throws ScmCommunicationException {
    // find the client file
    P4Fstat fstat = conn.fstat(path.getAbsolutePath());
    // The changelist comes from the file's own fstat record, while the client name is fetched
    // again from the server instead of taken from the stored clientSpec.
    return new P4Checkout(fstat, fstat.change, conn.clientSpec().client, this, conn);
  }

  @Override
  public P4Version getVersion(Tuple<String> spec, IProgressMonitor monitor)
      throws ScmCommunicationException {
    String depotPath = spec.get(0);
    String versionSpec = spec.get(1);
    // A plain number becomes a revision, so "42" turns into "#42", whereas specs like "#head" or
    // "@100" do not match and pass through unchanged.
    if (NUMBER_PATTERN.matcher(versionSpec).matches()) {
      versionSpec = "#" + versionSpec;
    }

    P4Fstat fstat = SmartBearUtils.getFirstObject(conn.fstatMulti(Arrays.asList(Pair.of(depotPath, versionSpec))));

    // Falls back to the requested path when the server reported no depot file, so the version
    // always carries a path.
    return new P4Version(conn, fstat, this, null,
        fstat.depotFile != null ? fstat.depotFile : depotPath, versionSpec);
  }

  @Override
  public List<IScmLocalCheckout> getModifiedFiles(File directory, IProgressMonitor monitor)
      throws ScmCommunicationException {
    // TODO: can we somehow speed this method up for p4?
    return null;
  }

  @Override
  public IScmChangelist[] getLocalChangelists(IProgressMonitor monitor)
      throws ScmCommunicationException {
    List<P4ChangeDescription> changes = conn.listLocalChanges();
    // The array keeps the order of listLocalChanges, and each entry is loaded afresh by its
    // changelist number through P4Changelist.
    IScmChangelist[] result = new IScmChangelist[changes.size()];
    int i = 0;
    for (P4ChangeDescription change : changes) {
      result[i] = P4Changelist.getChangelist(this, conn, change.info.change);
      i++;
    }
    return result;
  }

  @Override
  public IScmChangelist getChangelist(String id, IProgressMonitor monitor)
      throws ScmCommunicationException {

    // With -1 as the parse fallback, any id that is not a positive integer is rejected; "default"
    // gets its own message pointing to numbered changelists.
    if (NumberUtils.parseInteger(id, -1) <= 0) {
      if ("default".equals(id)) {
        throw new ScmCommunicationException(
            "The default changelist is not supported. " +
                "Create a numbered pending changelist and submit that instead."
        );
      }

      throw new ScmCommunicationException("'" + id + "' is not a valid changelist number.");
    }

    return P4Changelist.getChangelist(this, conn, id);
  }

  @Override
  public IScmChangelist[] getChangelistByIdRange(String start, String end,
      IProgressMonitor monitor)
          throws ScmCommunicationException {
    List<P4ChangeDescription> changes = conn.listSubmittedChangesById(start, end);
    IScmChangelist[] result = new IScmChangelist[changes.size()];
    int i = 0;
    for (P4ChangeDescription change : changes) {
      result[i] = P4Changelist.getChangelist(this, conn, change.info.change);
      i++;
    }
    return result;
  }

  @Override
  public IScmChangelist[] getChangelistByDateRange(final Date startRange, final Date endRange,
      IProgressMonitor monitor)
          throws ScmCommunicationException {
    // Both dates are formatted with the JVM's default time zone and passed as plain strings to the
    // id-range query, which therefore has to accept dates as well as numbers.
    DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    String fromDate = df.format(startRange);
    String toDate = df.format(endRange);
    return getChangelistByIdRange(fromDate, toDate, monitor);
  }

  public P4ChangeDescription.P4ChangeInfo getChangelistInfo(String id, IProgressMonitor monitor)
      throws ScmCommunicationException {
    if (NumberUtils.parseInteger(id, -1) <= 0) {
      if ("default".equals(id)) {
        throw new ScmCommunicationException(
            "The default changelist is not supported. " +
                "Create a numbered pending changelist and submit that instead.");
      }

      throw new ScmCommunicationException("'" + id + "' is not a valid changelist number.");
    }
    // Same id checks as getChangelist, but only the changelist summary is fetched rather than a
    // full P4Changelist.
    return conn.getChangelistInfo(id);
  }

  public ScmChangeset getChangesetFromDiffArguments(String[] arguments, IProgressMonitor monitor)
      throws ScmCommunicationException {
    ScmChangeset changeset = new ScmChangeset();
    List<P4Diff2> diff2s = conn.diff2(arguments);
    // A left-only entry whose left file reappears as some entry's right file is dropped as the old
    // half of a move: if one entry has leftFile "//x/f" and no right file while another has
    // rightFile "//x/f", only the second is kept.
    Set<String> diffsWithDepotTwoFiles = new HashSet<>();
    //handle moved files automatically.
    for (P4Diff2 diff : diff2s) {
      if (diff.rightFile != null) {
        diffsWithDepotTwoFiles.add(diff.rightFile);
      }
    }
    for (Iterator<P4Diff2> diffIterator = diff2s.iterator(); diffIterator.hasNext(); ) {
      P4Diff2 diff = diffIterator.next();
      if (diff.rightFile == null && diffsWithDepotTwoFiles.contains(diff.leftFile)) {
        diffIterator.remove();
      }
    }
    // The transform and filter are lazy views over diff2s, built after pruning; entries without a
    // left file give a null full name and are filtered out, so one spec exists per entry that has
    // a left file.
    Collection<Pair<String, String>> leftSpecs = Collections2.filter(Lists.transform(
        diff2s, new Function<P4Diff2, Pair<String, String>>() {
          @Override
          public Pair<String, String> apply(P4Diff2 diff2) {
            return Pair.of(diff2.getLeftFullFileName(), null);
          }
        }), new Predicate<Pair<String, String>>() {
          @Override
          public boolean apply(Pair<String, String> input) {
            return input.getA() != null;
          }
        });

    // Empty spec lists skip the server call. The results are consumed below in the same order as
    // diff2s, one left.next() per entry with a left file, so fstatMulti must answer each spec once
    // and in order.
    Iterator<P4Fstat> left = leftSpecs.isEmpty() ? Lists.<P4Fstat>newArrayList().iterator() : conn.fstatMulti(leftSpecs).iterator();

    Collection<Pair<String, String>> rightSpecs = Collections2.filter(Lists.transform(
        diff2s, new Function<P4Diff2, Pair<String, String>>() {
          @Override
          public Pair<String, String> apply(P4Diff2 diff2) {
            return Pair.of(diff2.getRightFullFileName(), null);
          }
        }), new Predicate<Pair<String, String>>() {
          @Override
          public boolean apply(Pair<String, String> input) {
            return input.getA() != null;
          }
        });

    Iterator<P4Fstat> right = rightSpecs.isEmpty() ? Lists.<P4Fstat>newArrayList().iterator() : conn.fstatMulti(rightSpecs).iterator();

    for (P4Diff2 diff2 : diff2s) {
      IScmVersion current = null;
      IScmVersion previous = null;
      // A left file gives the previous version and a deletion placeholder as current; a right file
      // then overwrites current. So left-only becomes a deletion, right-only an addition with no
      // previous version, and both sides an edit.
      if (diff2.leftFile != null) {
        previous = new P4Version(conn, left.next(), this, null, diff2.leftFile,
            PerforceSystem.INSTANCE.formatVersion(diff2.leftRevision));
        current = createDeletedVersion(diff2, previous);
      }
      if (diff2.rightFile != null) {
        current = new P4Version(conn, right.next(), this, null, diff2.rightFile,
            PerforceSystem.INSTANCE.formatVersion(diff2.rightRevision));
      }
      changeset.addChange(previous, current);
    }
    return changeset;
  }

  /**
   * Builds the "current" side of a deleted file: it reuses the left path and revision, has no
   * content or local path, takes history and client configuration from prev, and copies prev's
   * commit info with the state forced to DELETING.
   */
  private final static IScmVersion createDeletedVersion(final P4Diff2 diff2, final IScmVersion prev) {
    return new IScmVersion() {
      @Override
      public boolean isLocalVersion() {
        return true;
      }
      @Override
      public String getVersion() {
        return PerforceSystem.INSTANCE.formatVersion(diff2.leftRevision);
      }
      @Override
      public File getLocalPath() {
        return null;
      }
      @Override
      public List<IScmVersion> getHistory(int numVersions, IProgressMonitor monitor)
          throws ScmCommunicationException {
        return prev.getHistory(numVersions, monitor);
      }
      @Override
      public String getFullyQualifiedVersion() {
        // Concatenates the depot path and the formatted left revision, with no separator added
        // here.
        return getDepotPath() + getVersion();
      }
      @Override
      public String getDepotPath() {
        return diff2.leftFile;
      }
      @Override
      public byte[] getContent(int maxContentSize, IProgressMonitor monitor)
          throws ScmCommunicationException {
        // not available
        return null;
      }
      @Override
      public IScmCommitInfo getCommitInfo(IProgressMonitor monitor)
          throws ScmCommunicationException {
        ScmCommitInfoSimple info = new ScmCommitInfoSimple();
        IScmCommitInfo prevInfo = prev.getCommitInfo(monitor);
        info.setAtomicTransactionId(prevInfo.getAtomicTransactionId());
        info.setAuthor(prevInfo.getAuthor());
        info.setComment(prevInfo.getComment());
        info.setDate(prevInfo.getDate());
        info.setState(IScmCommitInfo.State.DELETING);
        return info;
      }
      @Override
      public IScmClientConfiguration getClientConfiguration() {
        return prev.getClientConfiguration();
      }
    };
  }

  @Override
  public IScmSystem getScmSystem() {
    return PerforceSystem.INSTANCE;
  }

  public boolean isChangeContentTrigger() {
    return changeContentTrigger;
  }

  public Date getJob(String jobName, IProgressMonitor monitor) throws ScmCommunicationException {
    // Only the job's date is returned; the other job fields are discarded.
    return conn.job(jobName).date;
  }

  public Set<Integer> getFixes(String jobName, IProgressMonitor monitor)
      throws ScmCommunicationException {
    return conn.fixes(jobName);
  }

  public String submit(String changelistId) throws ScmCommunicationException {
    return conn.submit(changelistId);
  }

  public void change(String changelistId, String changelistDescription, IProgressMonitor monitor)
      throws ScmCommunicationException {
    // Defaults superAccess to true.
    change(changelistId, changelistDescription, monitor, true);
  }

  public void change(String changelistId, String changelistDescription, IProgressMonitor monitor,
      boolean superAccess) throws ScmCommunicationException {
    conn.setChangeDescription(changelistId, changelistDescription, monitor, superAccess);
  }

  public int getNumFilesInDefaultChangelist(IProgressMonitor monitor)
      throws ScmConfigurationException, ScmCommunicationException {
    // Counts the files this configuration's client has opened in its default changelist.
    List<P4OpenedFile> files = conn.opened(clientSpec.client, "default");
    return files.size();
  }

  public List<P4User> getAllUsers(IProgressMonitor monitor) throws ScmCommunicationException {
    return conn.getUsers();
  }
}
