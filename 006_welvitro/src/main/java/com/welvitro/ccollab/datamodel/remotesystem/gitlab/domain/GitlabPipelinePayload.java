/*
 * Jackson container for a GitLab pipeline event, holding the related merge request, the pipeline
 * attributes from "object_attributes", and the project, each behind a plain getter and setter.
 */
package com.welvitro.ccollab.datamodel.remotesystem.gitlab.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Encapsulates the gitlab pipeline payload.
 */
public class GitlabPipelinePayload {
  /**
   * The same GitLabMergeRequest type is used for merge request events, so the same field bindings
   * and getters apply.
   */
  @JsonProperty("merge_request") private GitLabMergeRequest mergeRequest;

  @JsonProperty("object_attributes") private GitlabPipelineAttributes pipeline;

  @JsonProperty("project") private GitLabRepository repository;


  public GitLabMergeRequest getMergeRequest() {
    return mergeRequest;
  }

  public void setMergeRequest(GitLabMergeRequest mergeRequest) {
    this.mergeRequest = mergeRequest;
  }

  public GitlabPipelineAttributes getPipeline() {
    return pipeline;
  }

  public void setPipeline(GitlabPipelineAttributes pipeline) {
    this.pipeline = pipeline;
  }

  public GitLabRepository getRepository() {
    return repository;
  }

  public void setRepository(GitLabRepository repository) {
    this.repository = repository;
  }
}
