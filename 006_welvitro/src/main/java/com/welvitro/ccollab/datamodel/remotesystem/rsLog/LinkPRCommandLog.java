/*
 * Keeps CreatePRLog's commit and review-created wording, replacing only the event-received and
 * final messages for linking from a comment.
 */
package com.welvitro.ccollab.datamodel.remotesystem.rsLog;

public class LinkPRCommandLog extends CreatePRLog {
  @Override
  protected String composeEventReceivedMessage() {
    return "Received request to add PR to review from PR comment; ";
  }

  @Override
  protected String getEndProcessMessage() {
    return "Successfully added pull request to review; ";
  }
}
