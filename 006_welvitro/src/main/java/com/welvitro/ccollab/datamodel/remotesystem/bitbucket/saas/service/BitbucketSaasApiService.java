/*
 * Serves commits, commit pages, diff stats and file contents for one Bitbucket Cloud remote system
 * through the inherited cache. Each method hands the cache a key and a lambda. The key is built
 * from the remote system, commit hash and repository, and the lambda calls the BitbucketSaasApi
 * only when the cache runs it. The remote system and API are fixed at construction. Every cache
 * key uses the inherited remoteSystem field, so it must be set before any lookup.
 */
package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.service;

import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.BitbucketSaasApi;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain.BitbucketSaasCommit;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.saas.domain.BitbucketSaasDiffStat;
import com.welvitro.ccollab.datamodel.remotesystem.domain.FileContent;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemCommit;
import com.welvitro.ccollab.datamodel.remotesystem.service.RemoteSystemApiService;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class BitbucketSaasApiService extends RemoteSystemApiService {
	
	private BitbucketSaasApi api;
	
	public BitbucketSaasApiService(RemoteSystem remoteSystem, BitbucketSaasApi api) {
		this.remoteSystem = remoteSystem;
		this.api = api;
	}

	@Override
    protected Callable<FileContent> getFileContentLoader(final String commitHash, final String filename, final Serializable repoName) {
		// repoName arrives as a Serializable and is cast to String inside the lambda, so a
		// non-String value fails with ClassCastException when the loader runs, not when it is
		// built.
		return () -> new FileContent(api.getFileContent((String) repoName, commitHash, filename));
	}

	public FileContent getContentByUrl(String commitHash, String filePath, String repo, String fileUrl) throws ExecutionException {
		// The file is fetched by its direct URL, while commitHash, filePath and repo only form the
		// cache key, so they must describe the same file the URL points to.
		return getCache().getContent(remoteSystem, commitHash, filePath, repo, () -> new FileContent(api.getFileContentByUrl(fileUrl)));
	}

	@Override
	public RemoteSystemCommit getCommit(final String repoName, final String sha) throws ExecutionException {
		return getCache().getCommit(remoteSystem.getId(), sha, repoName, () -> api.getCommit(repoName, sha));
	}

    public List<BitbucketSaasCommit> getCommits(final String repoName, final String sha, final int page) throws ExecutionException {
        // Each page number forms its own cache entry, so pages of one commit history are cached
        // independently; only the commit list of the API response is kept.
        return getCache().getBitbucketSaasCommits(remoteSystem.getId(), sha, page, repoName,
            () -> api.getCommits(repoName, sha, page).getCommits());
    }

    public BitbucketSaasDiffStat getDiffStat(final String repoName, final String commitSha) throws ExecutionException {
        return getCache().getBitbucketSaasDiffStats(remoteSystem.getId(), commitSha, repoName,
            () -> api.getDiffStat(repoName, commitSha));
    }

}
