/*
 * Maps a review's phase to the status shown on a commit, with one spelling per hosting service and
 * a readable description. Each constant lists the phases it covers, and a static block inverts
 * those lists into a Phase-to-status map that byReviewPhase reads.
 */
package com.welvitro.ccollab.datamodel.remotesystem.domain;

import com.welvitro.ccollab.datamodel.client.Phase;

import java.util.HashMap;
import java.util.Map;

public enum CommitStatus {
  /**
   * PENDING and RUNNING differ only in their GitLab alias and their phases.
   */
  PENDING("pending", "pending", "INPROGRESS", "pending",
      new Phase[] { Phase.PLANNING, Phase.ANNOTATING },
      "Review still in progress"),
  RUNNING("pending", "running", "INPROGRESS", "pending",
      new Phase[] { Phase.INSPECTING, Phase.REWORK },
      "Review still in progress"),
  SUCCESS("success", "success", "SUCCESSFUL", "succeeded",
      new Phase[] { Phase.COMPLETED }, "Review completed"),
  FAILURE("failure", "failed", "FAILED", "failed",
      new Phase[] { Phase.REJECTED }, "Review cancelled"),
  /**
   * CANCELLED and REMOVED_FROM_REVIEW share every alias and differ only in phases and description.
   */
  CANCELLED("failure", "canceled", "FAILED", "notSet",
      new Phase[] { Phase.CANCELLED }, "Review cancelled"),
  REMOVED_FROM_REVIEW("failure", "canceled", "FAILED", "notSet",
      new Phase[] {}, "Removed from review");

  private String gitHubAlias;
  private String gitLabAlias;
  private String bitbucketAlias;
  private String azureGitAlias;
  private Phase[] reviewPhases;
  private String description;

  private static Map<Phase, CommitStatus> values;
  static {
    values = new HashMap<Phase, CommitStatus>(CommitStatus.values().length);
    for (CommitStatus status : CommitStatus.values()) {
      for (Phase phase : status.reviewPhases) {
        values.put(phase, status);
      }
    }
  }

  /**
   * Alias arguments come in the order GitHub, GitLab, Bitbucket, Azure.
   */
  CommitStatus(
      String gitHubAlias, String gitLabAlias, String bitbucketAlias, String azureGitAlias, Phase[] reviewPhases,
      String description) {
    this.gitHubAlias = gitHubAlias;
    this.gitLabAlias = gitLabAlias;
    this.bitbucketAlias = bitbucketAlias;
    this.reviewPhases = reviewPhases;
    this.description = description;
    this.azureGitAlias = azureGitAlias;
  }

  public String getGitHubAlias() {
    return gitHubAlias;
  }

  public String getGitLabAlias() {
    return gitLabAlias;
  }

  public String getBitbucketAlias() {
    return bitbucketAlias;
  }

  public String getAzureGitAlias() {
    return azureGitAlias;
  }

  public String getDescription() {
    return description;
  }

  /**
   * For example, INSPECTING returns RUNNING, whose GitHub alias is "pending"; an unmapped phase or
   * null returns null.
   */
  public static CommitStatus byReviewPhase(Phase reviewPhase) {
    return values.get(reviewPhase);
  }
}
