package com.welvitro.ccollab.datamodel.remotesystem.gitlab.domain;

/**
 * The pipeline part ("object_attributes") of a GitLab pipeline webhook.
 */
public class GitlabPipelineAttributes {

    /**
     * Fields take the same-named JSON keys. An id that is absent stays null.
     */
    private Integer id;

    private String ref;

    private String sha;

    /**
     * GitLab's status text, kept as it arrives.
     */
    private String status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
