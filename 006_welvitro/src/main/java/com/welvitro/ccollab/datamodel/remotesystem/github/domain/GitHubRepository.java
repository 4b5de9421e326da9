package com.welvitro.ccollab.datamodel.remotesystem.github.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemRepository;

/**
 * A GitHub repository as the API and webhooks describe it.
 */
public class GitHubRepository implements RemoteSystemRepository {

    /**
     * GitHub's numeric id; unlike the name and full name, it survives renames and transfers.
     */
    private long id;

    private String name;

    /**
     * Owner and name, such as "owner/repo".
     */
    @JsonProperty("full_name")
    private String fullName;

    @JsonProperty("html_url")
    private String htmlUrl;

    private GitHubUser owner;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public GitHubUser getOwner() {
        return owner;
    }

    public void setOwner(GitHubUser owner) {
        this.owner = owner;
    }

    @JsonIgnore
    @Override
    public String getUuid() {
        // An absent id becomes "0".
        return String.valueOf(id);
    }

    /**
     * The repository's web address, the form repositories are configured with.
     */
    @JsonIgnore
    @Override
    public String getRepoUri() {
        // The webhook servlet looks remote systems up by this value.
        return htmlUrl;
    }
}
