/*
 * Holds an Azure Git repository decoded from JSON, with id and remoteUrl mapped onto uuid and
 * repoUri. getRepoUri turns the stored remote url into a readable form, and getFullName and pull
 * request links are built from that result.
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.domain;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemRepository;

import java.net.URLDecoder;

public class AzureGitRepository implements RemoteSystemRepository {

    @JsonProperty("id")
    private String uuid;

    private String name;
    @JsonProperty("remoteUrl")
    private String repoUri;
    private AzureProject project;
    private String defaultBranch;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AzureProject getProject() {
        return project;
    }

    public void setProject(AzureProject project) {
        this.project = project;
    }

    public String getProjectId() {
        return getProject().getId();
    }

    public String getUuid() {
        return uuid;
    }

    public String getFullName() {
        // takes the third-from-last and the last path segments of the remote url
        String[] parts = getRepoUri().split("/");
        return parts[parts.length - 3] + "/" + parts[parts.length - 1];
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRepoUri() {
        // strip user info from the host part of the remote url
        if (repoUri.contains("@")) {
            String temp = repoUri.substring(repoUri.indexOf("://") + 3);
            String host = temp.substring(0, temp.indexOf("/"));
            if (host.contains("@")) {
                repoUri = repoUri.replace(host, host.substring(host.indexOf("@") + 1));
            }
        }

        // replace repository and project ids with their names
        repoUri = repoUri.replace(uuid, name).replace(project.getId(), project.getName());
        // Only the returned copy is decoded; the one-argument URLDecoder.decode uses the platform
        // default charset and turns "+" into a space.
        return URLDecoder.decode(repoUri);

    }

    public void setRepoUri(String repoUri) {
        this.repoUri = repoUri;
    }

    public String getDefaultBranch() {
        return defaultBranch;
    }

    public void setDefaultBranch(String defaultBranch) {
        this.defaultBranch = defaultBranch;
    }
}
