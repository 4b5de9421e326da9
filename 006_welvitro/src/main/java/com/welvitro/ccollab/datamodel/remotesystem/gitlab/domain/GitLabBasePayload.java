/*
 * Jackson binding for a GitLab JSON body that reads only its "project" object and exposes it as
 * the repository through a getter and setter pair.
 */
package com.welvitro.ccollab.datamodel.remotesystem.gitlab.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GitLabBasePayload {
  @JsonProperty("project") private GitLabRepository repository;

  public GitLabRepository getRepository() {
    return repository;
  }

  public void setRepository(GitLabRepository repository) {
    this.repository = repository;
  }
}
