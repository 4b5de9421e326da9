/*
 * Represents one revision of a Perforce depot file as a depot path plus a revision string, with
 * commit info fixed at construction and a pending flag. Static factories build instances from
 * "path#rev" strings, from a path alone with an empty revision, or from filelog records through
 * getRevision, which maps Perforce change types to states via getStateFromPerforce. Content and
 * history requests go through the client held by the configuration, and both change behaviour when
 * the client reports change-content trigger mode. Equality, hashing and toString all use the
 * "path#version" string.
 */
package com.welvitro.scm.impl.perforce;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;
import com.welvitro.scm.ScmNoSuchResourceException;
import com.welvitro.scm.impl.common.AbstractScmVersion;
import com.welvitro.util.NumberUtils;
import com.welvitro.util.SmartBearUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Implementation of <code>{@link IScmVersion}</code> backed by Perforce.
 *
 */
public class PerforceVersion extends AbstractScmVersion {

  /**
   * May be null (path-head instances and integration sources built in getHistory); loadVersionInfo
   * hands it back unchanged.
   */
  private final IScmCommitInfo info;
  /**
   * Reported by isLocalVersion, and in getHistory it decides whether this revision counts as the
   * first history entry.
   */
  private final boolean pending;

  /**
   * Asks the client's filelog for one record of the given revision and converts it through
   * getRevision, so the result carries full commit info; returns null when the filelog yields no
   * record.
   */
  static PerforceVersion getFullVersionFromVersionString(PerforceClientConfiguration clientConfig,
      String fullRevision, IProgressMonitor monitor) throws ScmCommunicationException {
    IFileLog fileLog = SmartBearUtils.getFirstObject(clientConfig.client.filelog(fullRevision,
        1, monitor));
    if (fileLog == null) {
      return null;
    }
    return PerforceVersion.getRevision(clientConfig, fileLog);
  }

  static PerforceVersion getVersionFromVersionString(PerforceClientConfiguration clientConfig,
      String fullRevision, IScmCommitInfo info) {
    // Splits at the first '#', e.g. "//depot/a.c#3" gives path "//depot/a.c" and revision "3";
    // without '#' the revision becomes "-1", and text after '#' is parsed with 0 passed as the
    // fallback.
    int hashPos = fullRevision.indexOf('#');
    String revisionPath;
    int revisionNumber;

    if (hashPos < 0) {
      revisionPath = fullRevision;
      revisionNumber = -1;
    } else {
      revisionPath = fullRevision.substring(0, hashPos);
      revisionNumber = NumberUtils.parseInteger(fullRevision.substring(hashPos + 1), 0);
    }

    // The caller's info is kept as given and the version is never marked pending.
    return new PerforceVersion(clientConfig, revisionPath, String.valueOf(revisionNumber), info,
        false);
  }

  public static PerforceVersion getVersionFromVersionStringAndState(PerforceClientConfiguration clientConfig,
      String fullRevision, IScmCommitInfo.State state) {
    ScmCommitInfoSimple info = new ScmCommitInfoSimple();
    info.setState(state);

    return PerforceVersion.getVersionFromVersionString(clientConfig, fullRevision, info);
  }

  static PerforceVersion getVersionFromPathHead(PerforceClientConfiguration clientConfig,
      String depotPath) {
    // The empty revision makes getFullyQualifiedVersion yield the path followed by a bare "#".
    return new PerforceVersion(clientConfig, depotPath, "", null, false);
  }

  public PerforceVersion(PerforceClientConfiguration clientConfig, String depotPath,
      String version, IScmCommitInfo info, boolean isPending) {
    super(clientConfig, depotPath, version);
    this.info = info;
    this.pending = isPending;

  }

  public PerforceVersion(PerforceClientConfiguration clientConfig, String depotPath,
      int version, IScmCommitInfo info, boolean isPending) {
    this(clientConfig, depotPath, String.valueOf(version), info, isPending);
  }

  public PerforceClientConfiguration getClientConfig() {
    return (PerforceClientConfiguration) getClientConfiguration();
  }

  @Override
  public boolean isLocalVersion() {
    return pending;
  }

  @Override
  public String getFullyQualifiedVersion() {
    // Used as the key for filelog and print queries as well as for equals, hashCode and toString.
    return getDepotPath() + "#" + getVersion();
  }

  @Override
  public File getLocalPath() {
    return null;
  }

  public boolean isBranchAdd() {
    // True only for revision "1" whose recorded state is BRANCHING, which getStateFromPerforce
    // assigns to "branch" and "move/add".
    return info != null && info.getState() == IScmCommitInfo.State.BRANCHING && "1".equals(getVersion());
  }

  private boolean isLocalAdd() {
    // A revision "0" with no commit info; getHistory then looks for the file's integration source
    // instead.
    return info == null && "0".equals(getVersion());
  }

  @Override
  protected IScmCommitInfo loadVersionInfo(IProgressMonitor monitor)
    throws ScmCommunicationException{
    return info;
  }

  @Override
  public byte[] getContent(int maxContentSize, IProgressMonitor monitor)
      throws ScmCommunicationException {
    IPerforceClient client = getClientConfig().client;
    String revisionPath;
    // In trigger mode the content is addressed by change number ("@=" plus the atomic transaction
    // id), so info must be non-null on this path.
    if (client.isChangeContentTrigger()) {
      revisionPath = getDepotPath() + "@=" + info.getAtomicTransactionId();
    } else {
      revisionPath = getFullyQualifiedVersion();
    }
    return client.print(revisionPath, maxContentSize, monitor);
  }

