/*
 * Describes one workspace file from its fstat record. The record's depot path, revisions, action
 * and type drive the base version, the synced version name, the local content and the state.
 * checkedOut has three values: null means not yet known. It is set by setCheckedOut, set to true
 * by loadLocalVersionName when it falls back to a resolve record, and defaulted to false by
 * loadModified.
 */
package com.welvitro.scm.impl.perforce;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.impl.common.AbstractScmLocalCheckout;
import com.welvitro.util.SmartBearUtils;

import java.io.File;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

class PerforceLocalCheckout extends AbstractScmLocalCheckout {
  private final IFstat fstat;
  private Boolean checkedOut;

  public PerforceLocalCheckout(PerforceClientConfiguration clientConfig, IFstat fstat) {
    // A record without a local path gives the base class a null file.
    super(clientConfig, fstat.getLocalPath() == null ? null : new File(fstat.getLocalPath()));
    this.fstat = fstat;
  }

  public boolean isMoved() {
    return "move/add".equals(fstat.getAction()) || "move/delete".equals(fstat.getAction());
  }

  public void setCheckedOut(boolean checkedOut) {
    this.checkedOut = checkedOut;
  }

  @Override
  public PerforceClientConfiguration getClientConfiguration() {
    return (PerforceClientConfiguration)super.getClientConfiguration();
  }

  /**
   * The monitor is split into two units. One resolves depotPath#haveRev to a full version, with a
   * plain PerforceVersion built from the same path and revision if none is found. The other reads
   * one history entry, the first of which becomes the base.
   */
  public IScmVersion loadBaseVersion(IProgressMonitor monitor) throws ScmCommunicationException {
    monitor.beginTask("Loading Base Version", 2);
    PerforceVersion local = PerforceVersion.getFullVersionFromVersionString(getClientConfiguration(),
        fstat.getDepotPath() + "#" + fstat.getHaveRev(),
        new SubProgressMonitor(monitor, 1));
    if(local == null) {
      local = new PerforceVersion(getClientConfiguration(), fstat.getDepotPath(), fstat.getHaveRev(), null, false);
    }
    final IScmVersion base = SmartBearUtils.getFirstObject(local.getHistory(1, new SubProgressMonitor(monitor, 1)));
    monitor.done();
    return base;
  }

  @Override
  public String loadDepotPath(IProgressMonitor monitor) {
    return fstat.getDepotPath();
  }

  @Override
  public String loadLocalVersionName(IProgressMonitor monitor) throws ScmCommunicationException {
    // A usable fstat revision wins. Otherwise the first resolve record for the local path gives
    // fromFile#endFromRev and marks the file checked out; with neither, the name is null.
    String fullRevision = getFullRevisionString(fstat);
    String synchedVer;
    if(StringUtils.isNotBlank(fullRevision)) {
      synchedVer = fullRevision;
    } else {
      String localPath = getLocalPath() == null ? null : getLocalPath().getPath();
      IResolved result = SmartBearUtils.getFirstObject(getClientConfiguration().client.resolved(localPath, monitor));
      if(result != null) {
        synchedVer = result.getFromFile() + "#" + result.getEndFromRev();
        checkedOut = true;
      } else {
        synchedVer = null;
      }
    }
    return synchedVer;
  }

  @Override
  public byte[] getLocalContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException {
    // Only symlinks outside Windows are read through CommandReadLink, and a symlink being deleted
    // yields null.
    if(SystemUtils.IS_OS_WINDOWS || !"symlink".equals(fstat.getType())) {
      return super.getLocalContent(maxContentSize, monitor);
    } else {
      if(PerforceVersion.getStateFromPerforce(fstat.getAction()) == IScmCommitInfo.State.DELETING) {
        return null;
      } else {
        return CommandReadLink.readSymlinkAsBytes(getLocalPath(), monitor);
      }
    }
  }

  /**
   * With depot path //d/a.c, an integrating file with headRev 5 gives //d/a.c#5. Otherwise haveRev
   * 3 gives //d/a.c#3 and haveRev 0 gives null. A missing depot path always gives null.
   */
  static String getFullRevisionString(IFstat result) {
    if(result.getDepotPath() == null) {
      return null;
    }

    if(PerforceVersion.getStateFromPerforce(result.getAction()) == IScmCommitInfo.State.INTEGRATING) {
      if(result.getHeadRev() == 0) {
        return null;
      } else {
        return result.getDepotPath() + "#" + result.getHeadRev();
      }
    } else {
      if(result.getHaveRev() == 0) {
        return null;
      } else if(result.getHaveRev() > 0) {
        return result.getDepotPath() + "#" + result.getHaveRev();
      } else {//negative revision: fall back to the head revision
        return result.getDepotPath() + "#" + result.getHeadRev();
      }
    }
  }

  @Override
  public boolean loadModified(IProgressMonitor monitor) throws ScmCommunicationException {
    if(checkedOut == null) {
      getLocalVersionName(monitor); //set check out flag
      // If the flag is still unknown after the name lookup, no resolve record was found, so the
      // file counts as unmodified.
      if(checkedOut == null) {
        checkedOut = false;
      }
    }

    return checkedOut;
  }

  @Override
  public IScmCommitInfo.State loadState(IProgressMonitor monitor) throws ScmCommunicationException {
    return PerforceVersion.getStateFromPerforce(fstat.getAction());
  }
}
