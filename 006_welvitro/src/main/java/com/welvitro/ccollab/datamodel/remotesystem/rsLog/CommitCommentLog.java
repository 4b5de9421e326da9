package com.welvitro.ccollab.datamodel.remotesystem.rsLog;

/**
 * Log of the handling of a comment on a commit.
 */
class CommitCommentLog extends RemoteSystemLog {

  @Override
  protected String composeEventReceivedMessage() {
    // Each text ends with "; ", like the other messages of this log.
    return "Received commit comment event; ";
  }

  @Override
  protected String composeCommitsFoundMessage(String numberOfCommits) {
    // The count is of reviews that contain the commented commit, passed in as text.
    return "Found " + numberOfCommits + " reviews with the commented commit; ";
  }

  @Override
  protected String composeSubmoduleCommitsFoundMessage(String numberOfCommits) {
    return "Found " + numberOfCommits + " submodule commits with the commented commit; ";
  }

  @Override
  protected String getReviewFoundOrCreatedMessage() {
    return "Found review for commented commit; ";
  }

  @Override
  protected String getEndProcessMessage() {
    return "Successfully processed commit comment; ";
  }
}
