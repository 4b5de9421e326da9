/*
 * Holds an Azure Git pull request as decoded from the REST API and answers the
 * RemoteSystemPullRequest questions from those fields. Open or closed state comes from the status
 * text, conflicts come from mergeStatus, and the head hashes come from the last merge source and
 * target commits. The browser link is built from the linked AzureGitRepository rather than the
 * stored url, so repository must be set before getUrl is called.
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.domain;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemRepository;

import java.util.Arrays;
import java.util.List;

/**
 * {@link RemoteSystemPullRequest} implementation for AzureGit PRs as they are
 * returned from REST API
 *
 */
public class AzureGitPullRequest implements RemoteSystemPullRequest {

    /**
     * Status values that count as closed; any other status, including null, leaves isClosed false.
     */
    private static final List<String> CLOSE_PR_ACTIONS = Arrays.asList("completed", "abandoned");

    private AzureGitRepository repository;
    @JsonProperty("pullRequestId")
    private Integer id;
    private AzureGitUser createdBy;
    private String creationDate;
    private String title;
    private String description;
    @JsonProperty("sourceRefName")
    private String sourceBranch;
    @JsonProperty("targetRefName")
    private String destinationBranch;
    /**
     * Read only by hasConflicts.
     */
    private String mergeStatus;
    private String mergeId;
    private AzureGitCommit lastMergeSourceCommit;
    private AzureGitCommit lastMergeTargetCommit;
    private AzureGitCommit lastMergeCommit;
    private List<AzureGitUser> reviewers;
    /**
     * Stored through setUrl but not read by getUrl, which derives the link.
     */
    private String url;
    private String status;

    public AzureGitRepository getRepository() {
        return repository;
    }

    public void setRepository(AzureGitRepository repository) {
        this.repository = repository;
    }

    public AzureGitUser getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(AzureGitUser createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public int getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSourceBranch() {
        return sourceBranch;
    }

    public String fullSourceBranchName() {
        // Returns the same unmodified sourceRefName value as getSourceBranch.
        return sourceBranch;
    }

    public void setSourceBranch(String sourceBranch) {
        this.sourceBranch = sourceBranch;
    }

    public RemoteSystemRepository getRepo() {
        return repository;
    }

    @Override
    public String getDestinationBranch() {
        return destinationBranch;
    }

    public void setDestinationBranch(String destinationBranch) {
        this.destinationBranch = destinationBranch;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public List<AzureGitUser> getReviewers() {
        return reviewers;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMergeStatus() {
        return mergeStatus;
    }

    public void setMergeStatus(String mergeStatus) {
        this.mergeStatus = mergeStatus;
    }

    public String getMergeId() {
        return mergeId;
    }

    public void setMergeId(String mergeId) {
        this.mergeId = mergeId;
    }

    public AzureGitCommit getLastMergeSourceCommit() {
        return lastMergeSourceCommit;
    }

    public void setLastMergeSourceCommit(AzureGitCommit lastMergeSourceCommit) {
        this.lastMergeSourceCommit = lastMergeSourceCommit;
    }

    public AzureGitCommit getLastMergeTargetCommit() {
        return lastMergeTargetCommit;
    }

    public void setLastMergeTargetCommit(AzureGitCommit lastMergeTargetCommit) {
        this.lastMergeTargetCommit = lastMergeTargetCommit;
    }

    public AzureGitCommit getLastMergeCommit() {
        return lastMergeCommit;
    }

    public void setLastMergeCommit(AzureGitCommit lastMergeCommit) {
        this.lastMergeCommit = lastMergeCommit;
    }

    public boolean isActive() {
        // Only the exact status "active" counts; "completed" and "abandoned" make isClosed true
        // instead, and any other value makes both false.
        return "active".equals(status);
    }

    public String getAction() {
        return status;
    }

    public String closedBy() {
        // Answers with the creator's display name, because the decoded fields hold no separate
        // closer.
        return getCreatedBy().getDisplayName();
    }

    public String getReason() {
        return null;
    }

    public RemoteSystemRepository getForkRepo() {
        return null;
    }

    @Override
    public int getHumanReadableId() {
        return id;
    }

    @Override
    public String getReadableState() {
        return getStatus();
    }

    public String getHeadHash() {
        // The head hash is the commit id of lastMergeSourceCommit, while getUpstreamHeadHash uses
        // lastMergeTargetCommit, so each needs its commit decoded.
        return lastMergeSourceCommit.getHash();
    }

    public String getUpstreamHeadHash() {
        return lastMergeTargetCommit.getHash();
    }

    public long getTimestamp() {
        // No timestamp is derived, because creationDate stays a raw string; this always returns 0.
        return 0;
    }

    public void setReviewers(List<AzureGitUser> reviewers) {
        this.reviewers = reviewers;
    }

    public String getUrl() {
        // Uses the repository's rewritten remote url: for a repo uri X and id 42 the result is
        // X/pullrequest/42.
        return repository.getRepoUri() + "/pullrequest/" + id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isClosed() {
        return CLOSE_PR_ACTIONS.contains(getAction());
    }

    @Override
    public boolean hasConflicts() {
        // Only the exact mergeStatus "conflicts" reports conflicts; null or any other value gives
        // false.
        return "conflicts".equals(mergeStatus);
    }

}
