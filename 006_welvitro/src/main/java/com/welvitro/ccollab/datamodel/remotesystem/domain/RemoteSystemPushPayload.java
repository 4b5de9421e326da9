/*
 * Describes a push event: author aliases, repository, pushed branch and its head commit hash.
 */
package com.welvitro.ccollab.datamodel.remotesystem.domain;

import java.util.List;

public interface RemoteSystemPushPayload {
  List<String> getAuthorAliases();

  RemoteSystemRepository getRepository();

  String getBranch();

  String getHeadHash();
}
