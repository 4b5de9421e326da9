/*
 * Identifies a remote repository by UUID, full name and URI.
 */
package com.welvitro.ccollab.datamodel.remotesystem.domain;

public interface RemoteSystemRepository {
  String getUuid();

  String getFullName();

  String getRepoUri();
}
