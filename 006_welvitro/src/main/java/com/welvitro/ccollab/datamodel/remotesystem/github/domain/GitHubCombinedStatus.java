package com.welvitro.ccollab.datamodel.remotesystem.github.domain;

import com.welvitro.ccollab.datamodel.remotesystem.github.GitHubStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * All statuses of one commit, with their combined state.
 */
public class GitHubCombinedStatus {

    /**
     * GitHub's combined state over all statuses, Collaborator's own included.
     */
    private String state;

    private String sha;

    private List<GitHubStatus> statuses = new ArrayList<>();

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSha() {
        return sha;
    }

    public void setSha(String sha) {
        this.sha = sha;
    }

    public List<GitHubStatus> getStatuses() {
        return statuses;
    }

    public void setStatuses(List<GitHubStatus> statuses) {
        this.statuses = statuses;
    }

    /**
     * True when builds other than Collaborator's own status report on the commit.
     */
    public boolean hasOtherBuilds() {
        // An empty list, or one holding only the Collaborator status, gives false.
        for (GitHubStatus status : statuses) {
            if (!GitHubBranch.COLLABORATOR_CONTEXT.equals(status.getContext())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when one of the other builds is still pending.
     */
    public boolean hasUnfinishedBuilds() {
        // Collaborator's own pending status is skipped; for example, Collaborator pending plus ci
        // success gives false.
        for (GitHubStatus status : statuses) {
            if (!GitHubBranch.COLLABORATOR_CONTEXT.equals(status.getContext()) && status.isPending()) {
                return true;
            }
        }
        return false;
    }
}
