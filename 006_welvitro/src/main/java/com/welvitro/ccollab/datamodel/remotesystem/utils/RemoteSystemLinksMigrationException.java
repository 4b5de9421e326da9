/*
 * Signals a failure while migrating remote system links, reported as an IOException with a
 * message.
 */
package com.welvitro.ccollab.datamodel.remotesystem.utils;

import java.io.IOException;

public class RemoteSystemLinksMigrationException extends IOException {
  public RemoteSystemLinksMigrationException(String message) {
    super(message);
  }
}
