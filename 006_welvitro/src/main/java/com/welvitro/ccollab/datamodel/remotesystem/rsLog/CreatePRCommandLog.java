/*
 * Reuses the pull-request creation wording, changing only the event-received message for comment
 * commands.
 */
package com.welvitro.ccollab.datamodel.remotesystem.rsLog;

public class CreatePRCommandLog extends CreatePRLog {
  @Override
  protected String composeEventReceivedMessage() {
    return "Received new PR event to create review from PR comment; ";
  }
}
