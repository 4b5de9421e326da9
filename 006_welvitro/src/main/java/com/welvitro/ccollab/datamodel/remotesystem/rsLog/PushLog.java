/*
 * Wording for push events; package-private, so only code in this package, such as
 * RsLogFactory.pushLog, can create it.
 */
package com.welvitro.ccollab.datamodel.remotesystem.rsLog;

class PushLog extends RemoteSystemLog {
  @Override
  protected String composeEventReceivedMessage() {
    return "Received push event; ";
  }

  @Override
  protected String composeCommitsFoundMessage(String numberOfCommits) {
    return "Found " + numberOfCommits + " new commits in push; ";
  }

  @Override
  protected String composeSubmoduleCommitsFoundMessage(String numberOfCommits) {
    return "Found " + numberOfCommits + " new submodule commits in push; ";
  }

  @Override
  protected String getReviewFoundOrCreatedMessage() {
    return "Created review for push; ";
  }

  @Override
  protected String getEndProcessMessage() {
    return "Successfully processed push; ";
  }

}
