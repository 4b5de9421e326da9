/*
 * Bundles a pull-request event: its repository, author aliases and the pull request.
 */
package com.welvitro.ccollab.datamodel.remotesystem.domain;

import java.util.List;

public interface RemoteSystemPullRequestPayload {
  RemoteSystemRepository getRepository();

  List<String> getAuthorAliases();

  RemoteSystemPullRequest getPullRequest();
}
