/*
 * Chooses the IRemoteSystemLog for each kind of remote-system event. When enabled, it returns a
 * logger whose wording fits that flow; otherwise it returns a DisabledRsLog that ignores every
 * call. Every call constructs a new instance, so the per-event context held in RemoteSystemLog
 * fields is not shared between events, although the static logger is.
 */
package com.welvitro.ccollab.datamodel.remotesystem.rsLog;

import com.welvitro.ccollab.datamodel.RemoteSystem;

import org.apache.commons.logging.Log;

public class RsLogFactory {
  public static IRemoteSystemLog pullRequestCreateLog(boolean enabled) {
    if (enabled) {
      return new CreatePRLog();
    } else {
      return new DisabledRsLog();
    }
  }

  public static IRemoteSystemLog pullRequestCreateCommandLog(boolean enabled) {
    if (enabled) {
      return new CreatePRCommandLog();
    } else {
      return new DisabledRsLog();
    }
  }

  public static IRemoteSystemLog pullRequestUpdateLog(boolean enabled) {
    if (enabled) {
      return new UpdatePRLog();
    } else {
      return new DisabledRsLog();
    }
  }

  public static IRemoteSystemLog pullRequestLinkLog(boolean enabled) {
    if (enabled) {
      return new LinkPRLog();
    } else {
      return new DisabledRsLog();
    }
  }

  public static IRemoteSystemLog pullRequestLinkCommandLog(boolean enabled) {
    if (enabled) {
      return new LinkPRCommandLog();
    } else {
      return new DisabledRsLog();
    }
  }

  public static IRemoteSystemLog pushLog(boolean enabled) {
    if (enabled) {
      return new PushLog();
    } else {
      return new DisabledRsLog();
    }
  }

  public static IRemoteSystemLog commitCommentedLog(boolean enabled) {
    if (enabled) {
      return new CommitCommentLog();
    } else {
      return new DisabledRsLog();
    }
  }

  /**
   * Builds a new RsLog for the given class and remote system on each call, independent of the
   * enabled flags above.
   */
  public static Log getLog(Class clazz, RemoteSystem remoteSystem) {
    return new RsLog(clazz, remoteSystem);
  }
}
