/*
 * Binds a GitLab merge request event body and adapts it to RemoteSystemPullRequestPayload. The
 * merge request comes from "object_attributes", the acting user from "user", and any reviewers
 * from "reviewers". The repository is not read from the payload itself but taken from the merge
 * request's "target" project.
 */
package com.welvitro.ccollab.datamodel.remotesystem.gitlab.domain;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequestPayload;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class GitLabMergeRequestPayload implements RemoteSystemPullRequestPayload {

  @JsonProperty("object_attributes") private GitLabMergeRequest mergeRequest;
  private GitLabUser user;

  /**
   * Defaults to an empty list when the JSON has no "reviewers" key; these users are not copied
   * into GitLabMergeRequest's own reviewer list.
   */
  @JsonProperty("reviewers") private List<GitLabUser> reviewers = new ArrayList<GitLabUser>();

  public GitLabMergeRequest getMergeRequest() {
    return mergeRequest;
  }

  public void setMergeRequest(GitLabMergeRequest mergeRequest) {
    this.mergeRequest = mergeRequest;
  }

  public GitLabUser getUser() {
    return user;
  }

  public void setUser(GitLabUser user) {
    this.user = user;
  }


  @Override
  public RemoteSystemRepository getRepository() {
    // Requires object_attributes to have been bound, since the repository is read through the
    // merge request.
    return mergeRequest.getRepository();
  }

  @Override
  public List<String> getAuthorAliases() {
    // Same name-plus-email dedupe as the comment payload: an equal email collapses into one entry,
    // and an empty email is skipped.
    Set<String> aliases = Sets.newHashSet();
    aliases.add(user.getName());
    if (StringUtils.isNotEmpty(user.getEmail()))
      aliases.add(user.getEmail());
    return Lists.newArrayList(aliases);
  }

  @Override
  public RemoteSystemPullRequest getPullRequest() {
    return mergeRequest;
  }

  public void setReviewers(List<GitLabUser> reviewers) {
    this.reviewers = reviewers;
  }

  public List<GitLabUser> getReviewers() {
    return reviewers;
  }
}
