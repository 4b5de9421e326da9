package com.welvitro.ccollab.datamodel.remotesystem.gitlab.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemRepository;

import org.gitlab.api.models.GitlabProject;

/**
 * A GitLab project, as webhooks describe it or as read through the API.
 */
public class GitLabRepository implements RemoteSystemRepository {

    /**
     * Integer, so an id missing from the webhook JSON stays null.
     */
    private Integer id;

    private String name;

    /**
     * GitLab's JSON uses snake_case names for these two fields.
     */
    @JsonProperty("path_with_namespace")
    private String pathWithNamespace;

    @JsonProperty("web_url")
    private String webUrl;

    public GitLabRepository() {
    }

    /**
     * Takes the same four fields from the API model, so API and webhook projects have the same
     * shape.
     */
    public GitLabRepository(GitlabProject project) {
        this.id = project.getId();
        this.name = project.getName();
        this.pathWithNamespace = project.getPathWithNamespace();
        this.webUrl = project.getWebUrl();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPathWithNamespace() {
        return pathWithNamespace;
    }

    public void setPathWithNamespace(String pathWithNamespace) {
        this.pathWithNamespace = pathWithNamespace;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * The derived getters are ignored by JSON, so they are not written as extra properties.
     */
    @JsonIgnore
    @Override
    public String getUuid() {
        // The project id as decimal text, e.g. 42 gives "42". An absent id gives null.
        return id == null ? null : String.valueOf(id);
    }

    @JsonIgnore
    @Override
    public String getFullName() {
        return pathWithNamespace;
    }

    @JsonIgnore
    @Override
    public String getRepoUri() {
        return webUrl;
    }
}
