/*
 * Represents a GitLab merge request as a RemoteSystemPullRequest. It is filled either by Jackson
 * from webhook JSON or by from(), which copies a gitlab-api GitlabMergeRequest. Interface getters
 * map onto GitLab fields: getId and getHumanReadableId both return the project-scoped iid. Several
 * interface methods, such as closedBy, getForkRepo and getTimestamp, return fixed null or 0
 * values. State, action and conflict status are kept separately, and getAction reports the state
 * rather than the webhook action.
 */
package com.welvitro.ccollab.datamodel.remotesystem.gitlab.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemRepository;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemUser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.gitlab.api.models.GitlabCommit;
import org.gitlab.api.models.GitlabMergeRequest;

public class GitLabMergeRequest implements RemoteSystemPullRequest {

  private int id;
  private String title;
  private String url;
  private String description;
  private MergeRequestState state;

  /**
   * Starts as an empty list so that getReviewers returns an empty list, not null, unless a caller
   * sets null.
   */
  private List<? extends RemoteSystemUser> reviewers = new ArrayList<RemoteSystemUser>();

  @JsonProperty("action") private MergeRequestAction mergeRequestAction;

  @JsonProperty("target_branch") private String destinationBranch;

  @JsonProperty("source_branch") private String sourceBranch;


  /**
   * GitLab's "target" object is the destination project; getRepo exposes it as the interface's
   * repository.
   */
  @JsonProperty("target") private GitLabRepository repository;

  @JsonProperty("last_commit") private GitlabCommit lastCommit;

  private boolean hasConflicts;
  private String sha;
  private int iid;

  public void setIid(int iid) {
    this.iid = iid;
  }

  public void setId(int id) {
    this.id = id;
  }

  /**
   * Returns iid, the number shown in the merge request's address, not the global id set by setId.
   */
  @Override
  public int getId() {
    return iid;
  }


  @Override
  public int getHumanReadableId() {
    // When iid was never bound, it is recovered from the URL and cached in the field. For
    // "…/merge_requests/42", group 1 is "42" and iid becomes 42. If the URL has several matches,
    // the last one wins.
    if (iid == 0) {
      Pattern reMaybeIntegerProjectId = Pattern.compile("merge_requests/(\\d*)");
      Matcher mRegex = reMaybeIntegerProjectId.matcher(url);
      while (mRegex.find()) {
        String sProjectId = mRegex.group(1);
        iid = Integer.parseInt(sProjectId);
      }
    }
    return iid;
  }

  public void setSourceBranch(String sourceBranch) {
    this.sourceBranch = sourceBranch;
  }

  @Override
  public String getSourceBranch() {
    return sourceBranch;
  }

  public void setDestinationBranch(String destinationBranch) {
    this.destinationBranch = destinationBranch;
  }

  @Override
  public RemoteSystemRepository getRepo() {
    return getRepository();
  }

  @Override
  public String getDestinationBranch() {
    return destinationBranch;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public String getTitle() {
    return title;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  @Override
  public String getUrl() {
    return url;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  @Override
  public String getDescription() {
    return description;
  }


  @Override
  public List<? extends RemoteSystemUser> getReviewers() {
    return reviewers;
  }


  public void setReviewers(List<? extends RemoteSystemUser> reviewers) {
    this.reviewers = reviewers;
  }

  public GitLabMergeRequest.MergeRequestState getState() {
    return state;
  }

  public void setState(GitLabMergeRequest.MergeRequestState state) {
    this.state = state;
  }

  public GitLabRepository getRepository() {
    return repository;
  }

  public void setRepository(GitLabRepository repository) {
    this.repository = repository;
  }

  @Override
  public boolean isActive() {
    return MergeRequestState.OPENED.equals(state);
  }

  public MergeRequestAction getMergeRequestAction() {
    return mergeRequestAction;
  }

  public void setMergeRequestAction(MergeRequestAction mergeRequestAction) {
    this.mergeRequestAction = mergeRequestAction;
  }

  @JsonIgnore
  @Override
  public String getAction() {
    // Reports the state name, for example "OPENED", not mergeRequestAction; @JsonIgnore keeps this
    // derived value out of serialized JSON.
    return state.toString();
  }

  @Override
  public String closedBy() {
    return null;
  }

  @Override
  public String getReason() {
    return null;
  }

  @Override
  public RemoteSystemRepository getForkRepo() {
    return null;
  }


  public GitlabCommit getLastCommit() {
    return lastCommit;
  }

  public void setLastCommit(GitlabCommit lastCommit) {
    this.lastCommit = lastCommit;
  }

  /**
   * Head hash is the sha field, which from() copies from the API model; the webhook last_commit
   * object is kept separately and not used here.
   */
  @Override
  public String getHeadHash() {
    return sha;
  }

  @Override
  public String getUpstreamHeadHash() {
    return null;
  }

  @Override
  public long getTimestamp() {
    return 0;
  }

  public String getSha() {
    return sha;
  }

  public void setSha(String sha) {
    this.sha = sha;
  }

  public static enum MergeRequestState {
    @JsonProperty("opened") OPENED,
    @JsonProperty("merged") MERGED,
    @JsonProperty("closed") CLOSED
  }

  public static enum MergeRequestAction {
    @JsonProperty("open") OPEN,
    @JsonProperty("merge") MERGE,
    @JsonProperty("close") CLOSE,
    @JsonProperty("reopen") REOPEN,
    @JsonProperty("update") UPDATE
  }

  @Override
  public String getReadableState() {
    // Lower-cases the enum name, so MERGED gives "merged", matching the JSON spelling of the
    // state.
    return state.name().toLowerCase();
  }

  public void setHasConflicts(boolean hasConflicts) {
    this.hasConflicts = hasConflicts;
  }

  @Override
  public boolean hasConflicts() {
    return hasConflicts;
  }

  /**
   * Copies the API model field by field; reviewers, repository, action and last commit are not set
   * and keep their defaults.
   */
  public static GitLabMergeRequest from(GitlabMergeRequest mr) {
    GitLabMergeRequest mergeRequest = new GitLabMergeRequest();
    mergeRequest.setId(mr.getId());
    mergeRequest.setIid(mr.getIid());
    mergeRequest.setUrl(mr.getWebUrl());
    mergeRequest.setSha(mr.getSha());
    mergeRequest.setDescription(mr.getDescription());
    mergeRequest.setTitle(mr.getTitle());
    // The API state string is upper-cased to match the constant names, so "opened" maps to OPENED.
    // Any other string makes valueOf throw IllegalArgumentException.
    mergeRequest.setState(MergeRequestState.valueOf(mr.getState().toUpperCase()));
    mergeRequest.setDestinationBranch(mr.getTargetBranch());
    mergeRequest.setSourceBranch(mr.getSourceBranch());
    mergeRequest.setHasConflicts(hasConflicts(mr));
    return mergeRequest;
  }

  /**
   * GitLab reports a merge request it cannot merge, e.g. because of conflicts, with merge status
   * "cannot_be_merged".
   */
  public static boolean hasConflicts(GitlabMergeRequest mr) {
    return "cannot_be_merged".equals(mr.getMergeStatus());
  }
}
