/*
 * Adapts a GitHubAPI client to the RemoteSystemApiService base. File contents are fetched by a
 * Callable that runs only when the caller invokes it. Commits go through the inherited cache,
 * keyed by this remote system's id, the hash and the repo, with the API fetch passed as the
 * loader.
 */
package com.welvitro.ccollab.datamodel.remotesystem.github.service;

import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.remotesystem.domain.FileContent;
import com.welvitro.ccollab.datamodel.remotesystem.github.GitHubAPI;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubCommit;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubFileContent;
import com.welvitro.ccollab.datamodel.remotesystem.service.RemoteSystemApiService;
import com.welvitro.util.Strings;

import java.io.Serializable;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class GitHubApiService extends RemoteSystemApiService {
  private GitHubAPI api;

  /**
   * Sets the inherited remoteSystem field, whose id getCommit uses as part of the cache key.
   */
  public GitHubApiService(RemoteSystem remoteSystem, GitHubAPI api) {
    this.remoteSystem = remoteSystem;
    this.api = api;
  }

  @Override
  protected Callable<FileContent> getFileContentLoader(String commitHash, String filename, Serializable repo) {
    // The repo argument is cast to String inside the lambda, so a non-String repo fails only when
    // the Callable runs.
    return () -> {
      GitHubFileContent fileContent = api.getFileContent((String) repo, filename, commitHash);
      // Big files are read from the blob looked up by the file's sha; otherwise the inline content
      // is used, and a null or empty inline content counts as no content.
      byte[] content = fileContent.isBigFile() ?
          api.getFileBlob((String) repo, fileContent.getSha()).getContentBytes() :
          (Strings.isNullOrEmpty(fileContent.getContent()) ? null : fileContent.getContentBytes());
      return content != null ? new FileContent(content) : FileContent.empty();
    };
  }

  @Override
  public GitHubCommit getCommit(String repo, String hash) throws ExecutionException {
    // The cache returns the base commit type, so the result is cast back to GitHubCommit.
    return (GitHubCommit) getCache().getCommit(remoteSystem.getId(), hash, repo, () -> api.getCommit(repo, hash));
  }
}
