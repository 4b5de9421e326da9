package com.welvitro.ccollab.datamodel.remotesystem.github.domain;

/**
 * The base or head of a pull request: a branch and the commit it points to.
 */
public class GitHubCommitPointer {

    /**
     * Branch name, such as "main".
     */
    private String ref;

    private String sha;

    /**
     * "owner:branch", which tells a fork's branch apart from a base branch with the same name.
     */
    private String label;

    /**
     * For a pull request from a fork, the head repo differs from the base repo.
     */
    private GitHubRepository repo;

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getSha() {
        return sha;
    }

    public void setSha(String sha) {
        this.sha = sha;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public GitHubRepository getRepo() {
        return repo;
    }

    public void setRepo(GitHubRepository repo) {
        this.repo = repo;
    }
}
