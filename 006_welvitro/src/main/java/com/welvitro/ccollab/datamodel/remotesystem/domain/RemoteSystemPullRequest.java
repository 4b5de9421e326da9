/*
 * Read-only view of a pull request on a remote system: its repositories, branches, identifiers,
 * reviewers, state, closing details, head hashes, timestamp and conflict flag.
 */
package com.welvitro.ccollab.datamodel.remotesystem.domain;

import java.util.List;

public interface RemoteSystemPullRequest {
  RemoteSystemRepository getRepo();

  String getDestinationBranch();

  int getId();

  String getSourceBranch();

  String getTitle();

  String getUrl();

  String getDescription();

  List<? extends RemoteSystemUser> getReviewers();

  boolean isActive();

  String getAction();

  String closedBy();

  String getReason();

  RemoteSystemRepository getForkRepo();

  int getHumanReadableId();

  String getReadableState();

  String getHeadHash();

  String getUpstreamHeadHash();

  long getTimestamp();

  boolean hasConflicts();
}
