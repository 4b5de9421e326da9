/*
 * Like LinkPRCommandLog's final message, but with event-received wording for a direct link
 * request; the rest comes from CreatePRLog.
 */
package com.welvitro.ccollab.datamodel.remotesystem.rsLog;

public class LinkPRLog extends CreatePRLog {

  @Override
  protected String composeEventReceivedMessage() {
    return "Received request to add PR to review; ";
  }

  @Override
  protected String getEndProcessMessage() {
    return "Successfully added pull request to review; ";
  }
}
