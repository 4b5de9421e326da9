package com.welvitro.ccollab.datamodel.remotesystem.cache;

import java.util.Objects;

/**
 * Cache key of one page of Bitbucket Cloud commits (or the diff stat) of a commit.
 */
public class BitbucketSaasCommitsCached extends RemoteSystemCachedObject {

	private final String commitHash;
	private final int page;
	private final String repo;

	public BitbucketSaasCommitsCached(int remoteSystemId, String commitHash, int page, String repo) {
		this.remoteSystemId = remoteSystemId;
		this.commitHash = commitHash;
		this.page = page;
		this.repo = repo;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		BitbucketSaasCommitsCached that = (BitbucketSaasCommitsCached) o;
		// Each page of the same commit and repository is its own entry, so page and repo must both
		// match.
		return remoteSystemId == that.remoteSystemId && page == that.page && Objects.equals(commitHash, that.commitHash)
				&& Objects.equals(repo, that.repo);
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals, so equal keys hash alike.
		return Objects.hash(remoteSystemId, commitHash, page, repo);
	}
}
