package com.welvitro.ccollab.datamodel.remotesystem.azure.domain.policy;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * A branch policy requiring the Collaborator status on the listed branches of one repository.
 */
public class AzureGitPolicy {

    /**
     * The constructor writes this status name, and toBeDeleted matches it exactly, case included.
     */
    public static final String STATUS_NAME = "Collaborator";

    private String id;

    /**
     * New policies are enabled and blocking unless a setter or the JSON body changes them.
     */
    private boolean isEnabled = true;

    private boolean isBlocking = true;

    private Type type;

    private Settings settings;

    public AzureGitPolicy() {
    }

    /**
     * @param branches full ref names, e.g. "refs/heads/main"
     */
    public AzureGitPolicy(String typeId, Collection<String> branches, String repositoryId) {
        // Builds one exact-match scope per branch, all in the same repository. An empty collection
        // gives a policy with no scopes.
        this.type = new Type();
        this.type.setId(typeId);
        this.settings = new Settings();
        settings.setStatusName(STATUS_NAME);
        for (String branch : branches) {
            Scope scope = new Scope();
            scope.setRefName(branch);
            scope.setRepositoryId(repositoryId);
            settings.getScope().add(scope);
        }
    }

    /**
     * The branches, comma separated.
     */
    @JsonIgnore
    public String getBranchNameList() {
        // A policy with no settings gives an empty string. Scopes "refs/heads/main" and
        // "refs/heads/dev" give "refs/heads/main, refs/heads/dev".
        List<String> names = new ArrayList<>();
        if (settings != null) {
            for (Scope scope : settings.getScope()) {
                names.add(scope.getRefName());
            }
        }
        return StringUtils.join(names, ", ");
    }

    /**
     * A Collaborator status policy on one of the branches of the repository.
     */
    public boolean toBeDeleted(String repositoryId, Collection<String> branches) {
        // Policies of any other status name are kept, and so are policies read without settings.
        if (settings == null || !STATUS_NAME.equals(settings.getStatusName())) {
            return false;
        }
        for (Scope scope : settings.getScope()) {
            // Repository ids are compared ignoring case, but ref names are compared exactly. So
            // branches must hold full ref names such as "refs/heads/main". One matching scope is
            // enough.
            if (StringUtils.equalsIgnoreCase(repositoryId, scope.getRepositoryId()) && branches.contains(scope.getRefName())) {
                return true;
            }
        }
        return false;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean getIsBlocking() {
        return isBlocking;
    }

    public void setIsBlocking(boolean isBlocking) {
        this.isBlocking = isBlocking;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public static class Type {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class Settings {

        private String statusName;

        private List<Scope> scope = new ArrayList<>();

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public List<Scope> getScope() {
            return scope;
        }

        public void setScope(List<Scope> scope) {
            this.scope = scope;
        }
    }

    public static class Scope {

        private String refName;

        /**
         * Every scope starts as an exact ref match rather than a prefix match.
         */
        private String matchKind = "exact";

        private String repositoryId;

        public String getRefName() {
            return refName;
        }

        public void setRefName(String refName) {
            this.refName = refName;
        }

        public String getMatchKind() {
            return matchKind;
        }

        public void setMatchKind(String matchKind) {
            this.matchKind = matchKind;
        }

        public String getRepositoryId() {
            return repositoryId;
        }

        public void setRepositoryId(String repositoryId) {
            this.repositoryId = repositoryId;
        }
    }
}
