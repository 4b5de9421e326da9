/*
 * Represents one file opened in a client workspace, built from its fstat record together with the
 * changelist id and client name it belongs to. Paths, revision and content come straight from the
 * fstat fields and the local file. The base version and the commit state are worked out by P4Utils
 * from the shared connection and configuration, and the base version is cached after its first
 * lookup.
 */
package com.welvitro.scm.impl.newp4;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.ScmUtils;
import com.welvitro.scm.impl.perforce.CommandReadLink;
import com.welvitro.util.commons.ObjectUtils;

import java.io.File;

import org.apache.commons.lang.SystemUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Holds local checkout
 *
 */
public class P4Checkout implements IScmLocalCheckout {

  private P4Fstat fstat;
  private P4ClientConf conf;
  private IP4Conn conn;

  private String client;
  private String changeId;

  /**
   * Kept apart from base so that a null base version is cached too and P4Utils is not asked again.
   */
  private boolean baseCalculated = false;
  private P4Version base;

  public P4Checkout(P4Fstat fstat, String changeId, String client, P4ClientConf conf, IP4Conn conn) {
    this.fstat = fstat;
    this.changeId = changeId;
    this.client = client;
    this.conf = conf;
    this.conn = conn;
  }

  @Override
  public IScmClientConfiguration getClientConfiguration() {
    return conf;
  }

  @Override
  public File getLocalPath() {
    // The conversion is written back into the shared fstat on every call, so getDepotPath returns
    // the converted depot path only once getLocalPath has run at least once.
    fstat.clientFile = ScmUtils.replaceASCIISymbolsToTextSymbols(fstat.clientFile);
    fstat.depotFile = ScmUtils.replaceASCIISymbolsToTextSymbols(fstat.depotFile);
    return new File(fstat.clientFile);
  }

  @Override
  public byte[] getLocalContent(int maxContentSize, IProgressMonitor monitor)
      throws ScmCommunicationException {
    // A file opened for delete or move/delete has no local content, so the method returns null for
    // it.
    if (P4Fstat.Action.DELETE != fstat.action && P4Fstat.Action.MOVE_DELETE != fstat.action) {
      // Outside Windows a file of type "symlink" yields the link itself, read through
      // CommandReadLink, rather than the contents of the file it points to.
      if (!SystemUtils.IS_OS_WINDOWS && "symlink".equals(fstat.type)) {
        return CommandReadLink.readSymlinkAsBytes(getLocalPath(), monitor);
      }
      return ScmUtils.getFileContent(getLocalPath(), maxContentSize, monitor);
    }

    return null;
  }

  @Override
  public String getDepotPath(IProgressMonitor monitor) throws ScmCommunicationException {
    return fstat.depotFile;
  }

  @Override
  public String getLocalVersionName(IProgressMonitor monitor) throws ScmCommunicationException {
    return ObjectUtils.toString(fstat.haveRev);
  }

  @Override
  public P4Version getBaseVersion(IProgressMonitor monitor) throws ScmCommunicationException {
    if (baseCalculated) {
      return base;
    }

    // The last argument before the monitor is null and the lookup is tied to the open action of
    // this checkout's changelist and client.
    setBase(P4Utils.getBaseVersion(conf, conn, changeId, client, fstat, true,
        P4Utils.ActionToCheck.OPEN_ACTION, null, monitor));
    return base;

  }

  private void setBase(P4Version base) {
    this.base = base;
    baseCalculated = true;
  }

  @Override
  public IScmCommitInfo.State getState(IProgressMonitor monitor) throws ScmCommunicationException {
    // Progress jumps from 0 to all 10 units only after P4Utils.getState returns, since there is no
    // finer step to report.
    SubMonitor progress = SubMonitor.convert(monitor, 10);
    IScmCommitInfo.State state = P4Utils.getState(conf, conn, changeId, client, fstat,
        P4Utils.ActionToCheck.OPEN_ACTION);
    progress.worked(10);
    return state;
  }

  @Override
  public boolean isLocallyModified(IProgressMonitor monitor) throws ScmCommunicationException {
    // TODO: How to determine locally modified files in Perforce?
    return true;
  }
}
