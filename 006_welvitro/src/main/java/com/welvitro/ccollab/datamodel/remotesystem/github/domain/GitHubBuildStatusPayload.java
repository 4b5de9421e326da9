package com.welvitro.ccollab.datamodel.remotesystem.github.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.domain.BuildStatusPayload;
import com.welvitro.ccollab.datamodel.remotesystem.github.GitHubStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of a GitHub "status" webhook: a commit status changed.
 */
public class GitHubBuildStatusPayload extends GitHubBasePayload implements BuildStatusPayload {

    /**
     * The status's numeric id; 0 when the body has none.
     */
    private long id;

    private String sha;

    private String state;

    private String description;

    private String context;

    @JsonProperty("target_url")
    private String targetUrl;

    /**
     * GitHub sends branch objects; only their names are read.
     */
    @JsonProperty("branches")
    private List<Branch> branches = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSha() {
        return sha;
    }

    public void setSha(String sha) {
        this.sha = sha;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setBranches(List<Branch> branches) {
        this.branches = branches;
    }

    @JsonIgnore
    @Override
    public GitHubStatus getBuildStatus() {
        // A new GitHubStatus on each call, so changes to it do not reach the payload.
        GitHubStatus status = new GitHubStatus();
        status.setStatusId(id);
        status.setContext(context);
        status.setState(state);
        status.setDescription(description);
        status.setTargetUrl(targetUrl);
        return status;
    }

    /**
     * The status Collaborator itself sets.
     */
    @JsonIgnore
    @Override
    public Boolean isCollaboratorStatus() {
        // Same literal as GitHubBranch.COLLABORATOR_CONTEXT; never null, and a null context gives
        // false.
        return "Collaborator".equals(context);
    }

    /**
     * Names of the branches whose head is the commit.
     */
    @JsonIgnore
    @Override
    public List<String> getBranches() {
        // Keeps GitHub's order; a branch without a name adds a null entry.
        List<String> names = new ArrayList<>(branches.size());
        for (Branch branch : branches) {
            names.add(branch.getName());
        }
        return names;
    }

    public static class Branch {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
