package com.welvitro.ccollab.datamodel.remotesystem.cache;

import java.io.Serializable;
import java.util.Objects;

/**
 * Cache key of the changes between two commits of one repository.
 */
public class CommitsRangeCached extends RemoteSystemCachedObject {

	private final String commitHash;
	/**
	 * Order matters: the range (a, b) and the range (b, a) are different keys.
	 */
	private final String prevCommitHash;
	private final Serializable repo;

	public CommitsRangeCached(int remoteSystemId, String commitHash, String prevCommitHash, Serializable repo) {
		this.remoteSystemId = remoteSystemId;
		this.commitHash = commitHash;
		this.prevCommitHash = prevCommitHash;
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
		CommitsRangeCached that = (CommitsRangeCached) o;
		return remoteSystemId == that.remoteSystemId && Objects.equals(commitHash, that.commitHash)
				&& Objects.equals(prevCommitHash, that.prevCommitHash) && Objects.equals(repo, that.repo);
	}

	@Override
	public int hashCode() {
		return Objects.hash(remoteSystemId, commitHash, prevCommitHash, repo);
	}
}
