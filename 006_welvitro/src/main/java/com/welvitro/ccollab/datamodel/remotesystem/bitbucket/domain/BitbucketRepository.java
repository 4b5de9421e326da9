/*
 * Represents a repository from either Bitbucket JSON shape. The setters setId and setUuid both
 * write the uuid field, so either key fills it. getFullName chooses between the bound "full_name"
 * value and a project-key/name pair, depending on the host in the self link. getRepoUri prefers
 * the html link and passes the result through BitbucketServerUrlConverter.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.BitbucketServerUrlConverter;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemRepository;

public class BitbucketRepository implements RemoteSystemRepository {
    private String uuid;
    private BitbucketLinks links;
    private String name;
    @JsonProperty("full_name")
    private String fullName;
    private Project project;
    private BitbucketBranchAPI2 mainbranch;


    @Override
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Lets a JSON "id" fill the same field as "uuid". If both are present, whichever Jackson sets
     * last wins.
     */
    public void setId(String id) {
        this.uuid = id;
    }

    public BitbucketLinks getLinks() {
        return links;
    }

    public void setLinks(BitbucketLinks links) {
        this.links = links;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getFullName() {
        // Example: a self href containing "api.bitbucket.org" returns full_name as bound.
        // Otherwise, project key "PROJ" and name "repo" give "PROJ/repo". Without a project it
        // falls back to full_name. links and its self link must be non-null.
        if (links.getSelf().getHref().contains("api.bitbucket.org")) {
            return fullName;
        }
        else if (project != null) {
            return project.getKey() + "/" + name;
        }

        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public BitbucketBranchAPI2 getMainbranch() {
        return mainbranch;
    }

    public void setMainbranch(BitbucketBranchAPI2 mainbranch) {
        this.mainbranch = mainbranch;
    }


    @Override
    @JsonIgnore
    public String getRepoUri() {
        // Same link preference as the pull request URL: html if present, otherwise self.
        String repoUri = getLinks().getHtml() == null ? getLinks().getSelf().getHref() : getLinks().getHtml().getHref();
        return new BitbucketServerUrlConverter(repoUri).getCleanUrl();
    }

    /**
     * Project reference whose key is used to build the full name.
     */
    public static class Project {
        private String id;
        private String key;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        // Keys containing ~ are returned without it and in lower case
        public String getKey() {
            // Example: a key of "~ADMIN" is returned as "admin". A null key throws
            // NullPointerException.
            if (key.contains("~")) {
                return key.replace("~", "").toLowerCase();
            }
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
