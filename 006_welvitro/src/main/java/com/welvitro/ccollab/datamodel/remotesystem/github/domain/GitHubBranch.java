package com.welvitro.ccollab.datamodel.remotesystem.github.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;

/**
 * A branch of a GitHub repository with its protection. Its text form is its name.
 */
public class GitHubBranch {

    /**
     * Must equal the context of the status Collaborator posts; GitHubBuildStatusPayload compares
     * the same literal.
     */
    public static final String COLLABORATOR_CONTEXT = "Collaborator";

    private String name;

    /**
     * "protected" is a Java keyword, hence the renamed field.
     */
    @JsonProperty("protected")
    private boolean branchProtected;

    private Protection protection;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isBranchProtected() {
        return branchProtected;
    }

    public void setBranchProtected(boolean branchProtected) {
        this.branchProtected = branchProtected;
    }

    public Protection getProtection() {
        return protection;
    }

    public void setProtection(Protection protection) {
        this.protection = protection;
    }

    /**
     * True when the branch requires the Collaborator status check.
     */
    @JsonIgnore
    public boolean isProtectedByCollaborator() {
        // getContexts is never null, so only the protection and its required checks need null
        // checks; the match is exact and case-sensitive.
        return protection != null && protection.getRequiredStatusChecks() != null
                && protection.getRequiredStatusChecks().getContexts().contains(COLLABORATOR_CONTEXT);
    }

    @Override
    public String toString() {
        // Null when the name is unset.
        return name;
    }

    public static class Protection {

        private boolean enabled;

        @JsonProperty("required_status_checks")
        private RequiredStatusChecks requiredStatusChecks;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public RequiredStatusChecks getRequiredStatusChecks() {
            return requiredStatusChecks;
        }

        public void setRequiredStatusChecks(RequiredStatusChecks requiredStatusChecks) {
            this.requiredStatusChecks = requiredStatusChecks;
        }
    }

    public static class RequiredStatusChecks {

        /**
         * The default and a JSON null both give an immutable empty list, so callers must not add
         * to it.
         */
        private List<String> contexts = Collections.emptyList();

        public List<String> getContexts() {
            return contexts;
        }

        public void setContexts(List<String> contexts) {
            this.contexts = contexts == null ? Collections.<String>emptyList() : contexts;
        }
    }
}
