package com.welvitro.ccollab.datamodel.remotesystem.github.domain;

/**
 * A team of a GitHub organization, as requested reviewers name it.
 */
public class GitHubTeam {

    private String name;

    /**
     * URL-safe form of the name, which API paths use.
     */
    private String slug;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
