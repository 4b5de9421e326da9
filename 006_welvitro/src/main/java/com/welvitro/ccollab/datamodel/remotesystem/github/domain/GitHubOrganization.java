package com.welvitro.ccollab.datamodel.remotesystem.github.domain;

/**
 * A GitHub organization.
 */
public class GitHubOrganization {

    /**
     * The organization's account name, unique on GitHub.
     */
    private String login;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }
}
