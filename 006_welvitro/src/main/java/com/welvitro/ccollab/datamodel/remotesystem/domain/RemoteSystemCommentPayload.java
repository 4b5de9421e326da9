/*
 * Bundles a comment event: its repository, the comment, acting username, author aliases and pull
 * request.
 */
package com.welvitro.ccollab.datamodel.remotesystem.domain;

import java.util.List;

public interface RemoteSystemCommentPayload {
  RemoteSystemRepository getRepository();

  RemoteSystemComment getComment();

  String getUsername();

  List<String> getAuthorAliases();

  RemoteSystemPullRequest getPullRequest();
}
