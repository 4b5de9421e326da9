/*
 * Wording for the flow that creates a review from a pull request: each override returns a fixed or
 * count-based phrase that RemoteSystemLog places at the start of its log lines.
 */
package com.welvitro.ccollab.datamodel.remotesystem.rsLog;

public class CreatePRLog extends RemoteSystemLog {
  @Override
  protected String composeEventReceivedMessage() {
    return "Received new PR event to create review; ";
  }

  @Override
  protected String composeCommitsFoundMessage(String numberOfCommits) {
    return "Found " + numberOfCommits + " commits in pull request; ";
  }

  @Override
  protected String composeSubmoduleCommitsFoundMessage(String numberOfCommits) {
    return "Found " + numberOfCommits + " submodule commits in pull request; ";
  }

  @Override
  protected String getReviewFoundOrCreatedMessage() {
    return "Created review for pull request; ";
  }

  @Override
  protected String getEndProcessMessage() {
    return "Review successfully created; ";
  }
}