  @Override
  public List<IScmVersion> getHistory(int numVersions, IProgressMonitor monitor)
      throws ScmCommunicationException {
    // 100 units in all: 40 for locating the file to query and 60 for the filelog call.
    monitor.beginTask("Loading revision history", 100);

    // Trigger mode returns this revision followed by the depot head of the same path, or this
    // revision alone when the head lookup reports no such resource.
    if (getClientConfig().client.isChangeContentTrigger()) {
      IScmVersion pred = null;
      try {
        pred = getClientConfig().getVersion(Tuple.of(getDepotPath(), "head"), new NullProgressMonitor());
        return Arrays.asList(this, pred);
      } catch (ScmNoSuchResourceException ignore) {
      }
      return Collections.singletonList(this);
    }

    // Walks revision numbers downward instead of asking filelog. E.g. version "5", not pending,
    // numVersions 3: this is added, version becomes 4 and numVersions 2, so #4 and #3 are fetched.
    // A pending version is left out and the walk starts at its own number.
    if (getClientConfig().client.ignoreIntegrationHistory()) {
      int version = Integer.parseInt(getVersion());
      List<IScmVersion> history = new ArrayList<IScmVersion>();
      if (!pending) {
        history.add(this);
        version--;
        numVersions--;
      }
      // Clamping to 0 means no fetch when numVersions or the revision number has already reached
      // 0.
      int versionsToGet = Math.max(0,  Math.min(numVersions, version));
      IProgressMonitor loopMon = new SubProgressMonitor(monitor, 100);
      loopMon.beginTask("Fetching Older Versions", versionsToGet);
      while (versionsToGet-- > 0) {
        history.add(PerforceVersion.getFullVersionFromVersionString(getClientConfig(), getDepotPath() + "#" + version--, new SubProgressMonitor(loopMon, 1)));
      }
      loopMon.done();
      monitor.done();
      return history;
    }

    PerforceVersion queryVersion;
    // For a local add whose workspace file exists and has a resolve record, history is read from
    // the integration source at its end-from revision; in every other case this revision is
    // queried.
    if (this.isLocalAdd()) {
      IWhere where = getClientConfig().client.where(getDepotPath(), new SubProgressMonitor(
          monitor, 20));
      if (new File(where.getMachinePath()).exists()) {
        IResolved result = SmartBearUtils.getFirstObject(getClientConfig().client.resolved(
            where.getClientPath(), new SubProgressMonitor(monitor, 20)));
        if (result != null) {
          int rev = result.getEndFromRev();
          queryVersion = new PerforceVersion(getClientConfig(), result.getFromFile(), rev, null, false);
        }
        else {
          queryVersion = this;
        }
      }
      else {
        queryVersion = this;
        // Keeps the 40 units of the lookup phase consistent with the branch that spent 20 on where
        // and 20 on resolved.
        monitor.worked(20);
      }
    }
    else {
      queryVersion = this;
      monitor.worked(40);
    }

    List<IFileLog> history;
    // Fetches up to numVersions filelog records and turns each into a version with commit info via
    // getRevision.
    history = queryVersion.getClientConfig().client.filelog(queryVersion.getFullyQualifiedVersion(),
      numVersions, new SubProgressMonitor(monitor, 60));

    List<IScmVersion> revisions = new ArrayList<IScmVersion>(history.size());
    for (IFileLog fileLog : history) {
      PerforceVersion pv = getRevision(getClientConfig(), fileLog);
      revisions.add(pv);
    }
    monitor.done();
    return revisions;
  }

  @Override
  public String toString() {
    return getFullyQualifiedVersion();
  }

  @Override
  public boolean equals(Object x) {
    // Only the "path#version" string is compared, so instances that differ in info or pending flag
    // still compare equal.
    return x instanceof PerforceVersion
        && getFullyQualifiedVersion().equals(((PerforceVersion) x).getFullyQualifiedVersion());
  }

  @Override
  public int hashCode() {
    return getFullyQualifiedVersion().hashCode();
  }

  public static PerforceVersion getRevision(PerforceClientConfiguration clientConfig, IFileLog fileLog) {
    ScmCommitInfoSimple info = new ScmCommitInfoSimple();
    info.setAtomicTransactionId(fileLog.getChangeId());
    info.setDate(fileLog.getDate());
    info.setAuthor(fileLog.getAuthor());
    info.setState(getStateFromPerforce(fileLog.getChangeType()));
    info.setComment(fileLog.getDescription());
    return new PerforceVersion(clientConfig, fileLog.getRootDepotPath(),
        fileLog.getFileVersion(), info, false);
  }

  /**
   * Blank input and unrecognised types map to UNKNOWN; "move/delete" is treated as a delete and
   * "move/add" as a branch.
   */
  public static IScmCommitInfo.State getStateFromPerforce(String state) {
    if (StringUtils.isBlank(state)) {
      return IScmCommitInfo.State.UNKNOWN;
    } else if (state.equals("edit")) {
      return IScmCommitInfo.State.CONTROLLED;
    } else if (state.equals("add")) {
      return IScmCommitInfo.State.ADDING;
    } else if (state.equals("delete") || state.equals("move/delete")) {
      return IScmCommitInfo.State.DELETING;
    } else if (state.equals("branch") || state.equals("move/add")) {
      return IScmCommitInfo.State.BRANCHING;
    } else if (state.equals("integrate")) {
      return IScmCommitInfo.State.INTEGRATING;
    } else {
      return IScmCommitInfo.State.UNKNOWN;
    }
  }
}
