/*
 * Binds a GitLab note event body and adapts it to RemoteSystemCommentPayload. The note itself
 * comes from "object_attributes" as a GitLabComment, and the merge request it belongs to, if any,
 * comes from "merge_request". The author comes from "user", and the nested Repository class turns
 * the event's repository block into a RemoteSystemRepository. The getters return these bound
 * objects, and the user-based methods read fields off the user without checking it for null.
 */
package com.welvitro.ccollab.datamodel.remotesystem.gitlab.domain;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemComment;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommentPayload;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemRepository;

import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class GitLabCommentPayload implements RemoteSystemCommentPayload {

  private GitLabUser user;
  /**
   * Uses this payload's own Repository type rather than GitLabRepository, so only the name and
   * homepage fields are bound here.
   */
  private GitLabCommentPayload.Repository repository;

  @JsonProperty("object_attributes") private GitLabComment comment;

  @JsonProperty("merge_request") private GitLabMergeRequest mergeRequest;

  public void setComment(GitLabComment comment) {
    this.comment = comment;
  }

  public GitLabMergeRequest getMergeRequest() {
    return mergeRequest;
  }

  public void setMergeRequest(GitLabMergeRequest mergeRequest) {
    this.mergeRequest = mergeRequest;
  }

  public void setRepository(GitLabCommentPayload.Repository repository) {
    this.repository = repository;
  }

  public GitLabUser getUser() {
    return user;
  }

  public void setUser(GitLabUser user) {
    this.user = user;
  }

  @Override
  public String getUsername() {
    return user.getName();
  }

  @Override
  public List<String> getAuthorAliases() {
    // A set removes a duplicate when the name and email are equal, and an empty or null email is
    // left out. For example, name "dev" with email "" gives ["dev"]. Because the list is copied
    // from a HashSet, the order of the aliases is not defined.
    Set<String> aliases = Sets.newHashSet();
    aliases.add(user.getName());
    if (StringUtils.isNotEmpty(user.getEmail()))
      aliases.add(user.getEmail());
    return Lists.newArrayList(aliases);
  }

  @Override
  public RemoteSystemRepository getRepository() {
    return repository;
  }

  @Override
  public RemoteSystemComment getComment() {
    return comment;
  }

  @Override
  public RemoteSystemPullRequest getPullRequest() {
    return mergeRequest;
  }

  public static class Repository implements RemoteSystemRepository {

    private String name;

    private String homepage;

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getHomepage() {
      return homepage;
    }

    public void setHomepage(String homepage) {
      this.homepage = homepage;
    }

    @Override
    public String getUuid() {
      // This repository block carries no identifier to expose, so a fixed empty string is
      // returned.
      return "";
    }

    @Override
    public String getFullName() {
      return name;
    }

    @Override
    public String getRepoUri() {
      // Removes every ".git" occurrence from the homepage, not only a trailing one:
      // "group/proj.git" becomes "group/proj".
      return homepage.replace(".git", "");
    }

  }
}
