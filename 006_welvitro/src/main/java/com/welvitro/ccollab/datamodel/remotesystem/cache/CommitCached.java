package com.welvitro.ccollab.datamodel.remotesystem.cache;

import java.io.Serializable;
import java.util.Objects;

/**
 * Cache key of one commit of one repository.
 */
public class CommitCached extends RemoteSystemCachedObject {

	private final String hash;
	/**
	 * Any Serializable id can name the repository; it is compared with its own equals.
	 */
	private final Serializable repo;

	public CommitCached(int remoteSystemId, String hash, Serializable repo) {
		this.remoteSystemId = remoteSystemId;
		this.hash = hash;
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
		CommitCached that = (CommitCached) o;
		return remoteSystemId == that.remoteSystemId && Objects.equals(hash, that.hash) && Objects.equals(repo, that.repo);
	}

	@Override
	public int hashCode() {
		return Objects.hash(remoteSystemId, hash, repo);
	}
}
