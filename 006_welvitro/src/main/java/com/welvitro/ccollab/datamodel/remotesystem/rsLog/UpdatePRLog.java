/*
 * Wording for updating an existing review from a pull-request update. It is package-private and is
 * created through RsLogFactory.pullRequestUpdateLog.
 */
package com.welvitro.ccollab.datamodel.remotesystem.rsLog;

class UpdatePRLog extends RemoteSystemLog {
  @Override
  protected String composeEventReceivedMessage() {
    return "Received PR update event; ";
  }

  @Override
  protected String composeCommitsFoundMessage(String numberOfCommits) {
    return "Found " + numberOfCommits + " commits to update the review; ";
  }

  @Override
  protected String composeSubmoduleCommitsFoundMessage(String numberOfCommits) {
    return "Found " + numberOfCommits + " submodule commits to update the review; ";
  }

  @Override
  protected String getReviewFoundOrCreatedMessage() {
    return "Found existing review to update pull request; ";
  }

  @Override
  protected String getEndProcessMessage() {
    return "Successfully updated review for pull request; ";
  }
}
