/*
 * Binds a GitHub pull request object and adapts it to RemoteSystemPullRequest, renaming number,
 * body, html_url and the reviewer, team and merge fields. Branch names, repository and head hash
 * come from the base and head commit pointers. The state string drives isActive and the readable
 * state. mergeable and mergeable_state together decide conflicts and out-of-date branches.
 * Interface methods with no GitHub source here return null or 0.
 */
package com.welvitro.ccollab.datamodel.remotesystem.github.domain;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemRepository;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemUser;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Represents github's pull request payload.
 */
public class GitHubPullRequest implements RemoteSystemPullRequest {

    private GitHubCommitPointer base;

    private GitHubCommitPointer head;

    private GitHubUser user;

    private String title;

    private String state;

    private boolean mergeable;

    /**
     * The pull request number serves as both the id and the human-readable id.
     */
    @JsonProperty("number")
    private int id;

    @JsonProperty("body")
    private String description;

    @JsonProperty("html_url")
    private String url;

    @JsonProperty("merged_by")
    private GitHubUser mergedByUser;

    @JsonProperty("requested_reviewers")
    private List<GitHubUser> reviewers;

    @JsonProperty("requested_teams")
    private List<GitHubTeam> teams;

    /**
     * Parsed into MergeableState and read together with mergeable in hasConflicts and
     * branchIsOutOfDate.
     */
    @JsonProperty("mergeable_state")
    private MergeableState mergeableState;

    public GitHubCommitPointer getBase() {
        return base;
    }

    public void setBase(GitHubCommitPointer base) {
        this.base = base;
    }

    public GitHubCommitPointer getHead() {
        return head;
    }

    public void setHead(GitHubCommitPointer head) {
        this.head = head;
    }

    public GitHubUser getUser() {
        return user;
    }

    public void setUser(GitHubUser user) {
        this.user = user;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isMergeable() {
        return mergeable;
    }

    public void setMergeable(boolean mergeable) {
        this.mergeable = mergeable;
    }

    public MergeableState getMergeableState() {
        return mergeableState;
    }

    public void setMergeableState(MergeableState mergeableState) {
        this.mergeableState = mergeableState;
    }

    public GitHubUser getMergedByUser() {
        return mergedByUser;
    }

    public void setMergedByUser(GitHubUser mergedByUser) {
        this.mergedByUser = mergedByUser;
    }

    public void setReviewers(List<GitHubUser> reviewers) {
        this.reviewers = reviewers;
    }

    public void setTeams(List<GitHubTeam> teams) {
        this.teams = teams;
    }

    //RemoteSystemPullRequest methods

    @Override
    public int getId() {
        return id;
    }

    /**
     * The repository comes from the base side. Unlike the branch getters, this method assumes base
     * is set.
     */
    @Override
    public GitHubRepository getRepo() {
        return base.getRepo();
    }

    /**
     * Target branch from base.ref, or null when base is absent.
     */
    @Override
    public String getDestinationBranch() {
        return base == null ? null : base.getRef();
    }

    /**
     * Source branch from head.ref, or null when head is absent.
     */
    @Override
    public String getSourceBranch() {
        return head == null ? null : head.getRef();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getDescription() {
        // a title cut off with an ellipsis continues at the start of the description
        if (StringUtils.isNotEmpty(title) && StringUtils.isNotEmpty(description)) {
            // The two texts are joined only when the title ends and the description starts with an
            // ellipsis, and every ellipsis is removed from both. For example, title "Fix the…" and
            // description "…parser" give "Fix theparser". Otherwise the description is returned
            // unchanged.
            return title.endsWith("…") && description.startsWith("…") ? title.replace("…", "") + description.replace("…", "") : description;
        } else {
            return description;
        }
    }

    @Override
    public List<? extends RemoteSystemUser> getReviewers() {
        return reviewers;
    }

    /**
     * Active only while state is exactly "open".
     */
    @Override
    public boolean isActive() {
        return "open".equals(state);
    }

    @Override
    public String getAction() {
        return state;
    }

    /**
     * Login of the user who merged the pull request, or null when mergedByUser is absent.
     */
    @Override
    public String closedBy() {
        return mergedByUser == null ? null : mergedByUser.getUsername();
    }

    @Override
    public String getReason() {
        return null;
    }

    @Override
    public RemoteSystemRepository getForkRepo() {
        return null;
    }

    @Override
    public int getHumanReadableId() {
        return id;
    }

    @Override
    public String getReadableState() {
        return state;
    }

    /**
     * Head commit sha. Unlike getSourceBranch, this throws if head is null.
     */
    @Override
    public String getHeadHash() {
        return getHead().getSha();
    }

    @Override
    public String getUpstreamHeadHash() {
        return null;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    /**
     * Conflicts require both mergeable false and the dirty state. For example, mergeable false
     * with the unknown state does not count.
     */
    @Override
    public boolean hasConflicts() {
        return !mergeable && MergeableState.DIRTY.equals(mergeableState);
    }

    /**
     * Out of date means still mergeable but in the behind state.
     */
    public boolean branchIsOutOfDate() {
        return mergeable && MergeableState.BEHIND.equals(mergeableState);
    }

    public enum MergeableState {
        @JsonProperty("dirty")
        DIRTY,
        @JsonProperty("behind")
        BEHIND,
        @JsonProperty("unknown")
        UNKNOWN
    }

    public List<GitHubTeam> getTeams() {
        return teams;
    }

    /**
     * Returns the owner's login when the repository owner type is "Organization", ignoring case,
     * and otherwise an empty string. It needs base, its repository, the owner and the owner type
     * all to be set.
     */
    public String getOrganization() {
        GitHubUser owner = getRepo().getOwner();
        return owner.getType().equalsIgnoreCase("Organization") ? owner.getUsername() : "";
    }
}
