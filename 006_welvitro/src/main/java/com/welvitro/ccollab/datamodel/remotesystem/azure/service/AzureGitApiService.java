/*
 * Fetches file contents, commits and commit changes from Azure Git for one remote system. Commit
 * and change lookups go through the inherited cache, keyed by the remote system id, the hash and
 * the repo. Each lookup hands the cache a lambda that calls the API, so the API call happens only
 * when the cache runs that lambda.
 */
package com.welvitro.ccollab.datamodel.remotesystem.azure.service;

import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.remotesystem.azure.api.AzureAPI;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitChangelist;
import com.welvitro.ccollab.datamodel.remotesystem.azure.domain.AzureGitCommit;
import com.welvitro.ccollab.datamodel.remotesystem.domain.FileContent;
import com.welvitro.ccollab.datamodel.remotesystem.service.RemoteSystemApiService;

import java.io.Serializable;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class AzureGitApiService extends RemoteSystemApiService {
    private AzureAPI api;

    public AzureGitApiService(RemoteSystem remoteSystem, AzureAPI api) {
        this.remoteSystem = remoteSystem;
        this.api = api;
    }

    /**
     * The returned Callable does no work until it is called; then it reads the file at the given
     * commit hash, naming the version with the COMMIT descriptor type.
     */
    @Override
    protected Callable<FileContent> getFileContentLoader(String commitHash, String filename, Serializable repo) {
        return () -> new FileContent(api.getFileContent(filename, commitHash, AzureAPI.VersionDescriptorType.COMMIT));
    }

    @Override
    public AzureGitCommit getCommit(String repo, String hash) throws ExecutionException {
        return (AzureGitCommit) getCache().getCommit(remoteSystem.getId(), hash, repo, () -> api.getCommit(hash));
    }

    public AzureGitChangelist getCommitChanges(String repo, String hash) throws ExecutionException {
        return getCache().getAzureGitCommitChanges(remoteSystem.getId(), hash, repo, () -> api.getCommitChanges(hash));
    }
}
