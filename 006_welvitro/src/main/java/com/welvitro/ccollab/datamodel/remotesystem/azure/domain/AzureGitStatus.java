package com.welvitro.ccollab.datamodel.remotesystem.azure.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.welvitro.ccollab.datamodel.remotesystem.domain.CommitStatus;

/**
 * A status posted on an Azure DevOps pull request; statuses are told apart by their context name.
 */
public class AzureGitStatus {

    /**
     * isCollaborator compares against this exactly, case included.
     */
    public static final String COLLABORATOR = "Collaborator";

    private String state;

    private String description;

    private String targetUrl;

    private Integer iterationId;

    private Context context;

    /**
     * For JSON reading.
     */
    public AzureGitStatus() {
    }

    /**
     * Collaborator's status for the review at the given address.
     */
    public AzureGitStatus(CommitStatus commitStatus, String targetUrl) {
        // The iteration id is left null.
        this.state = commitStatus.getAzureGitAlias();
        this.description = commitStatus.getDescription();
        this.targetUrl = targetUrl;
        this.context = new Context();
        // The genre is left null, so only the name tells this status apart.
        context.setName(COLLABORATOR);
    }

    /**
     * The context name.
     */
    @JsonIgnore
    public String getId() {
        // Null when the context or its name is missing; such a status is never Collaborator's.
        return context == null ? null : context.getName();
    }

    @JsonIgnore
    public boolean isCollaborator() {
        return COLLABORATOR.equals(getId());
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

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public Integer getIterationId() {
        return iterationId;
    }

    public void setIterationId(Integer iterationId) {
        this.iterationId = iterationId;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public static class Context {

        private String name;

        private String genre;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGenre() {
            return genre;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }
    }
}
