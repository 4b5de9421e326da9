package com.welvitro.ccollab.datamodel.remotesystem.cache;

import java.util.Objects;

/**
 * Cache key of the diffs of a Bitbucket Server pull request as of its last update.
 */
public class BitbucketServerDiffCached extends RemoteSystemCachedObject {

	private final int pullRequestId;
	/**
	 * A newer update time gives a new key, so diffs read before the last update are not reused.
	 */
	private final long timestamp;

	public BitbucketServerDiffCached(int remoteSystemId, int pullRequestId, long timestamp) {
		this.remoteSystemId = remoteSystemId;
		this.pullRequestId = pullRequestId;
		this.timestamp = timestamp;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		BitbucketServerDiffCached that = (BitbucketServerDiffCached) o;
		return remoteSystemId == that.remoteSystemId && pullRequestId == that.pullRequestId && timestamp == that.timestamp;
	}

	@Override
	public int hashCode() {
		return Objects.hash(remoteSystemId, pullRequestId, timestamp);
	}
}
